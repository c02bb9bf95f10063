package coffee.machine.api;

import coffee.machine.model.Drink;
import coffee.machine.model.Ingredient;
import coffee.machine.model.StatusCM;
import coffee.machine.model.StatusChangeMode;
import coffee.machine.model.Topping;
import coffee.machine.model.VersionData;
import coffee.machine.model.code.CME;
import coffee.machine.model.code.CMM;
import coffee.machine.model.code.CMS;
import coffee.machine.stub.CoffeeMachineStandIn;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Each job of CoffeeMachine, as a caller uses it, against the device stand-in from stubs/.
 */
public class CoffeeMachineTest {

    private CoffeeMachineStandIn device;
    private CoffeeMachine machine;

    @Before
    public void startDevice() throws Exception {
        // Port 0 lets the ServerSocket take any free port, which getPort then reports, so tests
        // never clash over a fixed port.
        device = new CoffeeMachineStandIn(0);
        // start serves on a daemon thread, so the accept loop does not block the test thread.
        device.start();
        System.setProperty("coffee.machine.host", "127.0.0.1");
        System.setProperty("coffee.machine.port", Integer.toString(device.getPort()));
        machine = new CoffeeMachine();
    }

    @After
    public void stopDevice() throws Exception {
        device.close();
    }

    @Test
    public void statusSnapshot() throws Exception {
        device.temperature = 871;
        device.error = CME.BOILER_NOT_READY;
        StatusCM status = machine.getStatusCM();
        assertEquals(87.1, status.getTemperature(), 1e-9);
        assertEquals(CMM.TRADE, status.getMode());
        assertEquals(CMS.WAIT, status.getStatus());
        String text = status.toString();
        assertTrue(text, text.contains("mode - TRADE") && text.contains("status - WAIT")
                && text.contains("statusError - BOILER_NOT_READY"));
    }

    @Test
    public void versionData() throws Exception {
        VersionData version = machine.getVersionData();
        assertEquals(Arrays.asList(device.version), Arrays.asList(version.getSerialNumber(), version.getSoftwareVersion(),
                version.getFirmwareCoffeMachinne(), version.getFirmwareSnackMachinne()));
    }

    @Test
    public void changeOfMode() throws Exception {
        StatusChangeMode result = machine.setMode(CMM.OPERATOR);
        assertEquals(0, result.getBlockCode());
        assertEquals(CMM.OPERATOR, result.getMode());
        assertEquals(CMM.OPERATOR, machine.getStatusCM().getMode());
    }

    @Test
    public void fullness() throws Exception {
        machine.updateFullnessAll(250.0);
        machine.updateFullness(4, 12.75);
        Map<Integer, Double> fullness = machine.getFullnessContainers();
        assertEquals(12, fullness.size());
        for (int container = 0; container < 12; container++) {
            assertEquals(container == 4 ? 12.75 : 250.0, fullness.get(container), 0);
        }
    }

    @Test
    public void recipe() throws Exception {
        // Drink 1's names are Cyrillic and go over the wire as cp1251 text; its stored cost 150 is
        // expected as 1.5.
        Drink espresso = machine.getRecipe(1);
        assertEquals("Эспрессо", espresso.getNameDrink());
        assertEquals("Эспрессо двойной", espresso.getFullNameDrink());
        assertEquals(1.5, espresso.getCost(), 0);
        assertEquals(1001, espresso.getId());
        assertFalse(espresso.isNeedSugar());

        // Ingredient index 1 is the recipe's second step: container 1, id 12, 12.5 units, mixer
        // delay 3, water 120.
        Drink cappuccino = machine.getRecipe(3);
        assertEquals("Cappuccino with chocolate", cappuccino.getFullNameDrink());
        assertEquals(2, cappuccino.getSugar());
        assertEquals(1, cappuccino.getMixer());
        assertEquals(1, cappuccino.getToppingNoByRecipe());
        assertEquals(2, cappuccino.getIngredients().size());
        Ingredient milk = cappuccino.getIngredients().get(1);
        assertEquals(1, milk.getIngredient());
        assertEquals(12, milk.getId());
        assertEquals(12.5, milk.getAmount(), 0);
        assertEquals(3, milk.getDelayMixer());
        assertEquals(120, milk.getAmountWater());

        // Tea's recipe sugar is -1, and the test expects that to mean sugar is asked for;
        // espresso's 0 means it is not.
        assertTrue(machine.getRecipe(2).isNeedSugar());

        // With segment 100 the 181-byte recipe answer arrives as 100 and then 81 bytes, 50 ms
        // apart, and must still decode the same.
        device.segment = 100;
        assertEquals("Cappuccino with chocolate", machine.getRecipe(3).getFullNameDrink());
    }

    @Test
    public void availability() throws Exception {
        assertTrue(machine.isAvailable(1, 3));
        assertTrue(machine.isAvailable(3));
        assertTrue(machine.isAvailable(machine.getRecipe(1)));
    }

    @Test
    public void oneDrink() throws Exception {
        Drink drink = machine.getDrink(3);
        assertEquals(3, drink.getNumber());
        assertEquals("Cappuccino", drink.getNameDrink());
        assertTrue(drink.isAvailable());
        device.fullness[1] = 0;
        assertFalse(machine.getDrink(3).isAvailable());
    }

    @Test
    public void menu() throws Exception {
        Map<String, Drink> drinks = machine.getDrinks();
        // Keys are drink numbers as strings, in ascending order.
        assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(drinks.keySet().toArray()));
        assertEquals("Tea", drinks.get("2").getNameDrink());
        for (Drink drink : drinks.values()) {
            assertTrue(drink.getNameDrink(), drink.isAvailable());
        }

        device.recipes.put(5, device.recipes.remove(2));
        drinks = machine.getDrinks();
        assertEquals(Arrays.asList("1", "3", "5"), Arrays.asList(drinks.keySet().toArray()));
        assertTrue(drinks.get("5").isAvailable());
    }

    @Test
    public void preparing() throws Exception {
        machine.prepareDrink(3, 2, 1);
        assertEquals(1, device.drinksMade);
        assertEquals(3, device.currentDrink);
        assertEquals(500.0 - 8.0, device.fullness[0], 0);
        assertEquals(500.0 - 12.5, device.fullness[1], 0);

        machine.prepareDrink(machine.getDrink(1));
        assertEquals(2, device.drinksMade);
        assertEquals(500.0 - 8.0 - 14.0, device.fullness[0], 0);
    }

    @Test
    public void waitingForTheDrink() throws Exception {
        machine.prepareDrink(2, 1, 0);
        assertNotEquals(CMS.WAIT, device.status);
        StatusCM status = machine.getStatus();
        assertEquals(CMS.WAIT, status.getStatus());
        assertEquals(2, status.getCurrentDrink());
        assertEquals(1, status.getCountDrink());
    }

    @Test
    public void drinksMade() throws Exception {
        // 300 does not fit in one byte; it travels as the two bytes 0x2C, 0x01, low byte first,
        // giving 0x2C | 0x01 << 8 = 300.
        device.drinksMade = 300;
        assertEquals(300, (int) machine.getCountDrinks());
    }

    @Test
    public void topping() throws Exception {
        Topping topping = machine.getTopping(2);
        assertEquals(2, topping.getId());
        assertEquals("Cinnamon", topping.getName());
        assertEquals(40, topping.getCount());
        assertEquals(20, topping.getCost());
    }

    @Test
    public void cupQuestion() throws Exception {
        assertTrue(machine.isNeedCupAsks());
        device.needCupAsks = false;
        assertFalse(machine.isNeedCupAsks());
    }

    @Test
    public void connectsOnFirstCall() throws Exception {
        // A new CoffeeMachine has no connection until its first request.
        assertFalse(machine.isConnected());
        machine.getCountDrinks();
        assertTrue(machine.isConnected());
    }

    @Test
    public void sugarOutsideRangeIsRefusedBeforeAsking() throws Exception {
        Drink tea = machine.getRecipe(2);
        refusesSugar(() -> machine.isAvailable(1, 7));
        refusesSugar(() -> machine.isAvailable(1, -1));
        refusesSugar(() -> machine.isAvailable(tea));
    }

    /**
     * Lets lambdas that throw checked exceptions be passed; the Object result lets any call that
     * returns a value fit.
     */
    private interface Call {
        Object run() throws Exception;
    }

    private static void refusesSugar(Call call) {
        try {
            call.run();
            // fail throws an AssertionError, which is not an Exception, so the catch below cannot
            // swallow it.
            fail("sugar outside 0 to 6 was accepted");
        } catch (Exception e) {
            assertEquals("invalid amount sugar", e.getMessage());
        }
    }

    @Test
    public void emptiedContainerBlocksTheDrink() throws Exception {
        machine.updateFullness(0, 5.0);
        assertFalse(machine.isAvailable(1, 0));
        try {
            machine.prepareDrink(1, 0, 0);
            fail("prepared from an empty container");
        } catch (Exception e) {
            assertEquals("PREPARE_IMPOSSIBLE", e.getMessage());
        }
        assertEquals(0, device.drinksMade);
    }

    @Test
    public void menuCountsAMixerOnlyBlockAsAvailable() throws Exception {
        // Only cappuccino has a mixer, so it alone gets the mixer block. Emptying container 3
        // blocks tea, which needs 2.5.
        device.mixerReady = false;
        machine.updateFullness(3, 0.0);
        Map<String, Drink> drinks = machine.getDrinks();
        assertTrue(drinks.get("1").isAvailable());
        assertFalse(drinks.get("2").isAvailable());
        assertTrue(drinks.get("3").isAvailable());
        // A missing ingredient, unlike the mixer-only block, does mark cappuccino unavailable.
        device.fullness[1] = 0;
        assertFalse(machine.getDrinks().get("3").isAvailable());
    }

    @Test
    public void refusedModeGivesABlockCode() throws Exception {
        StatusChangeMode result = machine.setMode(7);
        assertNotEquals(0, result.getBlockCode());
        assertEquals(CMM.TRADE, result.getMode());
    }

    @Test
    public void unknownToppingIsNull() throws Exception {
        assertNull(machine.getTopping(9));
    }

    @Test
    public void reconnectsAfterTheMachineDropsTheConnection() throws Exception {
        machine.getCountDrinks();
        // Closes the server-side sockets while the server keeps accepting, so a new connection can
        // still be made.
        device.dropConnections();
        try {
            machine.getCountDrinks();
            fail("the dropped connection went unnoticed");
        } catch (Exception e) {
            assertEquals("Connection error", e.getMessage());
        }
        assertFalse(machine.isConnected());
        // After the failed call, the next request must connect again and read the new count.
        device.drinksMade = 5;
        assertEquals(5, (int) machine.getCountDrinks());
    }
}

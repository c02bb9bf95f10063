/*
 * Wraps CoffeeMachineAPI in a higher-level client that turns its raw answers into model objects
 * (Drink, StatusCM, Topping, a map of container fullness) and into boolean availability checks.
 * Every public instance method is synchronized, so callers take turns on the one socket the API
 * holds. Each method that talks to the machine first calls connect when isConnected is false, so a
 * socket closed after a failed exchange is reopened on the next call. Block codes other than
 * CMB.OK become false availability flags, or exceptions carrying the CMB text in prepareDrink.
 * getStatus polls once a second until the machine settles, and a static default instance can be
 * set and read for shared use.
 */
package coffee.machine.api;

import coffee.machine.model.Drink;
import coffee.machine.model.StatusCM;
import coffee.machine.model.StatusChangeMode;
import coffee.machine.model.Topping;
import coffee.machine.model.VersionData;
import coffee.machine.model.answer.Answer;
import coffee.machine.model.answer.ChangeModeAnswer;
import coffee.machine.model.answer.FullnessContainerAnswer;
import coffee.machine.model.answer.GetRecipeAnswer;
import coffee.machine.model.answer.IsReadyForPrepareAnswer;
import coffee.machine.model.answer.NeedCupAskAnswer;
import coffee.machine.model.answer.PrepareDrinkAnswer;
import coffee.machine.model.answer.StatusCMAnswer;
import coffee.machine.model.answer.ToppingAnswer;
import coffee.machine.model.answer.VersionDataAnswer;
import coffee.machine.model.code.CMB;
import coffee.machine.model.code.CME;
import coffee.machine.model.code.CMM;
import coffee.machine.model.code.CMS;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class CoffeeMachine {

    /**
     * Shared instance for getDefaultInstance; it stays null until setDefaultInstance is called, as
     * the constructor never sets it.
     */
    private static CoffeeMachine instance;
    /**
     * Owns the single socket; every request in this class goes through it.
     */
    private final CoffeeMachineAPI api;
    /**
     * Number of containers that getFullnessContainers and updateFullnessAll walk through, indexed
     * 0 to 11.
     */
    private final int countContainer;
    private final Logger log = Logger.getLogger("coffee-machine");

    /**
     * The machine's address defaults to 192.168.0.133:2080; the system properties
     * coffee.machine.host and coffee.machine.port point it elsewhere.
     */
    public CoffeeMachine() {
        // Integer.getInteger falls back to the default port when the property is missing or not a
        // valid integer. No connection is opened here; the first request that finds isConnected
        // false opens it.
        this.api = new CoffeeMachineAPI(System.getProperty("coffee.machine.host", "192.168.0.133"),
                Integer.getInteger("coffee.machine.port", 2080));
        this.countContainer = 12;
    }

    public static CoffeeMachine getDefaultInstance() {
        return instance;
    }

    public static void setDefaultInstance(CoffeeMachine instance) {
        CoffeeMachine.instance = instance;
    }

    /**
     * False before the first connect and after a failed exchange has closed the socket.
     */
    public synchronized boolean isConnected() {
        return api.isConnected();
    }

    /**
     * Each call makes the API open a fresh socket, even if one is already open.
     */
    public synchronized void connect() throws IOException {
        api.connect();
    }

    /**
     * Wraps the recipe in a Drink without checking the answer's block code, unlike getDrinks,
     * which stops on CMB.INVALID_DRINK_NUMBER.
     */
    public synchronized Drink getRecipe(int drink) throws Exception {
        if (!isConnected()) {
            connect();
        }
        GetRecipeAnswer answer = (GetRecipeAnswer) api.getRecipeDrink(drink);
        Drink d = new Drink(answer);
        log.info("Received recipe for " + d.getNameDrink());
        log.info("Count ingredient " + d.getNameDrink());
        return d;
    }

    public synchronized StatusCM getStatusCM() throws Exception {
        if (!isConnected()) {
            connect();
        }
        StatusCM status = new StatusCM((StatusCMAnswer) api.getStatus());
        log.info("Current status\n" + status);
        return status;
    }

    public synchronized VersionData getVersionData() throws Exception {
        if (!isConnected()) {
            connect();
        }
        VersionData versionData = new VersionData((VersionDataAnswer) api.getVersionData());
        log.info("Version data: " + versionData);
        return versionData;
    }

    /**
     * The mode code goes out as a single byte, so values above 127 wrap when cast, e.g. 200 is
     * sent as -56.
     */
    public synchronized StatusChangeMode setMode(int mode) throws Exception {
        if (!isConnected()) {
            connect();
        }
        return new StatusChangeMode((ChangeModeAnswer) api.changeMode(mode));
    }

    /**
     * Asks containers 0 to 11 in turn. The map is keyed by the container number the machine
     * reports, so it comes back sorted, and a repeated number keeps only the last fullness read.
     */
    public synchronized Map<Integer, Double> getFullnessContainers() throws Exception {
        if (!isConnected()) {
            connect();
        }
        TreeMap<Integer, Double> answer = new TreeMap<>();
        for (int i = 0; i < countContainer; i++) {
            FullnessContainerAnswer res = (FullnessContainerAnswer) api.getFullnessContainer(i);
            answer.put(res.getContainer(), res.getFullness());
        }
        log.info("Current fullness of conteiner: " + answer);
        return answer;
    }

    /**
     * Sends one update per container with the same value; an exception on container 3 leaves
     * containers 0 to 2 already updated and skips the rest.
     */
    public synchronized void updateFullnessAll(double fullness) throws Exception {
        if (!isConnected()) {
            connect();
        }
        for (int i = 0; i < countContainer; i++) {
            Answer ans = api.updateFullness(i, fullness);
            log.info("Update fullness of conteiner: " + ans);
        }
    }

    public synchronized void updateFullness(int container, double fullness) throws Exception {
        if (!isConnected()) {
            connect();
        }
        Answer ans = api.updateFullness(container, fullness);
        log.info("Update fullness of conteiner: " + ans);
    }

    /**
     * Sugar outside 0 to 6 is rejected before any request is sent. The result is true only for
     * CMB.OK; any other block code gives false, with its text logged.
     */
    public synchronized boolean isAvailable(Drink drink) throws Exception {
        if (!isConnected()) {
            connect();
        }
        if (drink.getSugar() < 0 || drink.getSugar() > 6) {
            throw new Exception("invalid amount sugar");
        }
        IsReadyForPrepareAnswer answer = (IsReadyForPrepareAnswer) api.isReadyForPrepare(drink.getNumber(), drink.getSugar());
        final boolean res;
        if (answer.getBlockCode() == CMB.OK) {
            res = true;
        } else {
            res = false;
        }
        log.info(drink.getNameDrink() + " is available: " + CMB.getString(answer.getBlockCode()));
        return res;
    }

    /**
     * Same check as the Drink overload, but it takes the drink number and sugar directly.
     */
    public synchronized boolean isAvailable(int drink, int sugar) throws Exception {
        if (!isConnected()) {
            connect();
        }
        if (sugar < 0 || sugar > 6) {
            throw new Exception("invalid amount sugar");
        }
        IsReadyForPrepareAnswer answer = (IsReadyForPrepareAnswer) api.isReadyForPrepare(drink, sugar);
        final boolean res;
        if (answer.getBlockCode() == CMB.OK) {
            res = true;
        } else {
            res = false;
        }
        log.info(drink + " drink (" + sugar + " sugar) is available: " + CMB.getString(answer.getBlockCode()));
        return res;
    }

    /**
     * Checks with sugar fixed at 6, the top of the range the other overloads accept, and with no
     * range check of its own.
     */
    public synchronized boolean isAvailable(int drink) throws Exception {
        if (!isConnected()) {
            connect();
        }
        IsReadyForPrepareAnswer answer = (IsReadyForPrepareAnswer) api.isReadyForPrepare(drink, 6);
        final boolean res;
        if (answer.getBlockCode() == CMB.OK) {
            res = true;
        } else {
            res = false;
        }
        log.info(drink + " drink is available: " + CMB.getString(answer.getBlockCode()));
        return res;
    }

    /**
     * Builds the Drink from its recipe, then checks availability with zero sugar; only CMB.OK
     * marks it available.
     */
    public synchronized Drink getDrink(int number) throws Exception {
        if (!isConnected()) {
            connect();
        }
        GetRecipeAnswer answer = (GetRecipeAnswer) api.getRecipeDrink(number);
        Drink drink = new Drink(answer);
        IsReadyForPrepareAnswer result = (IsReadyForPrepareAnswer) api.isReadyForPrepare(number, 0);
        if (result.getBlockCode() == CMB.OK) {
            drink.setAvailable(true);
        } else {
            drink.setAvailable(false);
        }
        log.info("Recived drink: " + drink);
        return drink;
    }

    /**
     * Always asks for a cup (last argument 1). A block code other than CMB.OK becomes an exception
     * whose message is the CMB text, so a returned answer always holds CMB.OK.
     */
    public synchronized PrepareDrinkAnswer prepareDrink(int drinkNumber, int amountSugar, int toppingNo) throws Exception {
        if (!isConnected()) {
            connect();
        }
        PrepareDrinkAnswer answer = (PrepareDrinkAnswer) api.makeDrink(drinkNumber, amountSugar, toppingNo, 1);
        log.info("Result of prepare:  " + CMB.getString(answer.getBlockCode()));
        if (answer.getBlockCode() != CMB.OK) {
            throw new Exception(CMB.getString(answer.getBlockCode()));
        }
        return answer;
    }

    public synchronized PrepareDrinkAnswer prepareDrink(Drink drink) throws Exception {
        if (!isConnected()) {
            connect();
        }
        // Maps the cup flag to the 1 or 0 the request byte expects.
        int needCup = drink.isNeedCup() ? 1 : 0;
        PrepareDrinkAnswer answer = (PrepareDrinkAnswer) api.makeDrink(drink.getNumber(), drink.getSugar(), drink.getAddTopping().getId(), needCup);
        log.info("Result of prepare:  " + CMB.getString(answer.getBlockCode()));
        if (answer.getBlockCode() != CMB.OK) {
            throw new Exception(CMB.getString(answer.getBlockCode()));
        }
        return answer;
    }

    public synchronized boolean isNeedCupAsks() throws Exception {
        if (!isConnected()) {
            connect();
        }
        NeedCupAskAnswer answer = (NeedCupAskAnswer) api.isNeedCupAsks();
        return answer.needCupAsks();
    }

    /**
     * Polls until the machine reports CMS.WAIT or CMS.ERROR. Mode CMM.OFF ends the wait with the
     * current answer, and master mode with status CMS.START returns at once.
     */
    public synchronized StatusCM getStatus() throws Exception {
        if (!isConnected()) {
            connect();
        }
        StatusCMAnswer answer = (StatusCMAnswer) api.getStatus();
        int polls = 0;
        while (answer.getStatus() != CMS.WAIT && answer.getStatus() != CMS.ERROR) {
            if (answer.getMode() == CMM.OFF) {
                break;
            } else if (answer.getMode() == CMM.MASTER && answer.getStatus() == CMS.START) {
                return new StatusCM(answer);
            }
            polls++;
            log.info("Current status\n mode: " + CMM.getString(answer.getMode()) + "\n"
                    + " status: " + CMS.getString(answer.getStatus()) + "(" + answer.getStatus() + ")\n"
                    + " error status: " + CME.getString(answer.getStatusError()));
            // The wait gives up after 181 polls, roughly three minutes. The caller then gets a
            // StatusCM whose first field is -1 in place of an exception.
            if (polls > 180) {
                return new StatusCM(CMM.TIMEOUT, 0, 0, 0.0, 0, 0);
            }
            // An interrupt cancels the wait: the flag is restored and the current answer returned.
            try {
                Thread.sleep(1000);
                log.info("Thread sleeps");
            } catch (InterruptedException ex) {
                log.info(ex, ex);
                Thread.currentThread().interrupt();
                break;
            }
            answer = (StatusCMAnswer) api.getStatus();
        }
        return new StatusCM(answer);
    }

    /**
     * Asks for recipe 1, then always for the number after the drink the machine actually returned,
     * until the block code is CMB.INVALID_DRINK_NUMBER. For example, if a request for 3 is
     * answered with drink 5, the next request is for 6. The LinkedHashMap keeps that order, keyed
     * by the drink number as text.
     */
    public synchronized HashMap<String, Drink> getDrinks() throws Exception {
        if (!isConnected()) {
            connect();
        }
        HashMap<String, Drink> drinks = new LinkedHashMap<>();
        GetRecipeAnswer answer = (GetRecipeAnswer) api.getRecipeDrink(1);
        while (answer.getBlockCode() != CMB.INVALID_DRINK_NUMBER) {
            drinks.put(Integer.toString(answer.getDrink()), new Drink(answer));
            answer = (GetRecipeAnswer) api.getRecipeDrink(answer.getDrink() + 1);
        }
        // Availability is checked for each drink number the machine returned, gaps or not.
        for (String key : drinks.keySet()) {
            int i = Integer.parseInt(key);
            // Checked with sugar 6, which is why a CMB.INVALID_AMOUNT_SUGAR answer still counts as
            // available below.
            IsReadyForPrepareAnswer result = (IsReadyForPrepareAnswer) api.isReadyForPrepare(i, 6);
            int[] arrayAnswer = result.getArrayAnswer();
            int sumCode = 0;
            boolean onlyDispenserMixTrue = false;
            // Entries 3 to 11 of the answer are summed. When the sum is 1 and the dispenser-mix
            // status is 1, a CMB.PREPARE_IMPOSSIBLE answer still marks the drink available. For
            // example, eight zeros and a single 1 give a sum of 1.
            for (int j = 3; j < 12; j++) {
                sumCode += arrayAnswer[j];
            }
            if (sumCode == 1 && result.getStatusDispenserMix() == 1) {
                onlyDispenserMixTrue = true;
                log.info("No mixer, but will prepare a drink");
            }
            Drink drink = drinks.get(Integer.toString(i));
            if (drink != null) {
                if (result.getBlockCode() == CMB.OK || result.getBlockCode() == CMB.INVALID_AMOUNT_SUGAR || (result.getBlockCode() == CMB.PREPARE_IMPOSSIBLE && onlyDispenserMixTrue)) {
                    drink.setAvailable(true);
                } else {
                    drink.setAvailable(false);
                }
                log.info(drink.getNameDrink() + " is available for prepare: " + drink.isAvailable());
                drinks.put(Integer.toString(i), drink);
            }
        }
        return drinks;
    }

    /**
     * Reads the drink count out of a single status answer, without the polling getStatus does.
     */
    public synchronized Integer getCountDrinks() throws Exception {
        if (!isConnected()) {
            connect();
        }
        return ((StatusCMAnswer) api.getStatus()).getCountDrink();
    }

    /**
     * Returns null when the machine reports a topping id of zero or below.
     */
    public synchronized Topping getTopping(int toppingNo) throws Exception {
        if (!isConnected()) {
            connect();
        }
        ToppingAnswer ta = (ToppingAnswer) api.getTopping(toppingNo);
        if (ta.getId() > 0) {
            return new Topping(ta);
        } else {
            return null;
        }
    }
}

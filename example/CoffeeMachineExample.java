/*
 * Example: the library as a caller uses it, against the coffee machine stand-in from stubs/.
 * Run after the build, with the stand-in started:
 *   java -cp "target/classes:target/lib/*" example/CoffeeMachineExample.java [drink number]
 */
import coffee.machine.api.CoffeeMachine;
import coffee.machine.model.Drink;

import java.io.PrintStream;

public class CoffeeMachineExample {

    public static void main(String[] args) throws Exception {
        // Autoflush and UTF-8, so drink names that are not ASCII print the same whatever the
        // platform's default charset is.
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        // The address setting: the stand-in on this machine, on the default port 2080.
        System.setProperty("coffee.machine.host", System.getProperty("coffee.machine.host", "127.0.0.1"));
        CoffeeMachine machine = new CoffeeMachine();

        out.println(machine.getStatusCM());
        // Read before preparing, so the last line shows the count going up.
        int before = machine.getCountDrinks();

        out.println("Menu:");
        for (Drink d : machine.getDrinks().values()) {
            out.printf("  %d  %-32s %6.2f  %s%n", d.getNumber(), d.getFullNameDrink(), d.getCost(),
                    d.isAvailable() ? "available" : "not available");
        }

        // The first argument picks the drink, 1 if none is given; an argument that is not a number
        // throws.
        Drink drink = machine.getDrink(args.length > 0 ? Integer.parseInt(args[0]) : 1);
        if (drink.isNeedSugar()) {
            drink.setSugar(2);
        }
        out.println("Preparing " + drink.getFullNameDrink() + ", sugar " + drink.getSugar());
        machine.prepareDrink(drink);
        out.println("Done, status:" + machine.getStatus());
        out.println("Drinks made: " + before + " -> " + machine.getCountDrinks());
    }
}

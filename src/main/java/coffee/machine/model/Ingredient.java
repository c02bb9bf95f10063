/*
 * Holds one recipe step as fixed numbers: an ingredient code, an id, an amount, two delays and a
 * water amount. GetRecipeAnswer creates one for each ingredient block of a recipe reply. It takes
 * the amount from a separate array of doubles rather than from the integer block.
 */
package coffee.machine.model;

import java.io.Serializable;

public class Ingredient implements Serializable {

    private final int ingredient;
    private final int id;
    private final double amount;
    private final int delayMixer;
    private final int delayNext;
    private final int amountWater;

    public int getIngredient() {
        return ingredient;
    }

    public double getAmount() {
        return amount;
    }

    public int getDelayMixer() {
        return delayMixer;
    }

    public int getDelayNext() {
        return delayNext;
    }

    public int getAmountWater() {
        return amountWater;
    }

    public int getId() {
        return id;
    }

    /**
     * All six values are set once here, since the class has no setters.
     */
    public Ingredient(int ingredient, int id, double amount, int delayMixer, int delayNext, int amountWater) {
        this.ingredient = ingredient;
        this.id = id;
        this.amount = amount;
        this.delayMixer = delayMixer;
        this.delayNext = delayNext;
        this.amountWater = amountWater;
    }

    @Override
    public String toString() {
        return "Ingredient{" + "ingredient=" + ingredient + ", id=" + id + ", amount=" + amount + ", delayMixer=" + delayMixer + ", delayNext=" + delayNext + ", amountWater=" + amountWater + '}';
    }

}

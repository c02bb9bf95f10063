/*
 * Builds the drink model used by the rest of the program from a parsed recipe reply. Callers then
 * adjust per-order choices such as sugar, mixer, an added topping and availability. The
 * constructor converts values while copying them: the reply's integer cost is scaled down by 100,
 * a sugar amount of -1 becomes the needSugar flag, and an empty Topping stands in until one is
 * chosen. Because the class is Serializable, its Ingredient and Topping fields are Serializable
 * too.
 */
package coffee.machine.model;

import coffee.machine.model.answer.GetRecipeAnswer;

import java.io.Serializable;
import java.util.List;

public class Drink implements Serializable {

    private int number;
    private int sugar;
    private boolean needSugar;
    private int mixer;
    private boolean available;
    private List<Ingredient> ingredients;
    /**
     * Set only by the constructor from the recipe reply and has no setter, so it keeps the
     * recipe's topping number for the object's whole life.
     */
    private int toppingByRecipe;   //From The description for the receipt
    private int addToppingNo;      //For User Request
    /**
     * Starts as an empty Topping with id 0 and an empty name, so toString can read its id before
     * any topping is chosen.
     */
    private Topping addTopping;    //From the List or user Requst
  private double cost;
  private String nameDrink;
  private String fullNameDrink;
  private int id;
  private boolean needCup;
  
  public boolean isNeedCup() {
    return needCup;
  }

  public void setNeedCup(boolean needCup) {
    this.needCup = needCup;
  }


  
  public boolean isNeedSugar() {
    return needSugar;
  }

  public double getCost() {
    return cost;
  }

  public void setCost(double cost) {
    this.cost = cost;
  }

  public String getNameDrink() {
    return nameDrink;
  }

  public void setNameDrink(String nameDrink) {
    this.nameDrink = nameDrink;
  }

  public String getFullNameDrink() {
    return fullNameDrink;
  }

  public void setFullNameDrink(String fullNameDrink) {
    this.fullNameDrink = fullNameDrink;
  }


    public int getNumber() {
        return number;
    }
    public boolean isAvailable() {
        return available;
    }
    public void setAvailable(boolean available) {
        this.available = available;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public int getSugar() {
        return sugar;
    }
    public int getToppingNoByRecipe() {
        return toppingByRecipe;
    }
    public int getAddToppingNo() {
        return addToppingNo;
    }
    public void setAddToppingNo(int addToppingNo) {
        this.addToppingNo = addToppingNo;
    }
    public Topping getAddTopping() {
        return addTopping;
    }
    public void setAddTopping(Topping addTopping) {
        this.addTopping = addTopping;
    }
    public void setSugar(int sugar) {
        this.sugar = sugar;
    }
    public int getMixer() {
        return mixer;
    }
    public void setMixer(int mixer) {
        this.mixer = mixer;
    }
    public List<Ingredient> getIngredients() {
        return ingredients;
    }
    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }
   @Override
    public String toString() {
        return "Drink{" +
            "number=" + number +
            ", sugar=" + sugar +
            ", addToppingId=" + addTopping.getId() +
            ", addToppingNo=" + addToppingNo +
            ", toppingByRecipe=" + toppingByRecipe +
            ", needSugar=" + needSugar +
            ", mixer=" + mixer +
            ", available=" + available +
            ", ingredients=" + ingredients +
            ", cost=" + cost +
            ", nameDrink=" + nameDrink +
            ", fullNameDrink=" + fullNameDrink +
            '}';
    }

  /**
   * Copies a recipe reply into the model; available starts false, and the caller must set it.
   */
  public Drink(GetRecipeAnswer answer) {
    this.number = answer.getDrink();
    this.sugar = answer.getAmountSugar();
    this.mixer = answer.getIsMixer();
    this.ingredients = answer.getIngredients();
    this.toppingByRecipe = answer.getToppingNo();
    // The reply carries cost as an integer in hundredths, so 250 becomes 2.5.
    this.cost = answer.getCost() / 100.0;
    this.nameDrink = answer.getNameDrink();
    this.fullNameDrink = answer.getFullNameDrink();
    this.available = false;
    // needSugar is true only when the recipe's sugar amount is exactly -1; any other value,
    // including 0, leaves it false.
    this.needSugar =(this.sugar == -1);
    this.id = answer.getId();
    this.addTopping = new Topping();
  }
}

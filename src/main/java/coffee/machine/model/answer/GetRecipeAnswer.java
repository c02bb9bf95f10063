/*
 * Parses a recipe reply that arrives in two arrays: integers for the header and ingredient blocks,
 * and raw bytes for the names, cost and id. Drink's constructor later copies these values and
 * converts the cost.
 */
package coffee.machine.model.answer;

import coffee.machine.model.Ingredient;
import coffee.machine.utils.Converter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class GetRecipeAnswer extends Answer {

  private int blockCode;
  private int drink;
  private int amountSugar;
  private int isMixer;
  private int countIngredients;
  private int toppingNo;
  private ArrayList<Ingredient> ingredients;
  private String nameDrink;
  private String fullNameDrink;
  private int cost;
  private int id;
  private Logger log = Logger.getLogger("coffee-machine");

  public int getBlockCode() {
    return blockCode;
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

  public int getCost() {
    return cost;
  }

  public void setCost(int cost) {
    this.cost = cost;
  }

  public int getDrink() {
    return drink;
  }

  public int getAmountSugar() {
    return amountSugar;
  }

  public int getToppingNo() {
    return toppingNo;
  }

  public int getIsMixer() {
    return isMixer;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getCountIngredients() {
    return countIngredients;
  }

  public ArrayList<Ingredient> getIngredients() {
    return ingredients;
  }

  /**
   * ansShort must hold at least 8 + 6 × countIngredients values, ans at least 104 bytes, and
   * amount one value per ingredient. Otherwise an ArrayIndexOutOfBoundsException is thrown.
   */
  public GetRecipeAnswer(int[] ansShort, byte[] ans, double[] amount) {
    super(ansShort[0]);
    this.blockCode = ansShort[2];
    this.drink = ansShort[3];
    this.amountSugar = ansShort[4];
    this.isMixer = ansShort[5];
    this.countIngredients = ansShort[6];
    this.toppingNo = ansShort[7];
    // With a count of zero or less, the list is never created and getIngredients returns null.
    if (countIngredients > 0) {
      ingredients = new ArrayList<>();
      for (int j = 0; j < countIngredients; j++) {
        // Each ingredient takes six slots starting at 8. For j = 1 that is slots 14, 15 and 17 to
        // 19; slot 16 is not read, because the amount comes from amount[1].
        ingredients.add(new Ingredient(ansShort[8 + j * 6], ansShort[9 + j * 6], amount[j], ansShort[11 + j * 6], 
                ansShort[12 + j * 6], ansShort[13 + j * 6]));
      }
    }
    // Bytes 0 to 31 hold the short name in cp1251, and trim strips padding such as trailing zero
    // bytes and spaces.
    byte[] fieldBytes = new byte[32];
    System.arraycopy(ans, 0, fieldBytes, 0, 32);
    try {
      this.nameDrink = new String(fieldBytes, "cp1251").trim();
    } catch (UnsupportedEncodingException ex) {
      // If the charset is not available, the exception is logged at info level and the name stays
      // null.
      log.info(ex, ex);
    }

    // Bytes 32 to 95 hold the full name, decoded the same way.
    fieldBytes = new byte[64];
    for (int i = 32; i < 96; i++) {
      fieldBytes[i - 32] = ans[i];
    }
    try {
      this.fullNameDrink = new String(fieldBytes, "cp1251").trim();
    } catch (UnsupportedEncodingException ex) {
      log.info(ex, ex);
    }

    // Bytes 96 to 99 hold the cost in hundredths, which Drink divides by 100.
    fieldBytes = new byte[4];
    for (int i = 96; i < 100; i++) {
      fieldBytes[i - 96] = ans[i];
    }
    this.cost = Converter.toUInt32(fieldBytes);

    // Bytes 100 to 103 hold the recipe id.
    fieldBytes = new byte[4];
    for (int i = 100; i < 104; i++) {
      fieldBytes[i - 100] = ans[i];
    }
    this.id = Converter.toUInt32(fieldBytes);

  }

  @Override
  public String toString() {
    return "GetRecipeAnswer{" + "blockCode=" + blockCode + ", drink=" + drink + ", amountSugar=" + amountSugar + ", isMixer=" + isMixer + ", countIngredients=" + countIngredients
        + ", ingredients=" + ingredients + ", toppingNo=" + toppingNo + ", nameDrink=" + nameDrink + ", fullNameDrink=" + fullNameDrink + ", cost=" + cost + '}';
  }
}

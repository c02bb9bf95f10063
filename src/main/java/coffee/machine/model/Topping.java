/*
 * Holds one topping entry: result code, id, stock count, cost and name. It is built either from a
 * ToppingAnswer or empty, and Drink uses the empty form as its default added topping.
 */
package coffee.machine.model;

import coffee.machine.model.answer.ToppingAnswer;

import java.io.Serializable;

public class Topping implements Serializable { 
	private int result;
	private int id;
	private int count;
	private int cost;
	private String name;
        
    /**
     * Zero values and an empty name mark that no topping has been chosen.
     */
    public Topping() {
        this.result = 0;
        this.id = 0;
        this.count = 0;
        this.cost = 0;
        this.name = "";  
    }

	public Topping(ToppingAnswer ans) {
		this.result = ans.getResult();
		this.id = ans.getId();
		this.count = ans.getCount();
		this.cost = ans.getCost();
		this.name = ans.getName();	
	}
		
	public int getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Cost stays the raw integer from the reply, unlike Drink, which scales its own cost by 100.
	 */
	public int getCost() {
		return cost;
	}
  public String getName() {
     return name;
  }
  public int getResult() {
		return result;
	}

    @Override
    public String toString() {
        return "Topping{" + "id=" + id + ", result=" + result +", count=" + count + ", cost=" + cost + ", name=" + name + '}';
    }
	
}

/*
 * Reads one topping reply: result, id, count and cost come from elements 2 to 5. The name is
 * decoded by the caller and passed in.
 */
package coffee.machine.model.answer;

public class ToppingAnswer extends Answer{
	private final int result;
	private final int id;
	private final int count;
	private final int cost;
	private final String name;
	
	public ToppingAnswer(int[] ans, String name) {
		super(ans[0]);
		this.result = ans[2];
		this.id = ans[3];
		this.count = ans[4];
		this.cost = ans[5];
		
                // A null name becomes "-"; otherwise surrounding whitespace is trimmed.
                this.name = (name != null) ? name.trim() : "-";		
	}

	public int getResult() {
		return result;
	}

	public int getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	public int getCost() {
		return cost;
	}

	public String getName() {
		return name;
	}
	
}

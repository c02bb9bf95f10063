package coffee.machine.model.answer;

public class ToppingAnswer extends Answer{
	private final int result;
	private final int id;
	private final int count;
	private final int cost;
	private final String name;
	
	public ToppingAnswer(int[] command, String name) {
		super(command[0]);
		this.result = command[2];
		this.id = command[3];
		this.count = command[4];
		this.cost = command[5];
		
                // A null name becomes "-", and otherwise padding is trimmed.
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

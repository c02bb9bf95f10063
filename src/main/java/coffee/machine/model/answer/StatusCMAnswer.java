/*
 * Reads a status reply from elements 2 to 7, after element 0 goes to Answer. The values are kept
 * raw, and StatusCM later divides the temperature by 10.
 */
package coffee.machine.model.answer;

public class StatusCMAnswer extends Answer{
	
	private final int mode;
	private final int status;
	private final int statusError;
	private final int temperature;
	private final int drink;
	private final int countDrink;
	/**
	 * Needs at least 8 elements; element 1 is skipped.
	 */
	public StatusCMAnswer(int[] ans) {
		super(ans[0]);
		this.mode = ans[2];
		this.status = ans[3];
		this.statusError = ans[4];
		this.temperature = ans[5];
		this.drink = ans[6];
                this.countDrink = ans[7];
	}
	public int getMode() {
		return mode;
	}
	public int getStatus() {
		return status;
	}
	public int getStatusError() {
		return statusError;
	}
	public int getTemperature() {
		return temperature;
	}
	public int getDrink() {
		return drink;
	}
	public int getCountDrink() {
		return countDrink;
	}
	
}

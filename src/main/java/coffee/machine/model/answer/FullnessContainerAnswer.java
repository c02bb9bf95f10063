/*
 * Reads a container fullness reply. Element 0 goes to Answer, elements 2 and 3 give the block code
 * and container, and the fullness arrives separately as a double.
 */
package coffee.machine.model.answer;

public class FullnessContainerAnswer extends Answer{
	private final int blockCode;
	private final int container;
	private final double fullness;
	
	public FullnessContainerAnswer(int[] ans, double fullness) {
		super(ans[0]);
		blockCode = ans[2];
		container = ans[3];
		this.fullness = fullness;
	}
	public int getBlockCode() {
		return blockCode;
	}
	public int getContainer() {
		return container;
	}
	public double getFullness() {
		return fullness;
	}
}

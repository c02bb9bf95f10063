/*
 * Reads a mode change reply: element 0 goes to Answer, element 2 is the block code and element 3
 * is the mode.
 */
package coffee.machine.model.answer;

public class ChangeModeAnswer extends Answer{
	private final int blockCode;
	private final int mode;
	public ChangeModeAnswer(int[] ans) {
		super(ans[0]);
		blockCode = ans[2];
		mode = ans[3];
	}	
	public int getBlockCode() {
		return blockCode;
	}
	public int getMode() {
		return mode;
	}

}

/*
 * Reads the reply to a container fullness update, using the same layout as
 * FullnessContainerAnswer. Element 0 goes to Answer, element 2 is the block code and element 3 the
 * container, and the fullness is passed in as a separate double.
 */
package coffee.machine.model.answer;

public class FullnessUpdateContainerAnswer extends Answer{
	private final int blockCode;
	private final int container;
	private final double fullness;
	
	public FullnessUpdateContainerAnswer(int[] ans, double fullness) {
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
        /**
         * Lists the three parsed fields; the command value given to Answer is not included.
         */
        @Override
        public String toString() {
            return "FullnessUpdateContainerAnswer{" +
                    "blockCode=" + blockCode +
                     ", container=" + container +
                     ", fullness=" + fullness +
                     '}';
        }
}

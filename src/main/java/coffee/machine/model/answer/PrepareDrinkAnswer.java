/*
 * Parses the reply to a prepare-drink command, using the same layout as IsReadyForPrepareAnswer.
 * Element 0 goes to Answer, element 2 is the block code, elements 3 to 8 are container statuses, 9
 * and 10 are the cup and mix dispensers, and 11 is the water container. Unlike that class, it
 * keeps no reference to the input array, and it exposes the water status through a getter.
 */
package coffee.machine.model.answer;

public class PrepareDrinkAnswer extends Answer{
        private final int blockCode;
        private final int statusContainerC;
        private final int statusContainer1;
        private final int statusContainer2;
        private final int statusContainer3;
        private final int statusContainer4;
        private final int statusContainerS;
        private final int statusDispenserCup;
        private final int statusDispenserMix;
        private final int statusWaterConteiner;
	
	/**
	 * The array must have at least 12 elements; element 1 is not read.
	 */
	public PrepareDrinkAnswer(int[] ans) {
		super(ans[0]);
                blockCode = ans[2];
                statusContainerC = ans[3];
                statusContainer1 = ans[4];
                statusContainer2 = ans[5];
                statusContainer3 = ans[6];
                statusContainer4 = ans[7];
                statusContainerS = ans[8];
                statusDispenserCup = ans[9];
                statusDispenserMix = ans[10];
                statusWaterConteiner = ans[11];
                
	}
	public int getBlockCode() {
		return blockCode;
	}

    public int getStatusContainerC() {
        return statusContainerC;
    }

    public int getStatusContainer1() {
        return statusContainer1;
    }

    public int getStatusContainer2() {
        return statusContainer2;
    }

    public int getStatusContainer3() {
        return statusContainer3;
    }

    public int getStatusContainer4() {
        return statusContainer4;
    }

    public int getStatusContainerS() {
        return statusContainerS;
    }

    public int getStatusDispenserCup() {
        return statusDispenserCup;
    }

    public int getStatusDispenserMix() {
        return statusDispenserMix;
    }

    public int getStatusWaterConteiner() {
        return statusWaterConteiner;
    }

    
	
}

package coffee.machine.model;

import coffee.machine.model.answer.ChangeModeAnswer;

/**
 * Result of a change of mode: the block code (CMB) and the mode the machine is in now (CMM).
 */
public class StatusChangeMode extends ModeAnswer {

    private final int blockCode;
    private final int mode;

    /**
     * Both values are copied here; no reference to the answer is kept.
     */
    public StatusChangeMode(ChangeModeAnswer ans) {
        this.blockCode = ans.getBlockCode();
        this.mode = ans.getMode();
    }

    public int getBlockCode() {
        return blockCode;
    }

    public int getMode() {
        return mode;
    }
}

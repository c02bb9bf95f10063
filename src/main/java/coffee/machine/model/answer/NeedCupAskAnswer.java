package coffee.machine.model.answer;

/**
 * The command comes from byte 0, and byte 1 is skipped.
 */
public class NeedCupAskAnswer extends Answer{
    private final boolean needCupAsks;

    public NeedCupAskAnswer(byte[] ans) {
        super(ans[0]);
        // Only exactly 0x01 counts as true; any other value means no.
        needCupAsks = (ans[2] == 0x01);
        
    }
    public boolean needCupAsks() {
        return needCupAsks;
    }
}

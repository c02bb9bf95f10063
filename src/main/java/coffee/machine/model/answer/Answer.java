package coffee.machine.model.answer;

/**
 * Base of every decoded answer; keeps the command number that the answer came back with.
 */
public abstract class Answer {

    /**
     * Protected with no getter here; subclasses read it directly.
     */
    protected final int command;

    public Answer(int command) {
        this.command = command;
    }
}

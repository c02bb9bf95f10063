package coffee.machine.model;

/**
 * One request to the machine with the command number and the size of the answer it expects.
 */
public class Message {

    private final int command;
    private final int answerSize;
    /**
     * Kept as given, not copied; getRequest hands out this same array, so changing it changes the
     * request.
     */
    private final byte[] request;

    public Message(int command, int answerSize, byte[] request) {
        this.command = command;
        this.answerSize = answerSize;
        this.request = request;
    }

    public int getCommand() {
        return command;
    }

    public int getAnswerSize() {
        return answerSize;
    }

    public byte[] getRequest() {
        return request;
    }
}

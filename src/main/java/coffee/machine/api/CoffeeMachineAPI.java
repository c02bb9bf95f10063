/*
 * Speaks a request/answer byte protocol with the machine over one TCP socket. Each public command
 * method builds a request whose byte 0 is the command code and byte 1 the number of payload bytes
 * that follow. It hands that request, with the expected answer size, to run. run sends it through
 * sendMessage, which reads exactly that many bytes, and getResult parses them by command into a
 * typed Answer. A failed exchange closes the socket, so connect must be called again before the
 * next request.
 */
package coffee.machine.api;

import coffee.machine.model.Message;
import coffee.machine.model.answer.Answer;
import coffee.machine.model.answer.ChangeModeAnswer;
import coffee.machine.model.answer.FullnessContainerAnswer;
import coffee.machine.model.answer.FullnessUpdateContainerAnswer;
import coffee.machine.model.answer.GetRecipeAnswer;
import coffee.machine.model.answer.IsReadyForPrepareAnswer;
import coffee.machine.model.answer.NeedCupAskAnswer;
import coffee.machine.model.answer.PrepareDrinkAnswer;
import coffee.machine.model.answer.StatusCMAnswer;
import coffee.machine.model.answer.ToppingAnswer;
import coffee.machine.model.answer.VersionDataAnswer;
import coffee.machine.model.code.Command;
import coffee.machine.utils.Converter;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class CoffeeMachineAPI {

    private final String host;
    private final int port;
    private Socket socket = null;
    private final Logger log = Logger.getLogger("coffee-machine");

    /**
     * Only stores the address; no socket exists until connect is called.
     */
    public CoffeeMachineAPI(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void connect() throws IOException {
        // Each call replaces the socket with a new one, and the connect attempt gives up after
        // 2000 ms.
        this.socket = new Socket();
        log.info("Open connection");
        socket.connect(new InetSocketAddress(this.host, this.port), 2000);
    }

    /**
     * Returns true when no socket was ever opened. Close errors are logged, not thrown, and the
     * result reports whether the socket ended up closed.
     */
    public boolean closeSocket() {
        if (socket != null) {
            try {
                log.info("Close connection");
                socket.close();
            } catch (Exception ex) {
                log.error(ex);
            }
            return socket.isClosed();
        }
        return true;
    }

    /**
     * All three checks are needed: a socket that has been closed still reports isConnected as
     * true.
     */
    public boolean isConnected() {
        return (socket != null && socket.isConnected() && !socket.isClosed());
    }

    /**
     * The payload is 3 bytes: the two bytes Converter.toUInt8 gives for the drink number, then the
     * sugar as one byte. The answer is 12 bytes.
     */
    public Answer isReadyForPrepare(int drink, int sugar) throws Exception {
        log.debug("Check available for prepare drink " + drink + ", sugar: " + sugar);
        byte[] request = new byte[5];
        request[0] = Command.GET_IS_READY_FOR_PREPARE;
        request[1] = 3;
        byte[] tmp = Converter.toUInt8(drink);
        request[2] = tmp[0];
        request[3] = tmp[1];
        request[4] = (byte) sugar;
        return run(new Message(Command.GET_IS_READY_FOR_PREPARE, 12, request));
    }

    public Answer isNeedCupAsks() throws Exception {
        // There is no payload, so byte 1 is 0; the answer is 3 bytes.
        byte[] request = {Command.GET_NEED_CUP_ASKS, 0};
        return run(new Message(Command.GET_NEED_CUP_ASKS, 3, request));
    }

    /**
     * The payload is 6 bytes: the drink as two bytes, the sugar, the topping number as two bytes,
     * then the cup flag.
     */
    public Answer makeDrink(int drink, int sugar, int toppingNo, int needCup) throws Exception {
        log.info("Prepare drink: " + drink + ", sugar: " + sugar + ", toppingNo: " + toppingNo);
        byte[] request = new byte[8];
        request[0] = Command.PREPARE_DRINK;
        request[1] = 6;
        byte[] tmp = Converter.toUInt8(drink);
        request[2] = tmp[0];
        request[3] = tmp[1];
        request[4] = (byte) sugar;
        tmp = Converter.toUInt8(toppingNo);
        request[5] = tmp[0];
        request[6] = tmp[1];
        request[7] = (byte) needCup;
        return run(new Message(Command.PREPARE_DRINK, 12, request));
    }

    /**
     * The 13-byte answer holds three single-byte fields and five 16-bit ones (3 + 5 × 2).
     */
    public Answer getStatus() throws Exception {
        log.debug("Request status");
        byte[] request = new byte[2];
        request[0] = Command.GET_STATUS_CM;
        request[1] = 0;
        return run(new Message(Command.GET_STATUS_CM, 13, request));
    }

    public Answer changeMode(int codeMode) throws Exception {
        log.debug("Change mode to " + codeMode);
        byte[] request = new byte[3];
        request[0] = Command.CHANGE_MODE;
        request[1] = 1;
        request[2] = (byte) codeMode;
        return run(new Message(Command.CHANGE_MODE, 4, request));
    }

    public Answer getFullnessContainer(int container) throws Exception {
        log.debug("Get fullness of container " + container);
        byte[] request = new byte[3];
        request[0] = Command.GET_FULLNESS_CONTAINER;
        request[1] = 1;
        request[2] = (byte) container;
        return run(new Message(Command.GET_FULLNESS_CONTAINER, 12, request));
    }

    /**
     * The payload is 9 bytes: the container, then the 8 bytes of Converter.toFloat8 in reverse
     * order, f[7] first. getResult reverses answers the same way before converting them back.
     */
    public Answer updateFullness(int container, double fullness) throws Exception {
        log.debug("Set fullness of containers ");
        byte[] f = Converter.toFloat8(fullness);
        byte[] request = new byte[11];
        request[0] = Command.UPDATE_FULLNESS_CONTAINER;
        request[1] = 9;
        request[2] = (byte) container;
        request[3] = f[7];
        request[4] = f[6];
        request[5] = f[5];
        request[6] = f[4];
        request[7] = f[3];
        request[8] = f[2];
        request[9] = f[1];
        request[10] = f[0];
        return run(new Message(Command.UPDATE_FULLNESS_CONTAINER, 12, request));
    }

    /**
     * The recipe answer is the largest one, 181 bytes.
     */
    public Answer getRecipeDrink(int drink) throws Exception {
        log.debug("Get recipe of drink " + drink);
        byte[] request = new byte[4];
        request[0] = Command.GET_RECIPE;
        request[1] = 2;
        byte[] tmp = Converter.toUInt8(drink);
        request[2] = tmp[0];
        request[3] = tmp[1];
        return run(new Message(Command.GET_RECIPE, 181, request));
    }

    /**
     * The 73-byte answer is 9 header bytes followed by a 64-byte name field.
     */
    public Answer getTopping(int toppingNo) throws Exception {
        log.debug("Get topping #" + toppingNo);
        byte[] request = new byte[3];
        request[0] = Command.GET_TOPPING;
        request[1] = 1;
        request[2] = (byte) toppingNo;
        return run(new Message(Command.GET_TOPPING, 73, request));
    }

    public Answer getVersionData() throws Exception {
        log.debug("Request version data");
        byte[] request = new byte[2];
        request[0] = Command.GET_VERSION_DATA;
        request[1] = 0;
        return run(new Message(Command.GET_VERSION_DATA, 122, request));
    }

    /**
     * Parses an answer already read in full, whose length equals the size in the request's
     * Message. Most cases copy bytes as signed Java values, so a byte of 200 becomes -56 unless it
     * is converted as below. An unknown command returns null.
     */
    private Answer getResult(byte[] answer, int command) {
        log.debug("Transform answer " + new String(answer) + " " + Arrays.toString(answer));
        switch (command) {
            case Command.GET_STATUS_CM:
                // The five 16-bit values come from offsets 3, 5, 7, 9 and 11, which uses the whole
                // 13-byte answer.
                int[] res = new int[8];
                res[0] = answer[0];
                res[1] = answer[1];
                res[2] = answer[2];
                int offset = 3;
                for (int index = 3; index < res.length; index++) {
                    res[index] = Converter.toUInt16(answer[offset], answer[offset + 1]);
                    offset += 2;
                }
                return new StatusCMAnswer(res);
            case Command.CHANGE_MODE:
                res = new int[4];
                for (int index = 0; index < res.length; index++) {
                    res[index] = answer[index];
                }
                return new ChangeModeAnswer(res);
            case Command.UPDATE_FULLNESS_CONTAINER:
                res = new int[4];
                // The 12-byte answer is four single-byte fields, then the double in bytes 4 to 11.
                for (int index = 0; index < 4; index++) {
                    res[index] = answer[index];
                }
                // the double value arrives with its bytes in reverse order
                byte[] fullnessBytes = new byte[8];
                int pos = 7;
                for (int i = 4; i < answer.length; i++) {
                    fullnessBytes[pos] = answer[i];
                    pos--;
                }
                return new FullnessUpdateContainerAnswer(res, Converter.toFloat8(fullnessBytes));
            case Command.GET_FULLNESS_CONTAINER:
                res = new int[12];
                for (int index = 0; index < 4; index++) {
                    res[index] = answer[index];
                }
                fullnessBytes = new byte[8];
                pos = 7;
                for (int i = 4; i < answer.length; i++) {
                    fullnessBytes[pos] = answer[i];
                    pos--;
                }
                return new FullnessContainerAnswer(res, Converter.toFloat8(fullnessBytes));
            case Command.PREPARE_DRINK:
                // Keeps one signed int per answer byte; the same holds for the ready-for-prepare
                // case below.
                res = new int[answer.length];
                for (int i = 0; i < res.length; i++) {
                    res[i] = answer[i];
                }
                return new PrepareDrinkAnswer(res);
            case Command.GET_IS_READY_FOR_PREPARE:
                res = new int[answer.length];
                for (int i = 0; i < res.length; i++) {
                    res[i] = answer[i];
                }
                return new IsReadyForPrepareAnswer(res);
            case Command.GET_RECIPE:
                int count;
                // The ingredient count comes from byte 7; a negative byte (128 or more unsigned)
                // is read as no ingredients.
                count = answer[7] < 0 ? 0 : answer[7];
                // Each ingredient takes 17 answer bytes starting at byte 9: 1 id byte, 2 bytes, an
                // 8-byte reversed double, then three 2-byte fields. Its ints
                // start at 8 + ingredient * 6.
                res = new int[8 + count * 12];
                for (int i = 0; i < 3; i++) {
                    // Adding 256 and taking the remainder gives the unsigned value: -1 becomes
                    // 255, and 5 stays 5.
                    res[i] = (answer[i] + 256) % 256;
                }
                res[3] = Converter.toUInt16(answer[3], answer[4]);
                res[4] = answer[5];
                res[5] = (answer[6] + 256) % 256;
                res[6] = count;
                res[7] = answer[8];
                double[] amountList = new double[count];
                for (int ingredient = 0; ingredient < count; ingredient++) {
                    res[8 + ingredient * 6] = (answer[9 + ingredient * 17] + 256) % 256;
                    res[9 + ingredient * 6] = Converter.toUInt16(answer[10 + ingredient * 17], answer[11 + ingredient * 17]);
                    res[10 + ingredient * 6] = 0;
                    byte[] amountBytes = new byte[8];
                    pos = 7;
                    for (int b = 0; b < 8; ++b, --pos) {
                        amountBytes[pos] = answer[12 + b + ingredient * 17];
                    }
                    amountList[ingredient] = Converter.toFloat8(amountBytes);
                    res[11 + ingredient * 6] = Converter.toUInt16(answer[20 + ingredient * 17], answer[21 + ingredient * 17]);
                    res[12 + ingredient * 6] = Converter.toUInt16(answer[22 + ingredient * 17], answer[23 + ingredient * 17]);
                    res[13 + ingredient * 6] = Converter.toUInt16(answer[24 + ingredient * 17], answer[25 + ingredient * 17]);
                }
                // The last 104 of the 181 bytes, indices 77 to 180, go to the answer unparsed.
                // With a count of 4, the ingredient bytes end at index 76 (9 + 4 × 17 − 1), just
                // before this tail.
                byte[] tail = new byte[104];
                System.arraycopy(answer, answer.length - 104, tail, 0, 104);
                return new GetRecipeAnswer(res, tail, amountList);
            case Command.GET_TOPPING:
                res = new int[6];
                res[0] = answer[0];
                res[1] = answer[1];
                res[2] = answer[2];
                offset = 3;
                for (int i = 3; i < res.length; i++) {
                    res[i] = Converter.toUInt16(answer[offset], answer[offset + 1]);
                    offset += 2;
                }
                // Stays 64 when no zero byte is found, so the whole field is used.
                int lastTextIndex = 64;
                // The name takes the 64 bytes from index 9 and is cut at its first zero byte.
                for (int i = 0; i < 64; ++i) {
                    if (answer[9 + i] == 0) {
                        lastTextIndex = i;
                        break;
                    }
                }
                // The bytes are decoded with the platform default charset, then trimmed.
                return new ToppingAnswer(res, new String(Arrays.copyOfRange(answer, 9, 9 + lastTextIndex)).trim());
            case Command.GET_VERSION_DATA:
                // Byte 0 is passed on separately and byte 1 is skipped. Bytes 2 to 121 are copied
                // as data, which fills out the 122-byte answer.
                byte[] data = new byte[120];
                System.arraycopy(answer, 2, data, 0, 120);
                return new VersionDataAnswer(answer[0], data);
            case Command.GET_NEED_CUP_ASKS:
                return new NeedCupAskAnswer(answer);
        }
        return null;
    }

    /**
     * Ties the three Message fields together: the request bytes and answer size drive the
     * exchange, and the command picks the parser.
     */
    private Answer run(Message request) throws Exception {
        return getResult(sendMessage(request.getRequest(), request.getAnswerSize()), request.getCommand());
    }

    /**
     * Each read waits up to 3000 ms. Any failure, including a socket that was never opened or a
     * timeout, closes the socket so that isConnected turns false. The failure is rethrown as
     * "Connection error" with the cause attached.
     */
    public byte[] sendMessage(byte[] request, int sizeAnswer) throws Exception {
        byte[] answer = new byte[sizeAnswer];
        try {
            log.debug("Send message with command " + Command.getString(request[0]));
            socket.setSoTimeout(3000);
            socket.getOutputStream().write(request);
            socket.getOutputStream().flush();
            log.debug("Receive answer for command " + Command.getString(request[0]));
            // The answer may come in several segments: reads go on until it is whole. An answer
            // cut short by the end of the stream is an error.
            new DataInputStream(socket.getInputStream()).readFully(answer);
            return answer;
        } catch (Exception e) {
            closeSocket();
            throw new Exception("Connection error", e);
        }
    }

}

package coffee.machine.model.code;

/**
 * Result codes for a command sent to the machine. Codes 0 to 6 concern mode and blocking; codes
 * from 100 concern invalid arguments or a drink that cannot be prepared.
 */
public class CMB {

    public static final int OK = 0; // команда выполнена. Ошибкой не является
    public static final int INVALID_MODE = 1; // команда выполняется в некорректном режиме
    public static final int ONLY_FOR_TECH_MODE = 2; // команда работает только в режиме TECH
    public static final int ONLY_FOR_WAIT_MODE = 3; // команда работает только в режиме WAIT
    public static final int INVALID_COMMAND = 4; // данная команда не используется в ПО
    public static final int COMMON_BLOCK = 5; // общая блокировка команды
    public static final int STAND_ALONE_MODE = 6; // команда заблокирована работой в стенд алон режиме

    public static final int INVALID_DRINK_NUMBER = 100; // некорректное значение номера (слота)
    public static final int INVALID_CONTAINER_INDEX = 101; // некорректное значение индекса контейнера продукта
    public static final int INVALID_FULLNESS = 102; // некорректное значение уровня продукта
    public static final int INVALID_AMOUNT_SUGAR = 103; // некорректное значение сахара
    public static final int PREPARE_IMPOSSIBLE = 104; // Невозможно приготовление

    /**
     * Maps a result code to its constant name for logs. Any unlisted code, negative values
     * included, yields "UNKNOWN_BLOCK" rather than null or an exception, so a code added above
     * also needs a case here or it will print as unknown.
     */
    public static String getString(int code) {

        // The empty initial value is always overwritten, since every path through the switch
        // assigns strCode.
        String strCode = "";

        switch (code) {
            case (OK): {
                strCode = "OK";
                break;
            }
            case (INVALID_MODE): {
                strCode = "INVALID_MODE";
                break;
            }
            case (ONLY_FOR_TECH_MODE): {
                strCode = "ONLY_FOR_TECH_MODE";
                break;
            }
            case (INVALID_COMMAND): {
                strCode = "INVALID_COMMAND";
                break;
            }
            case (ONLY_FOR_WAIT_MODE): {
                strCode = "ONLY_FOR_WAIT_MODE";
                break;
            }
            case (COMMON_BLOCK): {
                strCode = "COMMON_BLOCK";
                break;
            }
            case (STAND_ALONE_MODE): {
                strCode = "STAND_ALONE_MODE";
                break;
            }
            case (INVALID_DRINK_NUMBER) : {
                strCode = "INVALID_DRINK_NUMBER";
                break;
            }
            case (INVALID_CONTAINER_INDEX) : {
                strCode = "INVALID_CONTAINER_INDEX";
                break;
            }
            case (INVALID_FULLNESS) : {
                strCode = "INVALID_FULLNESS";
                break;
            }
            case (INVALID_AMOUNT_SUGAR) : {
                strCode = "INVALID_AMOUNT_SUGAR";
                break;
            }
            case (PREPARE_IMPOSSIBLE) : {
                strCode = "PREPARE_IMPOSSIBLE";
                break;
            }
            default: {
                strCode = "UNKNOWN_BLOCK";
            }
        }

        return strCode;
    }
}

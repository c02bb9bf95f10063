/*
 * Integer codes for machine modes. getString maps each code to its constant's name and any other
 * value to "UNKNOWN_MODE".
 */
package coffee.machine.model.code;

public class CMM {

    public static final int OFF = 0; // Выключение системы
    public static final int INIT = 1; // Инициализация системы (диагностика отдельных узлов)
    public static final int TRADE = 2;
    public static final int OPERATOR = 3; // режим работы оператора
    public static final int MASTER = 4; // режим ручного управления оборудованием
    public static final int WASHING = 5;
    public static final int DIAG = 6; // режим диагностики
    /**
     * This is the only negative code. It has its own case, so -1 prints "TIMEOUT" instead of the
     * fallback.
     */
    public static final int TIMEOUT = -1;

    /**
     * Example: getString(5) returns "WASHING", while getString(7) and getString(-2) both return
     * "UNKNOWN_MODE".
     */
    public static String getString(int code) {

        String strCode = "";

        switch (code) {
            case (OFF): {
                strCode = "OFF";
                break;
            }
            case (INIT): {
                strCode = "INIT";
                break;
            }
            case (TRADE): {
                strCode = "TRADE";
                break;
            }
            case (OPERATOR): {
                strCode = "OPERATOR";
                break;
            }
            case (MASTER): {
                strCode = "MASTER";
                break;
            }
            case (WASHING): {
                strCode = "WASHING";
                break;
            }
            case (DIAG): {
                strCode = "DIAG";
                break;
            }
            case (TIMEOUT): {
                strCode = "TIMEOUT";
                break;
            }
            // As the last branch it needs no break.
            default: {
                strCode = "UNKNOWN_MODE";
            }
        }

        return strCode;
    }
}

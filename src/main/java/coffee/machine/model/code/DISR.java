/*
 * Reason codes 0 to 6 with a name lookup. They are declared out of numeric order, but getString
 * switches on the value, so declaration order has no effect.
 */
package coffee.machine.model.code;

public class DISR {

    public static final int TEST_ONLY_IN_MASTER = 2;
    public static final int INVALID_DEV_STATE = 3;
    public static final int INVALID_COMMAND = 4;
    public static final int COMMON_DISABLE = 5;
    public static final int INSTAND_ALONE = 6;
    /**
     * Codes 1, 4, 5 and 6 equal CMB's INVALID_MODE, INVALID_COMMAND, COMMON_BLOCK and
     * STAND_ALONE_MODE. Codes 2 and 3 carry different names there.
     */
    public static final int INVALID_MODE = 1;
    public static final int NONE = 0;

    public static String getString(int code) {

        String strCode = "";

        switch (code) {
            case (NONE): {
                strCode = "NONE";
                break;
            }
            case (INVALID_MODE): {
                strCode = "INVALID_MODE";
                break;
            }
            case (TEST_ONLY_IN_MASTER): {
                strCode = "TEST_ONLY_IN_MASTER";
                break;
            }
            case (INVALID_DEV_STATE): {
                strCode = "INVALID_DEV_STATE";
                break;
            }
            case (INVALID_COMMAND): {
                strCode = "INVALID_COMMAND";
                break;
            }
            case (COMMON_DISABLE): {
                strCode = "COMMON_DISABLE";
                break;
            }
            case (INSTAND_ALONE): {
                strCode = "INSTAND_ALONE";
                break;
            }
            // CMB.getString uses the same fallback text, so an "UNKNOWN_BLOCK" result does not
            // show which class produced it.
            default: {
                strCode = "UNKNOWN_BLOCK";
            }
        }

        return strCode;
    }
}

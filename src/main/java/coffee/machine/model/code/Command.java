/*
 * Command numbers, each with a short CamelCase name from getString. The numbers are not
 * contiguous: 3 to 6 have no constant, so getString(4) falls to the default "UNKNOW_COMMAND".
 */
package coffee.machine.model.code;

public class Command {

    public static final int GET_STATUS_CM = 1; //CMD_GetStatus_CM
    public static final int CHANGE_MODE = 2; //CMD_ChangeMode_CM
    public static final int UPDATE_FULLNESS_CONTAINER = 7; //CMD_UpdateFullnessContainer_CM
    public static final int GET_FULLNESS_CONTAINER = 8; //CMD_GetFullnessContainer_CM
    /**
     * This 9 is not CMD.PREPARE_DRINK, which is 34; passing one where the other is expected
     * selects a different action.
     */
    public static final int PREPARE_DRINK = 9; //CMD_PrepareDrink_CM
    public static final int GET_IS_READY_FOR_PREPARE = 10; //CMD_GetIsReadyForPrepare
    public static final int GET_RECIPE = 11; //CMD_GetRecipe_CM
    public static final int GET_TOPPING = 12; //CMD_GetTopping_CM
    public static final int GET_VERSION_DATA = 13; //CMD_GetVersionData_CM
    /**
     * GET_NEED_CUP_ASKS has no trailing identifier like its neighbours, but getString still names
     * it "GetNeedCupAsks".
     */
    public static final int GET_NEED_CUP_ASKS = 14;

    /**
     * Most returned names drop the CM suffix that the field comments carry, but code 1 keeps it.
     * So getString(1) is "GetStatusCM" while getString(2) is "ChangeMode".
     */
    public static String getString(int code) {

        String strCode = "";

        switch (code) {
            case (GET_STATUS_CM): {
                strCode = "GetStatusCM";
                break;
            }
            case (CHANGE_MODE): {
                strCode = "ChangeMode";
                break;
            }
            case (UPDATE_FULLNESS_CONTAINER) : {
                strCode = "UpdateFullnessContainer";
                break;
            }
            case (GET_FULLNESS_CONTAINER) : {
                strCode = "GetFullnessContainer";
                break;
            }
            case (PREPARE_DRINK) : {
                strCode = "PrepareDrink";
                break;
            }
            case (GET_IS_READY_FOR_PREPARE) : {
                strCode = "GetIsReadyForPrepare";
                break;
            }
            case (GET_RECIPE) : {
                strCode = "GetRecipe";
                break;
            }
            case (GET_TOPPING) : {
                strCode = "GetTopping";
                break;
            }
            case (GET_VERSION_DATA) : {
                strCode = "GetVersionData";
                break;
            }
            case (GET_NEED_CUP_ASKS) : {
                strCode = "GetNeedCupAsks";
                break;
            }
            default:{
                strCode = "UNKNOW_COMMAND";
            }
        }

        return strCode;
    }
}

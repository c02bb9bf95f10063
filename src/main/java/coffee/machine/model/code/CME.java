package coffee.machine.model.code;

/**
 * Error codes. Zero means no error, values from 1 to 19 mean a wait or timeout state, and values
 * from 10000 name a faulty unit.
 */
public class CME {

    public static final int NO_ERROR = 0; // нет ошибки, 0
    public static final int DIAG_TIMEOUT = 1; // Диагностика нужного устройства еще не завершена
    public static final int INVALID_BOILER_TEMPERATURE = 2; // Текущая температура в бойлере недостаточна для выполнения данной задачи

    public static final int COFFEE_NOT_READY = 10; // Кофе не готов
    public static final int WTR_SELECTOR_NOT_READY = 11; // Кран выбора воды еще не приехал
    public static final int SUGAR_DISP_NOT_READY = 12; // Сахар еще не насыпан
    /**
     * Code 13 is not assigned, so a 13 received here prints as unknown.
     */
    public static final int CUP_DISP_NOT_READY = 14; // Стакан еще не у зоны приготовлений
    /**
     * This constant has no comment of its own; its name is the only description given.
     */
    public static final int DEV_STOSRC_TIMEOUT = 15;
    public static final int BOILER_NOT_READY = 16; // Котел не готов
    public static final int WAIT_CUP_TIMEOUT = 17; // Таймаут в ожидании мерного стакана
    public static final int MIXER_NOT_READY = 18; // Мешалка не готова
    public static final int HEATING_TIMEOUT = 19; // Таймаут в ожидании установки температуры в котле

    /**
     * Unit faults start at 10000, so a check such as code >= 10000 separates them from the wait
     * states below.
     */
    public static final int WTR_SUPPLY_ERROR = 10000; // ошибка в водоснабжении
    public static final int BOILER_ERROR = 10001; // ошибка в котле
    public static final int SUGAR_DISP_ERROR = 10002; // ошибка в диспенсере сахара
    public static final int CUP_DISP_ERROR = 10003; // ошибка в диспенсере стаканов
    public static final int COFFEE_GROUP_ERROR = 10004; // ошибка в кофейной группе
    public static final int SCRAP_CONTAINER_ERROR = 10005; // ошибка в контейнере мусора
    /**
     * Mixer faults are consecutive, so mixer n gives 10005 + n; mixer 4, for example, gives 10009.
     */
    public static final int MIXER_1_ERROR = 10006; // ошибка в мешалке 1
    public static final int MIXER_2_ERROR = 10007; // ошибка в мешалке 2
    public static final int MIXER_3_ERROR = 10008; // ошибка в мешалке 3
    public static final int MIXER_4_ERROR = 10009; // ошибка в мешалке 4
    public static final int WTR_SELECTOR_ERROR = 10010; // ошибка в кране выбора инградиентов

    /**
     * Returns the constant name for an error code. Any code without a case, such as 13, yields
     * "UNKNOWN_STATUS".
     */
    public static String getString(int code) {

        String strCode = "";

        switch (code) {
            case (NO_ERROR): {
                strCode = "NO_ERROR";
                break;
            }
            case (DIAG_TIMEOUT): {
                strCode = "DIAG_TIMEOUT";
                break;
            }
            case (INVALID_BOILER_TEMPERATURE): {
                strCode = "INVALID_BOILER_TEMPERATURE";
                break;
            }
            case (COFFEE_NOT_READY): {
                strCode = "COFFEE_NOT_READY";
                break;
            }
            case (WTR_SELECTOR_NOT_READY): {
                strCode = "WTR_SELECTOR_NOT_READY";
                break;
            }
            case (SUGAR_DISP_NOT_READY): {
                strCode = "SUGAR_DISP_NOT_READY";
                break;
            }
            case (CUP_DISP_NOT_READY): {
                strCode = "CUP_DISP_NOT_READY";
                break;
            }
            case (DEV_STOSRC_TIMEOUT): {
                strCode = "DEV_STOSRC_TIMEOUT";
                break;
            }
            case (BOILER_NOT_READY): {
                strCode = "BOILER_NOT_READY";
                break;
            }
            case (WAIT_CUP_TIMEOUT): {
                strCode = "WAIT_CUP_TIMEOUT";
                break;
            }
            case (MIXER_NOT_READY): {
                strCode = "MIXER_NOT_READY";
                break;
            }
            case (HEATING_TIMEOUT): {
                strCode = "HEATING_TIMEOUT";
                break;
            }
            case (WTR_SUPPLY_ERROR): {
                strCode = "WTR_SUPPLY_ERROR";
                break;
            }
            case (BOILER_ERROR): {
                strCode = "BOILER_ERROR";
                break;
            }
            case (SUGAR_DISP_ERROR): {
                strCode = "SUGAR_DISP_ERROR";
                break;
            }
            case (CUP_DISP_ERROR): {
                strCode = "CUP_DISP_ERROR";
                break;
            }
            case (COFFEE_GROUP_ERROR): {
                strCode = "COFFEE_GROUP_ERROR";
                break;
            }
            case (SCRAP_CONTAINER_ERROR): {
                strCode = "SCRAP_CONTAINER_ERROR";
                break;
            }
            case (MIXER_1_ERROR): {
                strCode = "MIXER_1_ERROR";
                break;
            }
            case (MIXER_2_ERROR): {
                strCode = "MIXER_2_ERROR";
                break;
            }
            case (MIXER_3_ERROR): {
                strCode = "MIXER_3_ERROR";
                break;
            }
            case (MIXER_4_ERROR): {
                strCode = "MIXER_4_ERROR";
                break;
            }
            case (WTR_SELECTOR_ERROR): {
                strCode = "WTR_SELECTOR_ERROR";
                break;
            }
            default: {
                strCode = "UNKNOWN_STATUS";
            }
        }

        return strCode;
    }
}

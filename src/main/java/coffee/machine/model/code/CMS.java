/*
 * State codes with a lookup: getString returns the matching constant's own name, and
 * "UNKNOWN_STATUS" for any value outside the listed set.
 */
package coffee.machine.model.code;

/**
 * State codes. 0 to 11 are start-up diagnostics, one per unit, in the same unit order as the CME
 * fault codes; 100 to 134 are drink-preparation steps; 1000 and 1001 are idle and error.
 */
public class CMS {
    /**
     * START has no unit, so each unit's diagnostic code plus 9999 gives its CME fault code. For
     * example, BOILER_DIAG 2 pairs with BOILER_ERROR 10001 and WTRSELECTOR_DIAG 11 with
     * WTR_SELECTOR_ERROR 10010.
     */
    public static final int START = 0;
    public static final int WTRSUPPLY_DIAG = 1;
    public static final int BOILER_DIAG = 2;
    public static final int SUGARDISP_DIAG = 3;
    public static final int CUPSDISP_DIAG = 4;
    public static final int COFFEEGROUP_DIAG = 5;
    public static final int SCRAPCONTAINER_DIAG = 6;
    /**
     * MIXER_n_DIAG is 6 + n, so mixer 3 gives 9, matching MIXER_3_ERROR at 10008.
     */
    public static final int MIXER_1_DIAG = 7;
    public static final int MIXER_2_DIAG = 8;
    public static final int MIXER_3_DIAG = 9;
    public static final int MIXER_4_DIAG = 10;
    public static final int WTRSELECTOR_DIAG = 11;

    /**
     * The preparation range is sparse: 101 to 109, 113, 119 and 123 to 129 have no constant.
     * getString returns "UNKNOWN_STATUS" for those values.
     */
    public static final int RUNED = 100;
    public static final int PREPARE_TO_SRC = 110;
    public static final int FIRSTFLOW_START = 111;
    public static final int FIRSTFLOW_WORK = 112;
    /**
     * 113 is skipped here, so the step after FIRSTFLOW_WORK is not FIRSTFLOW_WORK + 1.
     */
    public static final int UNLOADCUP_START = 114;
    public static final int UNLOADCUP_WORK = 115;
    public static final int SUGAR_UNLOADSUGAR = 116;
    public static final int SUGAR_WAITINSOURCE = 117;
    public static final int SUGAR_NOSEDOWN = 118;

    /**
     * The loop and its two waiting states sit at 120 to 122, just before the coffee steps.
     */
    public static final int INGRIDIENS_LOOP = 120;
    public static final int WAITNEXTSTEP = 121;
    public static final int WAITNEXTSTEP_PAUSE = 122;

    /**
     * The coffee sub-steps take 130 to 134, so a value in that span marks a coffee-stage state.
     */
    public static final int INGRIDIENS_COFFEE_START = 130;
    public static final int INGRIDIENS_COFFEE_WAIT = 131;
    public static final int INGRIDIENS_COFFEE_HEATING = 132;
    public static final int INGRIDIENS_COFFEE_FLOW = 133;
    public static final int INGRIDIENS_COFFEE_TO_SRC = 134;

    /**
     * WAIT and ERROR lie outside both the 0 to 11 and the 100 to 134 spans. A range test on either
     * span therefore excludes them.
     */
    public static final int WAIT = 1000;
    public static final int ERROR = 1001;

    /**
     * Example: getString(131) gives "INGRIDIENS_COFFEE_WAIT", and getString(113) gives
     * "UNKNOWN_STATUS". CME.getString uses the same fallback text, so that string alone does not
     * show which table rejected the value.
     */
    public static String getString(int code) {

        String strCode = "";

        switch (code) {
            case (START): {
                strCode = "START";
                break;
            }
            case (WTRSUPPLY_DIAG): {
                strCode = "WTRSUPPLY_DIAG";
                break;
            }
            case (BOILER_DIAG): {
                strCode = "BOILER_DIAG";
                break;
            }
            case (SUGARDISP_DIAG): {
                strCode = "SUGARDISP_DIAG";
                break;
            }
            case (CUPSDISP_DIAG): {
                strCode = "CUPSDISP_DIAG";
                break;
            }
            case (COFFEEGROUP_DIAG): {
                strCode = "COFFEEGROUP_DIAG";
                break;
            }
            case (SCRAPCONTAINER_DIAG): {
                strCode = "SCRAPCONTAINER_DIAG";
                break;
            }
            case (MIXER_1_DIAG): {
                strCode = "MIXER_1_DIAG";
                break;
            }
            case (MIXER_2_DIAG): {
                strCode = "MIXER_2_DIAG";
                break;
            }
            case (MIXER_3_DIAG): {
                strCode = "MIXER_3_DIAG";
                break;
            }
            case (MIXER_4_DIAG): {
                strCode = "MIXER_4_DIAG";
                break;
            }
            case (WTRSELECTOR_DIAG): {
                strCode = "WTRSELECTOR_DIAG";
                break;
            }
            case (RUNED): {
                strCode = "RUNED";
                break;
            }
            case (PREPARE_TO_SRC): {
                strCode = "PREPARE_TO_SRC";
                break;
            }
            case (FIRSTFLOW_START): {
                strCode = "FIRSTFLOW_START";
                break;
            }
            case (FIRSTFLOW_WORK): {
                strCode = "FIRSTFLOW_WORK";
                break;
            }
            case (UNLOADCUP_START): {
                strCode = "UNLOADCUP_START";
                break;
            }
            case (UNLOADCUP_WORK): {
                strCode = "UNLOADCUP_WORK";
                break;
            }
            case (SUGAR_UNLOADSUGAR): {
                strCode = "SUGAR_UNLOADSUGAR";
                break;
            }
            case (SUGAR_WAITINSOURCE): {
                strCode = "SUGAR_WAITINSOURCE";
                break;
            }
            case (SUGAR_NOSEDOWN): {
                strCode = "SUGAR_NOSEDOWN";
                break;
            }
            case (INGRIDIENS_LOOP): {
                strCode = "INGRIDIENS_LOOP";
                break;
            }
            case (WAITNEXTSTEP): {
                strCode = "WAITNEXTSTEP";
                break;
            }
            case (WAITNEXTSTEP_PAUSE): {
                strCode = "WAITNEXTSTEP_PAUSE";
                break;
            }
            case (INGRIDIENS_COFFEE_START) : {
                strCode = "INGRIDIENS_COFFEE_START";
                break;
            }
            case (INGRIDIENS_COFFEE_WAIT) : {
                strCode = "INGRIDIENS_COFFEE_WAIT";
                break;
            }
            case (INGRIDIENS_COFFEE_HEATING) : {
                strCode = "INGRIDIENS_COFFEE_HEATING";
                break;
            }
            case (INGRIDIENS_COFFEE_FLOW) : {
                strCode = "INGRIDIENS_COFFEE_FLOW";
                break;
            }
            case (INGRIDIENS_COFFEE_TO_SRC) : {
                strCode = "INGRIDIENS_COFFEE_TO_SRC";
                break;
            }
            case (WAIT): {
                strCode = "WAIT";
                break;
            }
            case (ERROR): {
                strCode = "ERROR";
                break;
            }
            // As the last branch it needs no break.
            default: {
                strCode = "UNKNOWN_STATUS";
            }
        }

        return strCode;
    }
}

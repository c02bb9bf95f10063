/*
 * Integer codes 1 to 34 for device actions. Each unit's group takes consecutive values, and there
 * are no gaps or repeats across the class. The class has no name lookup, so callers pass and
 * compare the raw ints.
 */
package coffee.machine.model.code;

public class CMD {

    /**
     * The WTR_SELECTOR group takes 1 to 7. No constant is 0, so a zero int matches no action.
     */
    public static final int WTR_SELECTOR = 1;
    public static final int WTR_SELECTOR_0 = 2;
    public static final int WTR_SELECTOR_1 = 3;
    public static final int WTR_SELECTOR_2 = 4;
    public static final int WTR_SELECTOR_3 = 5;
    public static final int WTR_SELECTOR_4 = 6;
    public static final int WTR_SELECTOR_TO_SRC = 7;

    /**
     * The MOTOR code for mixer n is 6 + 2n and the UNLOAD code is one more; mixer 3 gives 12 and
     * 13.
     */
    public static final int MIXER_1_MOTOR = 8;
    public static final int MIXER_1_UNLOAD = 9;
    public static final int MIXER_2_MOTOR = 10;
    public static final int MIXER_2_UNLOAD = 11;
    public static final int MIXER_3_MOTOR = 12;
    public static final int MIXER_3_UNLOAD = 13;
    public static final int MIXER_4_MOTOR = 14;
    public static final int MIXER_4_UNLOAD = 15;

    public static final int CUP_DISP_RUN = 16;
    public static final int CUP_DISP_UNLOAD = 17;
    public static final int CUP_DISP_WORKCYCLE = 18;

    public static final int WTRSUP_RUN = 19;

    public static final int BOILER_HEATING = 20;
    public static final int BOILER_PUMP_GO = 21;
    public static final int BOILER_V1_OPENCLOSE = 22;
    public static final int BOILER_V2_OPENCLOSE = 23;
    public static final int BOILER_FLOW_TO_COFFEE = 24;
    public static final int BOILER_FLOW_TO_MIXER = 25;

    public static final int SUGDISP_NOSERUN = 26;
    public static final int SUGDISP_UNLOAD = 27;
    public static final int SUGDISP_WORKCYCLE = 28;

    public static final int COFFEE_GRINDER_RUN = 29;
    public static final int COFFEE_METERING_UNLOAD = 30;
    public static final int COFFEE_GROUP_RUN = 31;
    public static final int COFFEE_WORKCYCLE = 32;
    public static final int COFFEE_TOSOURCE = 33;

    /**
     * This 34 differs from Command.PREPARE_DRINK, which is 9, so the two same-named constants are
     * not interchangeable.
     */
    public static final int PREPARE_DRINK = 34;

}

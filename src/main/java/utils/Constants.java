/*
 * Gathers the fixed string keys shared across the program into one holder with no instances.
 * Callers refer to a field rather than retyping the text, so one spelling is used everywhere.
 */
package utils;

/**
 * Purpose:  Stores constants used through the system to reduce the risk of typos being out in the system
 */

public class Constants {

    public static final String MY_PREFS = "com.weltaren.equusshowjudge.MY_PREFS";

    public static final String ENTRY_COUNT = "com.weltaren.equusshowjudge.CURRENT_ENTRY_COUNT";
    public static final String SELECTED_JUDGE_NO = "com.weltaren.equusshowjudge.SELECTED_JUDGE_NO";
    public static final String SELECTED_JUDGE_NAME = ENTRY_COUNT;
    public static final String SELECTED_LOCATION = "com.weltaren.equusshowjudge.SELECTED_LOCATION";
    public static final String PORT_VALUE = "com.weltaren.equusshowjudge.PORT_VALUE";
    public static final String SERVER_NAME= "com.weltaren.equusshowjudge.SERVER_NAME";
    public static final String RESULT_TYPE = "com.weltaren.equusshowjudge.RESULT_TYPE";
    public static final String LAST_JUDGING_WHAT = "com.weltaren.equusshowjudge.LAST_JUDGING_WHAT";
    public static final String LAST_BACK_NUMBER = "com.weltaren.equusshowjudge.LAST_BACK_NUMBER";
    /**
     * Only the string value matters to code that uses it as a key, so its text can differ from the
     * field name, as the trailing "_ID" does here.
     */
    public static final String CLASS_GO_CUT_SPLIT = "com.weltaren.equusshowjudge.CURRENT_CLASS_GO_CUT_SPLIT_ID";
    public static final String IS_RANKING_KYBD_ON = "com.weltaren.equusshowjudge.IS_RANKING_KYBD_ON";


    /**
     * The private constructor blocks instantiation, so the fields are only reached statically, as
     * Constants.PORT_VALUE.
     */
    private Constants() {}
}

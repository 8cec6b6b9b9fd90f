/*
 * Holds short string codes, one per kind of learning activity, for comparison with activity type
 * values. The class declares only constants, with no methods or instance state.
 */
package com.valnetro.utils;

public final class ActivityViewTypes {

    public static final String FILL_IN_THE_GAP = "FITG";
    public static final String MATCH_THE_FOLLOWING = "MTF";
    public static final String SPEED_N_FLUENCY = "SAF";
    public static final String SCRAMBLING_OF_WORDS = "SOW";
    public static final String VIDEO_W_LOCALS = "VWL";
    public static final String STUDY_PHASE_2 = "SP2";
    /**
     * "SP" is a prefix of "SP2" and "CONV" starts both conversation codes, so match whole strings
     * with equals, not startsWith.
     */
    public static final String STUDY_PHRACES = "SP";
    public static final String  READ_PASSAGE = "RP";
    public static final String DAILY_DIARY = "DD";
    public static final String VOCABULARY = "VC";
    public static final String LISTEN_N_REPEAT = "LAR";
    public static final String CREATE_QUESTION = "CC";
    public static final String CONVERSATIONS = "CONVS";
    public static final String QUESTION_FROM_IMAGE = "QFI";
    public static final String TRANSLATION = "TN";
    public static final String CONVERSATIONS2 = "CONV2";
    public static final String MAIN_VIDEO = "MV";
}

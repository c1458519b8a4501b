/*
 * Lists parameter key strings, each shared through INSTANCE, written in snake_case or as
 * run-together lowercase. As in EventNames, a value cannot be rebuilt from its field name:
 * SUB_COMMENT_ID is subcomment_id and COLOR_NUM is colornum, while TAB_NAME keeps the underscore
 * as tab_name. Keys match as exact strings, so changing a value changes every key that carries it.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Parameter keys.
 */
public final class ParamKeys {
    @NotNull
    public static final String UID = "uid";
    @NotNull
    public static final String SOURCE = "source";
    @NotNull
    public static final String TYPE = "type";
    @NotNull
    public static final String TIME = "time";
    @NotNull
    public static final String STATUS = "status";
    @NotNull
    public static final String NUM = "num";
    /**
     * A separate constant from EventNames.SIZE that holds the same text.
     */
    @NotNull
    public static final String SIZE = "size";
    @NotNull
    public static final String PRODUCT_NAME = "product_name";
    @NotNull
    public static final String CHANNEL = "channel";
    @NotNull
    public static final String COLOR_NUM = "colornum";
    /**
     * Holds the same text as EventNames.COLORS; COLOR_NUM above is the separate key colornum.
     */
    @NotNull
    public static final String COLORS = "colors";
    @NotNull
    public static final String FODDER_NAME = "fodder_name";
    /**
     * FODDERPK_NAME is fodderpk_name, with no separator before pk, unlike FODDER_NAME above.
     */
    @NotNull
    public static final String FODDERPK_NAME = "fodderpk_name";
    @NotNull
    public static final String TAB_NAME = "tab_name";
    @NotNull
    public static final String EXIST_CONTENT = "existcontent";
    @NotNull
    public static final String CHANGE_RESULT = "change_result";
    @NotNull
    public static final String MOMENT_ID = "moment_id";
    @NotNull
    public static final String BIND_NUM = "bind_num";
    @NotNull
    public static final String SUBTITLE = "subtitle";
    @NotNull
    public static final String COMMENT_ID = "comment_id";
    @NotNull
    public static final String SUB_COMMENT_ID = "subcomment_id";
    @NotNull
    public static final String TAG_STATUS = "tag_status";
    @NotNull
    public static final String REPAINTABLE = "repaintable";
    @NotNull
    public static final String LIKE_TYPE = "like_type";
    @NotNull
    public static final String REPAINT_TYPE = "repaint_type";
    @NotNull
    public static final String OPTION = "option";
    @NotNull
    public static final String SORT_NAME = "sort_name";
    /**
     * Several keys from here to RESULT_TAB_TYPE use the prefixes sec, se, his and resec. Every
     * value containing secresult writes it as one word, as in num_secresult and secresult_rank.
     */
    @NotNull
    public static final String SEC_SOURCE = "secsource";
    @NotNull
    public static final String SEID = "seid";
    @NotNull
    public static final String SE_TIME = "setime";
    @NotNull
    public static final String CLEAR_COUNT = "clear_count";
    @NotNull
    public static final String SRID = "srid";
    @NotNull
    public static final String QUERY = "query";
    @NotNull
    public static final String HIS_COUNT = "hiscount";
    @NotNull
    public static final String HIS_RANK = "hisrank";
    @NotNull
    public static final String IF_SEC_RESULT = "if_secresult";
    @NotNull
    public static final String RESEC_TIME = "resec_time";
    @NotNull
    public static final String SE_REQUEST_TYPE = "serequest_type";
    @NotNull
    public static final String NUM_SEC_RESULT = "num_secresult";
    @NotNull
    public static final String SEEND_TIME = "seend_time";
    @NotNull
    public static final String SEC_RESULT_TYPE = "secresult_type";
    @NotNull
    public static final String MOMENT_COUNT = "moment_count";
    @NotNull
    public static final String USER_COUNT = "user_count";
    @NotNull
    public static final String SEC_RESULT_RANK = "secresult_rank";
    @NotNull
    public static final String SEC_RESULT = "secresult";
    @NotNull
    public static final String RESULT_TAB_TYPE = "resulttab_type";
    /**
     * IS_LOGIN is islogin, with no underscore, even though the keys that follow use snake_case.
     */
    @NotNull
    public static final String IS_LOGIN = "islogin";
    @NotNull
    public static final String BUSINESS_TYPE = "business_type";
    @NotNull
    public static final String BANNER_ID = "banner_id";
    @NotNull
    public static final String SIZE_CHOOSE = "size_choose";
    @NotNull
    public static final String TEXTURE_TYPE = "texture_type";
    /**
     * ACTION_TYPE keeps the underscore from its field name, as TEXTURE_TYPE and SIZE_CHOOSE do.
     */
    @NotNull
    public static final String ACTION_TYPE = "action_type";
    @NotNull
    public static final ParamKeys INSTANCE = new ParamKeys();
}

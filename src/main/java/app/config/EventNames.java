/*
 * Lists the string names of business events, each shared through INSTANCE. The values cannot be
 * rebuilt from the field names: TITLE_INPUT is titleinput with no separator, while MAIL_BANNER
 * keeps the underscore as mail_banner. Copy each value from its constant. Some values repeat text
 * held in other constant classes, such as size in ParamKeys and interact in
 * NotifyTypes.RelationTypes. These are separate constants, so changing one leaves the other as it
 * was.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Business event names.
 */
public final class EventNames {
    @NotNull
    public static final String FOCUS = "focus";
    @NotNull
    public static final String FANS = "fans";
    @NotNull
    public static final String TITLE_INPUT = "titleinput";
    @NotNull
    public static final String REPAINT = "repaint";
    @NotNull
    public static final String MENU = "menu";
    @NotNull
    public static final String OTHER_MENU = "othermenu";
    @NotNull
    public static final String MAIL_BANNER = "mail_banner";
    @NotNull
    public static final String QUICK = "quick";
    @NotNull
    public static final String QUICK_GOODS = "quick_goods";
    /**
     * Holds the same text as ParamKeys.COLORS, but the two are separate constants.
     */
    @NotNull
    public static final String COLORS = "colors";
    @NotNull
    public static final String TAB = "tab";
    @NotNull
    public static final String BUSINESS_CHOSEN = "business_chosen";
    @NotNull
    public static final String BESPOKE = "bespoke";
    @NotNull
    public static final String SORT = "sort";
    /**
     * REPLY and REPLY_STATUS pair with COMMENT_REPLY and COMMENT_REPLY_STATUS below. The last one
     * is shortened to comreplystatus, not commentreplystatus.
     */
    @NotNull
    public static final String REPLY = "reply";
    @NotNull
    public static final String REPLY_STATUS = "replystatus";
    @NotNull
    public static final String COMMENT_REPLY = "commentreply";
    @NotNull
    public static final String COMMENT_REPLY_STATUS = "comreplystatus";
    @NotNull
    public static final String NOTICE = "notice";
    @NotNull
    public static final String FRIEND = "friend";
    @NotNull
    public static final String INTERACT = "interact";
    @NotNull
    public static final String SYS_INFORM = "sysinform";
    @NotNull
    public static final String SAVE_PAPER = "save_paper";
    @NotNull
    public static final String RELEASE = "release";
    /**
     * SEE_NT, HIS_CLEAR, SEC_REQUEST and LOAD_SERP drop their underscores in the value; for
     * example, SEC_REQUEST is secrequest.
     */
    @NotNull
    public static final String SEE_NT = "seent";
    @NotNull
    public static final String HIS_CLEAR = "hisclear";
    @NotNull
    public static final String SEC_REQUEST = "secrequest";
    @NotNull
    public static final String PHOTO_UPLOAD = "photoupload";
    @NotNull
    public static final String SERP = "serp";
    @NotNull
    public static final String MODEL_CHOSEN = "modelchosen";
    @NotNull
    public static final String SEEND = "seend";
    @NotNull
    public static final String CREATE = "create";
    @NotNull
    public static final String RESEC = "resec";
    @NotNull
    public static final String SIZE = "size";
    @NotNull
    public static final String LOAD_SERP = "loadserp";
    @NotNull
    public static final String BANNER = "banner";
    @NotNull
    public static final String SERP_TAB = "serptab";
    @NotNull
    public static final String MORE = "more";
    @NotNull
    public static final String OTHER = "other";
    @NotNull
    public static final String MODEL = "model";
    @NotNull
    public static final String BACK = "back";
    @NotNull
    public static final String PREVIEW = "preview";
    @NotNull
    public static final String BUY = "buy";
    @NotNull
    public static final String SAVE = "save";
    @NotNull
    public static final String SHARE = "share";
    @NotNull
    public static final String FINISH = "finish";
    @NotNull
    public static final String GOODS = "goods";
    @NotNull
    public static final String CONTINUE = "continue";
    /**
     * TABS differs from TAB only by the trailing s, and the two values are distinct strings.
     */
    @NotNull
    public static final String TABS = "tabs";
    @NotNull
    public static final String PROFILE_EDIT = "profileedit";
    @NotNull
    public static final String CONTENT = "content";
    @NotNull
    public static final String NICKNAME = "nickname";
    @NotNull
    public static final String STYLE = "style";
    @NotNull
    public static final String DAILY = "daily";
    @NotNull
    public static final String WORKS = "works";
    @NotNull
    public static final String PROFILE_PHOTO = "profilephoto";
    /**
     * Holds the same text as NotifyTypes.InteractTypes.LIKE. If events and notification types are
     * ever matched against one set of strings, the two cannot be told apart by value.
     */
    @NotNull
    public static final String LIKE = "like";
    @NotNull
    public static final EventNames INSTANCE = new EventNames();
}

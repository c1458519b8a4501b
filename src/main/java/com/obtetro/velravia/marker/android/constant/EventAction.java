/*
 * Names the action strings used to label tracked events. Values are lower case, with multiword
 * names either run together, as titleInput gives "titleinput", or joined by an underscore, as
 * mailBanner gives "mail_banner", so a value cannot be derived from its field name. Several values
 * equal constants in the other event holders, so the strings alone do not say which holder they
 * came from.
 */
package com.obtetro.velravia.marker.android.constant;

import org.jetbrains.annotations.NotNull;

public final class EventAction {
    @NotNull
    public static final EventAction INSTANCE = new EventAction();
    private EventAction() {
    }
    @NotNull
    public static final String focus = "focus";
    @NotNull
    public static final String fans = "fans";
    /**
     * Run together in lower case, unlike mailBanner two lines down, which keeps an underscore.
     */
    @NotNull
    public static final String titleInput = "titleinput";
    @NotNull
    public static final String repaint = "repaint";
    @NotNull
    public static final String menu = "menu";
    @NotNull
    public static final String otherMenu =  "othermenu";
    @NotNull
    public static final String mailBanner = "mail_banner";
    @NotNull
    public static final String quick = "quick";
    @NotNull
    public static final String quickGoods = "quick_goods";
    /**
     * Same text as EventParams.colors, one used as an action and the other as a parameter key.
     */
    @NotNull
    public static final String colors = "colors";
    @NotNull
    public static final String tab = "tab";
    @NotNull
    public static final String businessChosen = "business_chosen";
    @NotNull
    public static final String bespoke = "bespoke";
    @NotNull
    public static final String sort = "sort";
    @NotNull
    public static final String reply = "reply";
    /**
     * The reply stem joined to "status" with no separator; compare commentReplyStatus, which
     * shortens its stem.
     */
    @NotNull
    public static final String replyStatus = "replystatus";
    @NotNull
    public static final String commentReply = "commentreply";
    /**
     * Abbreviates the stem to "com", so the value is "comreplystatus" rather than
     * "commentreplystatus".
     */
    @NotNull
    public static final String commentReplyStatus = "comreplystatus";
    @NotNull
    public static final String notice = "notice";
    @NotNull
    public static final String friend = "friend";
    @NotNull
    public static final String interact = "interact";
    @NotNull
    public static final String sysInform = "sysinform";
    @NotNull
    public static final String savePaper = "save_paper";
    @NotNull
    public static final String release = "release";
    /**
     * The stored text is "seent", so matching must use that exact string and not the field name.
     */
    @NotNull
    public static final String seen = "seent";
    @NotNull
    public static final String hisClear = "hisclear";
    /**
     * The value spells "secrequest", while the field name reads seRequest.
     */
    @NotNull
    public static final String seRequest = "secrequest";
    @NotNull
    public static final String serp = "serp";
    @NotNull
    public static final String seEnd = "seend";
    @NotNull
    public static final String reSec = "resec";
    @NotNull
    public static final String loadSerp = "loadserp";
    @NotNull
    public static final String serpTab = "serptab";
    @NotNull
    public static final String photoUpload = "photoupload";
    @NotNull
    public static final String modelChosen = "modelchosen";
    /**
     * Equal to EventValue.createValue, and model, save, share and repaint below likewise equal
     * EventValue constants of the same stem.
     */
    @NotNull
    public static final String create = "create";
    @NotNull
    public static final String size = "size";
    /**
     * Same string as EventContainer.banner, and content below likewise matches
     * EventContainer.content.
     */
    @NotNull
    public static final String banner = "banner";
    @NotNull
    public static final String more = "more";
    @NotNull
    public static final String other = "other";
    @NotNull
    public static final String model = "model";
    @NotNull
    public static final String back = "back";
    @NotNull
    public static final String preview = "preview";
    @NotNull
    public static final String buy = "buy";
    @NotNull
    public static final String save = "save";
    @NotNull
    public static final String share = "share";
    @NotNull
    public static final String finish = "finish";
    @NotNull
    public static final String goods = "goods";
    /**
     * The field is named resume but holds "continue", the same text as EventValue.resumeValue.
     */
    @NotNull
    public static final String resume = "continue";
    @NotNull
    public static final String tabs = "tabs";
    @NotNull
    public static final String profileEdit = "profileedit";
    @NotNull
    public static final String content = "content";
    @NotNull
    public static final String nickname = "nickname";
    @NotNull
    public static final String style = "style";
    @NotNull
    public static final String daily = "daily";
    @NotNull
    public static final String works = "works";
    @NotNull
    public static final String profilePhoto = "profilephoto";
    /**
     * Same string as MessageTypeConstant.SubType.like.
     */
    @NotNull
    public static final String like = "like";

}

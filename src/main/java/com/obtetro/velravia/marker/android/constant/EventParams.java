/*
 * Names the parameter keys attached to tracked events. Keys are lower case, but joining is mixed:
 * some parts are split by an underscore, as bindNum gives "bind_num", others are run together, as
 * colorNum gives "colornum". A key therefore has to be copied from its constant, not rebuilt from
 * the field name. size and colors repeat EventAction strings, which is harmless because keys and
 * action names are separate fields.
 */
package com.obtetro.velravia.marker.android.constant;

import org.jetbrains.annotations.NotNull;

public final class EventParams {

    @NotNull
    public static final EventParams INSTANCE = new EventParams();

    private EventParams() {
    }

    /**
     * Run together, while bindNum just below keeps an underscore.
     */
    @NotNull
    public static final String colorNum = "colornum";

    @NotNull
    public static final String subtitle = "subtitle";

    @NotNull
    public static final String bindNum = "bind_num";

    @NotNull
    public static final String commentId = "comment_id";

    /**
     * Mixes both styles: "subcomment" is run together, and "_id" is split off.
     */
    @NotNull
    public static final String subCommentId = "subcomment_id";

    @NotNull
    public static final String tagStatus = "tag_status";

    @NotNull
    public static final String uid = "uid";

    /**
     * The field reads secSource, the value "secsource", and seId, seTime and seEndTime use the
     * shorter stem "se".
     */
    @NotNull
    public static final String secSource = "secsource";

    @NotNull
    public static final String seId = "seid";

    @NotNull
    public static final String seTime = "setime";

    @NotNull
    public static final String time = "time";

    @NotNull
    public static final String clearCount = "clear_count";

    @NotNull
    public static final String srId = "srid";

    @NotNull
    public static final String query = "query";

    @NotNull
    public static final String hisCount = "hiscount";

    @NotNull
    public static final String hisRank = "hisrank";
    /**
     * Joins "if" with an underscore but leaves "secresult" run together.
     */
    @NotNull
    public static final String ifSecResult = "if_secresult";

    @NotNull
    public static final String resecTime = "resec_time";

    @NotNull
    public static final String seRequestType = "serequest_type";

    @NotNull
    public static final String seEndTime = "seend_time";
    @NotNull
    public static final String secResultType = "secresult_type";
    @NotNull
    public static final String momentCount = "moment_count";
    @NotNull
    public static final String userCount = "user_count";
    @NotNull
    public static final String secResultRank = "secresult_rank";
    /**
     * secResultType and secResultRank build on this same stem with an underscore suffix.
     */
    @NotNull
    public static final String secResult = "secresult";

    /**
     * "resulttab" is run together before the "_type" suffix, unlike tabName, which keeps
     * "tab_name".
     */
    @NotNull
    public static final String resultTabType = "resulttab_type";

    @NotNull
    public static final String isLogin = "islogin";

    @NotNull
    public static final String businessType = "business_type";

    @NotNull
    public static final String bannerId = "banner_id";
    @NotNull
    public static final String sizeChoose = "size_choose";

    @NotNull
    public static final String textureType = "texture_type";

    @NotNull
    public static final String actionType = "action_type";

    /**
     * The bare "type" key sits beside longer type keys such as actionType and likeType, so each
     * must be matched exactly.
     */
    @NotNull
    public static final String type = "type";

    @NotNull
    public static final String source = "source";

    @NotNull
    public static final String size = "size";

    @NotNull
    public static final String colors = "colors";

    @NotNull
    public static final String num = "num";

    /**
     * "fodderpk" is run together, while fodderName keeps "fodder_name".
     */
    @NotNull
    public static final String fodderPkName = "fodderpk_name";

    @NotNull
    public static final String fodderName = "fodder_name";

    @NotNull
    public static final String channel = "channel";

    @NotNull
    public static final String productName = "product_name";

    @NotNull
    public static final String tabName = "tab_name";

    @NotNull
    public static final String existContent = "existcontent";

    @NotNull
    public static final String status = "status";

    @NotNull
    public static final String changeResult = "change_result";

    @NotNull
    public static final String momentId = "moment_id";
    /**
     * One run-together word, while repaintType below splits its parts with an underscore.
     */
    @NotNull
    public static final String repaintable = "repaintable";

    @NotNull
    public static final String likeType = "like_type";

    @NotNull
    public static final String repaintType = "repaint_type";

    @NotNull
    public static final String option = "option";

    @NotNull
    public static final String sortName = "sort_name";



}

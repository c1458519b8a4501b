/*
 * Log tag strings that group log output by area, such as network, coloring, ads and threading.
 * Every tag is a distinct compile-time constant starting with "tag_", so filtering logs on that
 * prefix catches all of them.
 */
package app.mellelia;

import org.jetbrains.annotations.NotNull;

/**
 * Log常量
 */
public final class LogTags {

    @NotNull
    public static final String libraryTag = "tag_library";

    @NotNull
    public static final String previewTag = "tag_preview";

    @NotNull
    public static final String calendarTag = "tag_calendar";

    @NotNull
    public static final String pixelTag = "tag_pixel";

    @NotNull
    public static final String parseTag = "tag_parse";

    @NotNull
    public static final String tag1 = "tag_1";

    @NotNull
    public static final String netStatusTag = "tag_net_status";

    /**
     * Version tags embed a dotted number in their text; each "_AD" tag is its base tag plus that
     * suffix, so a prefix filter on the base tag also matches the ad variant.
     */
    @NotNull
    public static final String version112Tag = "tag_1.1.2";
    @NotNull
    public static final String version112AdTag = "tag_1.1.2_AD";
    @NotNull
    public static final String version403Tag = "tag_4.0.3";
    @NotNull
    public static final String version405Tag = "tag_4.0.5";
    @NotNull
    public static final String sdkInfoTag = "tag_sdk_info";
    @NotNull
    public static final String sdkInfoAdTag = "tag_sdk_info_ad";

    /**
     * The error and success tags share "tag_catch_", so both outcomes can be filtered together.
     */
    @NotNull
    public static final String catchErrorTag = "tag_catch_error";
    @NotNull
    public static final String catchSuccessTag = "tag_catch_success";

    /**
     * "tag_coloring" is a prefix of the block and svg tags, so filtering on it also shows their
     * lines.
     */
    @NotNull
    public static final String coloringTag = "tag_coloring";
    @NotNull
    public static final String coloringBlockTag = "tag_coloring_block";
    @NotNull
    public static final String coloringSvgTag = "tag_coloring_svg";

    /**
     * Same prefix effect: "tag_net" also matches "tag_net_manager" and "tag_net_status" in prefix
     * filters.
     */
    @NotNull
    public static final String netTag = "tag_net";
    @NotNull
    public static final String netManagerTag = "tag_net_manager";
    @NotNull
    public static final String achievementTag = "tag_achievement";
    @NotNull
    public static final String abtestTag = "tag_abtest";
    @NotNull
    public static final String collectionTag = "tag_collection";
    @NotNull
    public static final String exploreRedHotTag = "tag_explore_red_hot";
    @NotNull
    public static final String exploreTag = "tag_explore";
    @NotNull
    public static final String likeTag = "tag_like";
    @NotNull
    public static final String appAdsTag = "tag_app_ads";
    @NotNull
    public static final String datastoreTag = "tag_datastore";
    @NotNull
    public static final String crashTag = "tag_crash";
    @NotNull
    public static final String threadTag = "tag_thread";
    @NotNull
    public static final String templateTag = "tag_template";
    @NotNull
    public static final String memoryTag = "tag_memory";

    /**
     * Shared instance; the tags are static, so it holds no state.
     */
    @NotNull
    public static final LogTags instance = new LogTags();

}

/*
 * Holds the server endpoint paths, the absolute color and file JSON URLs, and the user and
 * community base URLs, and picks the debug or production base or color URL each time a getter is
 * called. Every path constant starts with a slash and no base constant ends with one, so a base
 * constant followed by a path constant has exactly one slash between them. Segments in braces,
 * such as {momentId}, must be replaced by the caller before a request is sent. The getters read
 * DebugEnv.INSTANCE.isDebug() on each call and pass the chosen constant to BaseUrlConfig.resolve;
 * callers get whatever resolve returns.
 */
package app.config;

import app.debug.BaseUrlConfig;
import app.debug.DebugEnv;
import org.jetbrains.annotations.NotNull;

/**
 * Server API URL constants.
 */
public final class ApiUrls {
    /**
     * Every path below begins with /kkr-community/api/v2 except MOCK_USER_TOKEN, which begins with
     * /kkr-community/internal/v2. No path is built from a shared prefix value, so changing the
     * prefix means editing each constant.
     */
    @NotNull
    public static final String AUTH_ME = "/kkr-community/api/v2/auth/me";
    @NotNull
    public static final String AUTH_LOGIN = "/kkr-community/api/v2/auth/login";
    @NotNull
    public static final String AUTH_LOGOUT = "/kkr-community/api/v2/auth/logout";
    @NotNull
    public static final String AUTH_REFRESH = "/kkr-community/api/v2/auth/refresh";
    @NotNull
    public static final String ACCOUNT_DEVICE = "/kkr-community/api/v2/account/device";
    @NotNull
    public static final String ACCOUNT_PHONE = "/kkr-community/api/v2/account/phone";
    @NotNull
    public static final String THIRD_BINDINGS = "/kkr-community/api/v2/account/third-bindings";
    /**
     * The caller replaces the {provider} segment; THIRD_BINDINGS is the same path without it.
     */
    @NotNull
    public static final String THIRD_BINDING_PROVIDER = "/kkr-community/api/v2/account/third-bindings/{provider}";
    @NotNull
    public static final String SMS_CODE = "/kkr-community/api/v2/auth/sms-code";
    @NotNull
    public static final String SMS_CODE_VERIFY = "/kkr-community/api/v2/auth/sms-code/verify";
    @NotNull
    public static final String MESSAGE_READ_ALL = "/kkr-community/api/v2/message/read-all";
    @NotNull
    public static final String MESSAGE_LIST = "/kkr-community/api/v2/message/list";
    @NotNull
    public static final String MESSAGE_CHANNELS = "/kkr-community/api/v2/message/channels";
    @NotNull
    public static final String PROFILE_HOME = "/kkr-community/api/v2/profile/home";
    @NotNull
    public static final String PROFILE_MOMENTS = "/kkr-community/api/v2/profile/moments";
    @NotNull
    public static final String PROFILE_LIKES = "/kkr-community/api/v2/profile/likes";
    @NotNull
    public static final String PROFILE_COLLECTIONS = "/kkr-community/api/v2/profile/collections";
    @NotNull
    public static final String PROFILE_GROWTH = "/kkr-community/api/v2/profile/growth";
    /**
     * The {taskId} segment sits in the middle of the path, so the caller must substitute it rather
     * than append the id at the end.
     */
    @NotNull
    public static final String PROFILE_GROWTH_TASK_CLAIM = "/kkr-community/api/v2/profile/growth/tasks/{taskId}/claim";
    @NotNull
    public static final String PROFILE_RESOURCE_SUMMARY = "/kkr-community/api/v2/profile/resource-summary";
    @NotNull
    public static final String PROFILE_FOLLOWING = "/kkr-community/api/v2/profile/following-users";
    @NotNull
    public static final String PROFILE_FANS = "/kkr-community/api/v2/profile/fans";
    @NotNull
    public static final String PROFILE_FOLLOW = "/kkr-community/api/v2/profile/users/{targetUserId}/follow";
    @NotNull
    public static final String MOMENT_LIKE = "/kkr-community/api/v2/community/moments/{momentId}/like";
    @NotNull
    public static final String MOMENT_COLLECT = "/kkr-community/api/v2/community/moments/{momentId}/collect";
    /**
     * MOMENT_DETAIL, MOMENT_ITEM and MOMENT_ENTRY hold identical strings, so swapping one for
     * another changes nothing in the request, and editing one leaves the other two as they are.
     */
    @NotNull
    public static final String MOMENT_DETAIL = "/kkr-community/api/v2/community/moments/{momentId}";
    @NotNull
    public static final String MOMENT_DRAWING = "/kkr-community/api/v2/community/moments/{momentId}/drawing";
    @NotNull
    public static final String MOMENT_PERMISSIONS = "/kkr-community/api/v2/community/moments/{momentId}/permissions";
    @NotNull
    public static final String MOMENT_REPORT = "/kkr-community/api/v2/community/moments/{momentId}/report";
    @NotNull
    public static final String MOMENT_REQUEST_COPY = "/kkr-community/api/v2/community/moments/{momentId}/request-copy";
    @NotNull
    public static final String MOMENT_ITEM = "/kkr-community/api/v2/community/moments/{momentId}";
    /**
     * COMMENT_LIKE and COMMENT_UNLIKE carry the comment id in the path. COMMENT_REPLIES,
     * COMMENT_LIST, COMMENT_REPLY and COMMENT_PUBLISH have no braces, so those paths are sent as
     * written.
     */
    @NotNull
    public static final String COMMENT_LIKE = "/kkr-community/api/v2/comment/{commentId}/like";
    @NotNull
    public static final String COMMENT_UNLIKE = "/kkr-community/api/v2/comment/{commentId}/unlike";
    @NotNull
    public static final String COMMENT_REPLIES = "/kkr-community/api/v2/comment/replies";
    @NotNull
    public static final String COMMENT_LIST = "/kkr-community/api/v2/comment/list";
    @NotNull
    public static final String COMMENT_REPLY = "/kkr-community/api/v2/comment/reply";
    @NotNull
    public static final String COMMENT_PUBLISH = "/kkr-community/api/v2/comment/publish";
    @NotNull
    public static final String MOMENT_ENTRY = "/kkr-community/api/v2/community/moments/{momentId}";
    @NotNull
    public static final String FEEDBACK_SUBMIT = "/kkr-community/api/v2/feedback/submit";
    @NotNull
    public static final String FEEDBACK_LIST = "/kkr-community/api/v2/feedback/list";
    @NotNull
    public static final String MOMENT_SAVE_DRAWING = "/kkr-community/api/v2/community/moments/save-drawing";
    @NotNull
    public static final String MOMENT_PUBLISH = "/kkr-community/api/v2/community/moments/publish";
    @NotNull
    public static final String RESOURCE_UPLOAD = "/kkr-community/api/v2/resources/upload";
    /**
     * The v3 URL has no debug variant; getVelraviaColorsV3Url returns it in every build.
     */
    @NotNull
    public static final String VELRAVIA_COLORS_V3_URL = "https://files.example/velravia/velraviaColors_v3.json";
    /**
     * Unlike the endpoint paths, the color and file URLs are complete addresses with their own
     * hosts. getVelraviaColorsUrl chooses between this constant and the debug one below.
     */
    @NotNull
    public static final String VELRAVIA_COLORS_URL = "http://assets.example/velravia/velraviaColors_v1.json";
    @NotNull
    public static final String VELRAVIA_COLORS_DEBUG_URL = "http://assets.example/velravia/velraviaColors_v1_debug.json";

    /**
     * Each service, user and community, has a production and a debug base URL; getUserBaseUrl and
     * getCommunityBaseUrl choose between the two.
     */
    @NotNull
    public static final String USER_BASE_URL_PROD = "https://user.example";
    @NotNull
    public static final String USER_BASE_URL_DEBUG = "http://192.168.100.220:8169";
    @NotNull
    public static final String COMMUNITY_BASE_URL_PROD = "https://community.example";
    @NotNull
    public static final String COMMUNITY_BASE_URL_DEBUG = "http://192.168.254.203";

    /**
     * This URL has no debug variant and no getter, so code reading the constant gets it as
     * written, without passing through BaseUrlConfig.resolve.
     */
    @NotNull
    public static final String VELRAVIA_FILES_URL = "http://assets.example/velravia/velravia_files.json";

    @NotNull
    public static final String MOCK_USER_TOKEN = "/kkr-community/internal/v2/auth/mock-user-token";
    @NotNull
    public static final String COMMUNITY_FEED = "/kkr-community/api/v2/community/feed";
    @NotNull
    public static final String USER_RESOURCES = "/kkr-community/api/v2/user-resources";
    @NotNull
    public static final String USER_RESOURCES_BY_USER = "/kkr-community/api/v2/user-resources/list-by-user";
    @NotNull
    public static final String USER_RESOURCE = "/kkr-community/api/v2/user-resources/{productId}";
    @NotNull
    public static final String ACCOUNT = "/kkr-community/api/v2/account";
    @NotNull
    public static final String PROFILE_BASIC = "/kkr-community/api/v2/profile/basic";
    @NotNull
    public static final String SEARCH_MOMENTS = "/kkr-community/api/v2/search/moments";
    @NotNull
    public static final String SEARCH_USERS = "/kkr-community/api/v2/search/users";
    @NotNull
    public static final String TOPICS_RECOMMEND = "/kkr-community/api/v2/community/topics/recommend";
    @NotNull
    public static final String TOPICS_SEARCH = "/kkr-community/api/v2/community/topics/search";
    @NotNull
    public static final String TOPIC_DETAIL = "/kkr-community/api/v2/community/topics/{topicId}";
    @NotNull
    public static final String TOPIC_MOMENTS = "/kkr-community/api/v2/community/topics/{topicId}/moments";
    @NotNull
    public static final String OPERATION_SLOTS = "/kkr-community/api/v2/operation/slots";
    @NotNull
    public static final String SEARCH_KEYWORDS_RECOMMEND = "/kkr-community/api/v2/search/keywords/recommend";
    /**
     * Shared instance for calling the getters below, which are instance methods rather than static
     * ones.
     */
    @NotNull
    public static final ApiUrls INSTANCE = new ApiUrls();

    /**
     * Passes the v3 URL to BaseUrlConfig.resolve without checking DebugEnv.
     */
    @NotNull
    public final String getVelraviaColorsV3Url() {
        return BaseUrlConfig.resolve(VELRAVIA_COLORS_V3_URL);
    }

    /**
     * Evaluates isDebug on every call, so toggling DebugEnv at run time changes the next result.
     * With debug off, the v1 URL goes to resolve; with it on, the _debug file does.
     */
    @NotNull
    public final String getVelraviaColorsUrl() {
        return BaseUrlConfig.resolve(DebugEnv.INSTANCE.isDebug() ? VELRAVIA_COLORS_DEBUG_URL
                : VELRAVIA_COLORS_URL);
    }

    /**
     * Makes the same choice as the color getter: debug gives COMMUNITY_BASE_URL_DEBUG, otherwise
     * COMMUNITY_BASE_URL_PROD. Nothing here caches the choice.
     */
    @NotNull
    public final String getCommunityBaseUrl() {
        return BaseUrlConfig.resolve(DebugEnv.INSTANCE.isDebug() ? COMMUNITY_BASE_URL_DEBUG : COMMUNITY_BASE_URL_PROD);
    }

    /**
     * Works like getCommunityBaseUrl, using the USER_BASE_URL pair.
     */
    @NotNull
    public final String getUserBaseUrl() {
        return BaseUrlConfig.resolve(DebugEnv.INSTANCE.isDebug() ? USER_BASE_URL_DEBUG : USER_BASE_URL_PROD);
    }
}

// Stands in for the user server: profiles, follows, growth tasks, messages, feedback, uploads and
// the user's saved resources.
package com.velravia.maker.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravia.maker.stubserver.StubServer.ApiError;
import com.velravia.maker.stubserver.StubServer.Part;
import com.velravia.maker.stubserver.StubServer.Req;
import com.velravia.maker.stubserver.Store.Feedback;
import com.velravia.maker.stubserver.Store.Message;
import com.velravia.maker.stubserver.Store.Moment;
import com.velravia.maker.stubserver.Store.Page;
import com.velravia.maker.stubserver.Store.Upload;
import com.velravia.maker.stubserver.Store.User;
import com.velravia.maker.stubserver.Store.UserResource;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static com.velravia.maker.stubserver.Store.obj;
import static com.velravia.maker.stubserver.Store.str;

final class ProfileApi {

    private static final String V2 = "/kkr-community/api/v2";
    private static final Set<String> PLAY_MODELS = Set.of("Template", "FreeCreator", "Album");

    private final Store store;

    private ProfileApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s, Store store) {
        ProfileApi p = new ProfileApi(store);
        s.route("GET", V2 + "/profile/home", p::home);
        s.route("GET", V2 + "/profile/moments", p::moments);
        s.route("GET", V2 + "/profile/likes", req -> p.marked(req, true));
        s.route("GET", V2 + "/profile/collections", req -> p.marked(req, false));
        s.route("GET", V2 + "/profile/resource-summary", p::resourceSummary);
        s.route("PUT", V2 + "/profile/basic", p::updateBasic);
        s.route("GET", V2 + "/profile/fans", req -> p.relations(req, true));
        s.route("GET", V2 + "/profile/following-users", req -> p.relations(req, false));
        s.route("POST", V2 + "/profile/users/{targetUserId}/follow", req -> p.follow(req, true));
        s.route("DELETE", V2 + "/profile/users/{targetUserId}/follow", req -> p.follow(req, false));
        s.route("GET", V2 + "/profile/growth", p::growth);
        s.route("POST", V2 + "/profile/growth/tasks/{taskId}/claim", p::claim);
        s.route("GET", V2 + "/message/channels", p::channels);
        s.route("GET", V2 + "/message/list", p::messageList);
        s.route("POST", V2 + "/message/read-all", p::readAll);
        s.route("POST", V2 + "/feedback/submit", p::submitFeedback);
        s.route("GET", V2 + "/feedback/list", p::feedbackList);
        s.route("POST", V2 + "/resources/upload", p::upload);
        s.route("GET", V2 + "/user-resources/list-by-user", p::resources);
        s.route("POST", V2 + "/user-resources", p::saveResource);
        s.route("DELETE", V2 + "/user-resources/{productId}", p::deleteResource);
    }

    // ---------------------------------------------------------------- profile

    private User profileUser(Req req) {
        String id = req.q("profileUserId");
        if (id == null && req.viewer != null) id = req.viewer.id;
        if (id == null) throw ApiError.badRequest("profileUserId is empty");
        return store.liveUser(id);
    }

    private Object home(Req req) {
        User u = profileUser(req);
        boolean self = req.viewer != null && req.viewer.id.equals(u.id);
        Map<String, Object> stats = store.profileStats(u);
        JsonObject level = store.levelFor(u.exp);
        String banner = store.abs("/files/img/level-" + level.get("level").getAsInt() + ".png");
        Map<String, Object> bannerShape = obj("resourceId", null, "url", banner, "width", 750, "height", 240);
        String status = store.followStatus(req.viewer, u.id);
        int collects = (int) store.visibleMoments(m -> m.collects.contains(u.id)).size();
        return obj("profileUserId", u.id, "viewerUserId", req.viewer == null ? "" : req.viewer.id,
                "user", obj("userId", u.id, "nickname", u.nickname, "avatarUrl", store.abs(u.avatar),
                        "introduction", u.intro),
                "profile", obj("backgroundUrl", store.abs(u.background)),
                "stats", stats,
                "level", obj("level", level.get("level").getAsInt(), "exp", u.exp, "banner", bannerShape,
                        "banner_hd", bannerShape, "banner_hd_landscape", bannerShape),
                "viewerRelation", obj("isSelf", self, "followed", status.equals("following") || status.equals("bilateral"),
                        "followStatus", status, "canFollow", req.viewer != null && !self, "canEditProfile", self),
                "tabs", obj("works", tab((Integer) stats.get("workCount")), "collections", tab(collects)),
                "isSelf", self);
    }

    private static Map<String, Object> tab(int total) {
        return obj("visible", true, "total", total, "hasMore", total > 0);
    }

    /** Published works; businessType and type each match the velravia/mixedbead kind or the play model. */
    private Object moments(Req req) {
        User u = profileUser(req);
        String businessType = req.q("businessType");
        String type = req.q("type");
        List<Moment> list = store.visibleMoments(m -> m.userId.equals(u.id)
                && kindMatches(m, businessType) && kindMatches(m, type));
        if ("hot".equals(req.q("sort"))) {
            list = new ArrayList<>(list);
            list.sort(Comparator.comparingDouble((Moment m) -> Store.hotScore(m, store.commentCount(m))).reversed());
        }
        return momentPage(list, req);
    }

    private Object marked(Req req, boolean likes) {
        User u = profileUser(req);
        String businessType = req.q("businessType");
        Predicate<Moment> mine = likes ? m -> m.likes.contains(u.id) : m -> m.collects.contains(u.id);
        return momentPage(store.visibleMoments(mine.and(m -> kindMatches(m, businessType))), req);
    }

    private static boolean kindMatches(Moment m, String kind) {
        return kind == null || kind.equalsIgnoreCase(m.businessType) || kind.equalsIgnoreCase(m.type);
    }

    private Object momentPage(List<Moment> list, Req req) {
        Page<Moment> page = Store.page(list, req.q("cursor"), req.qInt("size", 20, 1, 50), m -> m.id);
        return obj("list", page.items().stream().map(m -> store.momentItem(m, req.viewer)).toList(),
                "nextCursor", page.nextCursor(), "total", page.total());
    }

    /** Counts of saved resources per play model and of likes/collections, split by business type. */
    private Object resourceSummary(Req req) {
        User u = profileUser(req);
        boolean self = req.viewer != null && req.viewer.id.equals(u.id);
        List<UserResource> mine = store.resources.values().stream().filter(r -> r.userId.equals(u.id) && (self || r.status == 3)).toList();
        return obj("profileUserId", u.id, "scene", req.q("scene") == null ? "profile" : req.q("scene"),
                "scope", self ? "self" : "public", "isSelf", self,
                "template", counter(mine, "Template"), "freeCreator", counter(mine, "FreeCreator"),
                "album", counter(mine, "Album"),
                "like", counter(store.visibleMoments(m -> m.likes.contains(u.id))),
                "collect", counter(store.visibleMoments(m -> m.collects.contains(u.id))));
    }

    private static Map<String, Object> counter(List<UserResource> list, String playModel) {
        List<UserResource> of = list.stream().filter(r -> playModel.equals(r.playModel)).toList();
        int v = (int) of.stream().filter(r -> !"mixedbead".equals(r.businessType)).count();
        return obj("velravia", v, "mixedbead", of.size() - v, "total", of.size());
    }

    private static Map<String, Object> counter(List<Moment> list) {
        int b = (int) list.stream().filter(m -> "mixedbead".equals(m.businessType)).count();
        return obj("velravia", list.size() - b, "mixedbead", b, "total", list.size());
    }

    private Object updateBasic(Req req) {
        User u = req.user();
        String nickname = req.str("nickname");
        if (nickname != null) {
            if (nickname.length() > 20) throw ApiError.badRequest("nickname is too long");
            u.nickname = nickname;
        }
        String avatar = req.str("avatarResourceId", "avatar");
        if (avatar != null) {
            Upload up = store.uploads.get(avatar);
            String local = store.localPath(avatar);
            u.avatar = up != null ? up.path : local != null ? local : avatar;
        }
        String intro = req.str("introduction", "intro");
        if (intro != null) u.intro = intro;
        if (req.str("gender") != null) u.gender = req.str("gender");
        if (req.str("birthday") != null) u.birthday = req.str("birthday");
        if (req.str("location") != null) u.location = req.str("location");
        return obj("user", obj("userId", u.id, "nickname", u.nickname, "avatarUrl", store.abs(u.avatar),
                "introduction", u.intro), "profileUpdated", true);
    }

    // ---------------------------------------------------------------- follows

    private Object relations(Req req, boolean fans) {
        User u = profileUser(req);
        List<String> ids = fans ? store.fansOf(u.id)
                : store.followingOf(u.id).stream().filter(id -> !store.users.get(id).deleted).toList();
        Page<String> page = Store.page(new ArrayList<>(ids), req.q("cursor"), req.qInt("size", 20, 1, 50), id -> id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : page.items()) {
            User other = store.users.get(id);
            String status = store.followStatus(req.viewer, id);
            list.add(obj("userId", id, "nickname", other.nickname, "avatarUrl", store.abs(other.avatar),
                    "introduction", other.intro, "followed", status.equals("following") || status.equals("bilateral"),
                    "followStatus", status));
        }
        return obj("list", list, "nextCursor", page.nextCursor(), "total", page.total());
    }

    private Object follow(Req req, boolean on) {
        User u = req.user();
        User target = store.liveUser(req.var("targetUserId"));
        if (target == u) throw ApiError.badRequest("cannot follow yourself");
        store.follow(u, target, on);
        String status = store.followStatus(u, target.id);
        return obj("targetUserId", target.id, "followed", store.follows(u.id, target.id), "followStatus", status,
                "stats", store.profileStats(target));
    }

    // ---------------------------------------------------------------- growth

    private Object growth(Req req) {
        User u = profileUser(req);
        boolean self = req.viewer != null && req.viewer.id.equals(u.id);
        JsonObject level = store.levelFor(u.exp);
        JsonObject next = store.nextLevel(u.exp);
        int current = level.get("level").getAsInt();
        List<Map<String, Object>> cards = new ArrayList<>();
        for (JsonElement el : store.levels()) {
            JsonObject l = el.getAsJsonObject();
            int n = l.get("level").getAsInt();
            int need = l.get("exp").getAsInt();
            Map<String, Object> image = obj("resourceId", null, "url", store.abs("/files/img/level-" + n + ".png"),
                    "width", 750, "height", 240);
            cards.add(obj("level", n, "levelName", str(l, "name"),
                    "statusText", n == current ? "current" : n < current ? "reached" : "locked",
                    "upgradeProgressText", Math.min(u.exp, need) + "/" + need, "cardImage", image,
                    "background", image, "sortNo", n));
        }
        List<Map<String, Object>> tasks = new ArrayList<>();
        if (self) {
            for (JsonElement el : store.community.getAsJsonArray("tasks")) tasks.add(taskShape(u, el.getAsJsonObject()));
        }
        return obj("profileUserId", u.id, "viewerUserId", req.viewer == null ? null : req.viewer.id,
                "scene", req.q("scene"),
                "levelSummary", obj("level", current, "levelName", str(level, "name"), "exp", u.exp,
                        "currentLevelExp", level.get("exp").getAsInt(),
                        "nextLevelExp", next == null ? null : next.get("exp").getAsInt(),
                        "nextLevelName", next == null ? null : str(next, "name")),
                "levelCards", cards, "taskList", tasks);
    }

    /** How far the user is with a seed task; the count comes from what the user has done here. */
    private int progress(User u, JsonObject task) {
        return switch (str(task, "counts")) {
            case "moments" -> store.worksOf(u.id);
            case "likes" -> (int) store.visibleMoments(m -> m.likes.contains(u.id)).size();
            case "comments" -> (int) store.comments.values().stream().filter(c -> c.userId.equals(u.id)).count();
            case "following" -> store.followingOf(u.id).size();
            case "resources" -> (int) store.resources.values().stream().filter(r -> r.userId.equals(u.id)).count();
            case "phone" -> u.phone == null ? 0 : 1;
            default -> 0;
        };
    }

    private Map<String, Object> taskShape(User u, JsonObject t) {
        int target = t.get("target").getAsInt();
        int current = Math.min(progress(u, t), target);
        boolean done = current >= target;
        boolean claimed = store.claims.contains(u.id + ":" + str(t, "taskId"));
        String state = claimed ? "completed" : done ? "claim_reward" : "go_look";
        String text = claimed ? str(t, "completedActionText") : done ? "Claim" : str(t, "actionText");
        return obj("taskId", str(t, "taskId"), "taskCode", str(t, "taskCode"), "taskName", str(t, "taskName"),
                "taskDesc", str(t, "taskDesc"), "eventType", str(t, "counts"), "rewardExp", t.get("rewardExp").getAsInt(),
                "limitType", "once", "actionText", str(t, "actionText"),
                "completedActionText", str(t, "completedActionText"),
                "actionStatus", done && !claimed ? "enabled" : "disabled",
                "claimStatus", claimed ? "claimed" : done ? "claimable" : "unfinished", "periodKey", "once",
                "buttonState", state, "buttonText", text, "sortNo", t.get("sortNo").getAsInt(),
                "progress", obj("current", current, "target", target, "done", done, "rewarded", claimed,
                        "text", current + "/" + target),
                "jumpConfig", obj("jumpType", "internal", "targetType", "app_route", "targetId", null,
                        "externalUrl", str(t, "jump")),
                "icon", obj("url", store.abs("/files/img/task-" + str(t, "taskId") + ".png"), "width", 96, "height", 96));
    }

    private Object claim(Req req) {
        User u = req.user();
        JsonObject task = null;
        for (JsonElement el : store.community.getAsJsonArray("tasks")) {
            if (req.var("taskId").equals(str(el.getAsJsonObject(), "taskId"))) task = el.getAsJsonObject();
        }
        if (task == null) throw new ApiError(404, 404, "task not found");
        String key = u.id + ":" + str(task, "taskId");
        if (store.claims.contains(key)) throw ApiError.badRequest("task reward already claimed");
        if (progress(u, task) < task.get("target").getAsInt()) throw ApiError.badRequest("task is not finished");
        int before = store.levelFor(u.exp).get("level").getAsInt();
        int reward = task.get("rewardExp").getAsInt();
        store.claims.add(key);
        u.exp += reward;
        int after = store.levelFor(u.exp).get("level").getAsInt();
        return obj("task", taskShape(u, task), "claimStatus", "claimed", "periodKey", "once", "expAdded", reward,
                "levelBefore", before, "levelAfter", after, "levelChanged", before != after);
    }

    // ---------------------------------------------------------------- messages

    private Object channels(Req req) {
        User u = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String channel : Store.CHANNELS) {
            List<Message> mine = inbox(u, channel);
            list.add(obj("channel", channel, "unreadCount", store.unread(u.id, channel),
                    "latestMessage", mine.isEmpty() ? null : messageShape(u, mine.get(0))));
        }
        return obj("channels", list);
    }

    private Object messageList(Req req) {
        User u = req.user();
        String channel = channel(req.q("channel"));
        Page<Message> page = Store.page(inbox(u, channel), req.q("cursor"), req.qInt("size", 20, 1, 100), m -> m.id);
        return obj("items", page.items().stream().map(m -> messageShape(u, m)).toList(),
                "nextCursor", page.nextCursor());
    }

    private Object readAll(Req req) {
        User u = req.user();
        String channel = channel(req.str("channel"));
        inbox(u, channel).forEach(m -> m.read = true);
        return obj("success", true);
    }

    private static String channel(String channel) {
        if (channel == null || !Store.CHANNELS.contains(channel)) throw new ApiError(400, 40041, "channel is invalid");
        return channel;
    }

    private List<Message> inbox(User u, String channel) {
        return store.inbox(u.id, channel);
    }

    private Map<String, Object> messageShape(User viewer, Message m) {
        User sender = m.senderId == null ? null : store.users.get(m.senderId);
        Moment moment = m.momentId == null ? null : store.moments.get(m.momentId);
        String status = sender == null ? null : store.followStatus(viewer, sender.id);
        Map<String, Object> content = obj("text", m.text, "mediaList", List.of());
        Map<String, Object> payload = obj("momentId", m.momentId, "commentId", m.commentId, "commentText", m.text,
                "mediaList", List.of(), "commentLevel", m.commentLevel, "targetUserId", m.senderId,
                "jumpType", "internal", "targetType", m.momentId != null ? "moment_detail" : sender != null ? "profile_home" : null,
                "targetId", m.momentId != null ? m.momentId : m.senderId);
        return obj("messageId", m.id, "projectId", "YOUR_PROJECT_ID", "userId", m.userId, "sendUserId", m.senderId,
                "channel", m.channel, "msgType", m.channel, "subType", m.subType, "title", m.title, "content", content,
                "senderNickname", sender == null ? null : sender.nickname,
                "senderAvatar", sender == null ? null : store.abs(sender.avatar),
                "momentId", m.momentId, "momentThumb", moment == null ? null : store.abs(moment.coverUrl),
                "businessType", moment == null ? null : moment.businessType, "commentLevel", m.commentLevel,
                "commentText", m.text, "commentType", m.commentId == null ? null : "text",
                "rootCommentId", m.rootCommentId, "parentComment", m.parentText, "parentCommentId", m.parentCommentId,
                "parentContent", m.parentText == null ? null : obj("text", m.parentText, "mediaList", List.of()),
                "commentId", m.commentId,
                "relatedUser", sender == null ? null : obj("userId", sender.id, "nickname", sender.nickname,
                        "avatarUrl", store.abs(sender.avatar),
                        "followed", "following".equals(status) || "bilateral".equals(status), "followStatus", status),
                "readStatus", m.read ? "read" : "unread", "hasRead", m.read,
                "commentHasLike", m.commentId != null && store.comments.containsKey(m.commentId)
                        && store.comments.get(m.commentId).likes.contains(viewer.id),
                "action", obj("actionType", payload.get("targetType"), "actionPayload", payload),
                "read", m.read, "actionType", payload.get("targetType"),
                "createTime", Store.iso(m.createdAt), "msgTimestamp", String.valueOf(m.createdAt));
    }

    // ---------------------------------------------------------------- feedback

    private Object submitFeedback(Req req) {
        String content = req.str("content");
        if (content == null) throw new ApiError(400, 40071, "feedback content is empty");
        List<Map<String, Object>> media = store.mediaFromRequest(req.json());
        if (media.size() > 3) throw new ApiError(400, 40072, "too many images");
        Feedback f = new Feedback(store.newId());
        f.userId = req.viewer == null ? null : req.viewer.id;
        f.deviceId = req.str("deviceId", "accountId");
        f.type = req.str("type") == null ? "other" : req.str("type");
        f.title = req.str("title");
        f.content = content;
        f.contact = req.str("contact");
        f.media = media;
        f.receiptToken = store.newToken("fb_");
        store.feedback.put(f.id, f);
        return obj("feedbackId", f.id, "status", f.status, "submitTime", Store.iso(f.submitTime),
                "receiptToken", f.receiptToken);
    }

    private Object feedbackList(Req req) {
        User u = req.user();
        String status = req.q("status");
        List<Feedback> list = new ArrayList<>(store.feedback.values().stream()
                .filter(f -> u.id.equals(f.userId) && (status == null || status.equalsIgnoreCase(f.status))).toList());
        list.sort(Comparator.comparingLong((Feedback f) -> f.submitTime).thenComparing(f -> Long.parseLong(f.id)).reversed());
        int pageNo = req.qInt("pageNo", 1, 1, Integer.MAX_VALUE);
        int pageSize = req.qInt("pageSize", 20, 1, 100);
        List<Map<String, Object>> items = list.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize)
                .map(f -> obj("feedbackId", f.id, "type", f.type, "title", f.title, "content", f.content,
                        "contact", f.contact, "mediaList", f.media, "status", f.status,
                        "replyStatus", f.replyContent == null ? "none" : "replied", "replyContent", f.replyContent,
                        "submitTime", Store.iso(f.submitTime), "createTime", Store.iso(f.submitTime),
                        "lastReplyTime", null))
                .toList();
        return obj("list", items, "total", list.size(), "pageNo", pageNo, "pageSize", pageSize);
    }

    // ---------------------------------------------------------------- uploads and saved resources

    /** Stores the bytes of the "file" part and answers with a URL on this server that serves them. */
    private Object upload(Req req) {
        Map<String, Part> parts = req.multipart();
        Part file = parts.get("file");
        if (file == null || file.data().length == 0) throw ApiError.badRequest("file is empty");
        Part scenePart = parts.get("scene");
        String scene = scenePart == null ? null : scenePart.text();
        if (scene == null || scene.isEmpty()) throw ApiError.badRequest("scene is empty");
        Upload up = new Upload("res-" + store.newId());
        String name = file.fileName() == null || file.fileName().isBlank() ? "file.bin"
                : file.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        up.fileName = name;
        up.path = "/files/resources/" + up.id + "/" + name;
        up.contentType = contentType(name, file.contentType());
        up.scene = scene;
        up.userId = req.viewer == null ? null : req.viewer.id;
        up.data = file.data();
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(up.data));
            if (image != null) {
                up.width = image.getWidth();
                up.height = image.getHeight();
            }
        } catch (Exception ignored) {
            // not an image
        }
        store.uploads.put(up.id, up);
        String url = store.abs(up.path);
        return obj("resourceId", up.id, "url", url, "previewUrl", url, "thumbnailUrl", url, "fileName", name,
                "contentType", up.contentType, "size", up.data.length, "width", up.width, "height", up.height,
                "scene", scene);
    }

    private static String contentType(String name, String given) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".json")) return "application/json";
        return given == null || given.startsWith("multipart/") ? "application/octet-stream" : given;
    }

    private Object resources(Req req) {
        User u = req.user();
        String type = req.q("businessType");
        List<UserResource> mine = store.resources.values().stream()
                .filter(r -> r.userId.equals(u.id) && (type == null || type.equalsIgnoreCase(r.businessType)))
                .sorted(Comparator.comparingLong((UserResource r) -> r.updateTime).reversed()).toList();
        return obj("template", group(mine, "Template"), "freeCreator", group(mine, "FreeCreator"),
                "album", group(mine, "Album"));
    }

    private List<Map<String, Object>> group(List<UserResource> list, String playModel) {
        return list.stream().filter(r -> playModel.equals(r.playModel)).map(this::resourceItem).toList();
    }

    private Map<String, Object> resourceItem(UserResource r) {
        User u = store.users.get(r.userId);
        Moment linked = r.momentId == null ? null : store.moments.get(r.momentId);
        Moment published = linked != null && store.visible(linked) ? linked : null;
        return obj("id", String.valueOf(r.id), "productId", String.valueOf(r.id),
                "createTime", Store.iso(r.createTime), "updateTime", Store.iso(r.updateTime),
                "projectId", "YOUR_PROJECT_ID", "userId", r.userId, "originalResourceId", r.originalResourceId,
                "code", r.resourceId, "resource", store.abs(r.resourceUrl), "otherResource", null,
                "thumbnail", store.abs(r.thumbnailUrl), "playModel", r.playModel, "status", r.status, "tag", r.tag,
                "height", r.height, "width", r.width, "topic", r.topic, "content", r.content, "title", r.title,
                "resourceType", r.resourceType, "businessType", r.businessType, "texture", r.texture,
                "hasLike", published != null && published.likes.contains(r.userId),
                "likeCount", published == null ? 0 : published.likes.size(),
                "momentId", published == null ? null : published.id, "nickName", u.nickname, "fullyName", u.nickname,
                "headImgUrl", store.abs(u.avatar), "userProfile", u.intro, "templateMomentId", r.templateMomentId);
    }

    /** Saves a drawing of the user (new, or an update of one of theirs when id/draftId is given). */
    private Object saveResource(Req req) {
        User u = req.user();
        String resourceUrl = req.str("resourceUrl");
        String thumbnailUrl = req.str("thumbnailUrl");
        String playModel = req.str("playModel");
        if (resourceUrl == null) throw ApiError.badRequest("resourceUrl is empty");
        if (thumbnailUrl == null) throw ApiError.badRequest("thumbnailUrl is empty");
        if (playModel == null || !PLAY_MODELS.contains(playModel)) throw ApiError.badRequest("playModel is invalid");
        JsonObject body = req.json();
        int status = body.has("status") && !body.get("status").isJsonNull() ? body.get("status").getAsInt() : 1;
        Integer width = intOrNull(body, "width");
        Integer height = intOrNull(body, "height");
        String id = req.str("id", "bizId", "draftId");
        UserResource r;
        if (id != null) {
            r = store.resources.get(id);
            if (r == null || !r.userId.equals(u.id)) throw new ApiError(404, 40421, "resource not found");
        } else {
            r = new UserResource(Long.parseLong(store.newId()), u.id);
            store.resources.put(String.valueOf(r.id), r);
        }
        String localResource = store.localPath(resourceUrl);
        String localThumb = store.localPath(thumbnailUrl);
        r.resourceUrl = localResource != null ? localResource : resourceUrl;
        r.thumbnailUrl = localThumb != null ? localThumb : thumbnailUrl;
        r.resourceId = req.str("resourceId");
        r.thumbnailResourceId = req.str("thumbnailResourceId");
        r.originalResourceId = req.str("originalResourceId");
        r.playModel = playModel;
        r.status = status;
        r.businessType = req.str("businessType") == null ? "velravia" : req.str("businessType");
        r.texture = req.str("texture", "textureFileUrl");
        r.templateMomentId = req.str("templateMomentId");
        r.title = req.str("title");
        r.content = req.str("content");
        r.topic = req.str("topic");
        r.tag = req.str("tag");
        r.resourceType = req.str("resourceType");
        if (width != null) r.width = width;
        if (height != null) r.height = height;
        r.updateTime = System.currentTimeMillis();
        return obj("id", r.id, "draftId", r.id, "productId", r.id, "resourceId", r.resourceId,
                "thumbnailResourceId", r.thumbnailResourceId, "resource", store.abs(r.resourceUrl),
                "thumbnail", store.abs(r.thumbnailUrl), "status", r.status);
    }

    private static Integer intOrNull(JsonObject body, String name) {
        JsonElement el = body.get(name);
        return el == null || el.isJsonNull() ? null : el.getAsInt();
    }

    private Object deleteResource(Req req) {
        User u = req.user();
        UserResource r = store.resources.get(req.var("productId"));
        if (r == null || !r.userId.equals(u.id)) throw new ApiError(404, 40421, "resource not found");
        store.resources.remove(String.valueOf(r.id));
        return obj("productId", r.id, "draftId", r.id, "deleted", true);
    }
}

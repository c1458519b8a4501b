// Stands in for the community server: feed, moments and their actions, publishing, comments and
// replies, topics, search, recommended keywords and operation slots.
package com.velravia.maker.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravia.maker.stubserver.StubServer.ApiError;
import com.velravia.maker.stubserver.StubServer.Req;
import com.velravia.maker.stubserver.Store.Comment;
import com.velravia.maker.stubserver.Store.Moment;
import com.velravia.maker.stubserver.Store.Page;
import com.velravia.maker.stubserver.Store.Topic;
import com.velravia.maker.stubserver.Store.User;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static com.velravia.maker.stubserver.Store.obj;
import static com.velravia.maker.stubserver.Store.str;

final class CommunityApi {

    private static final String V2 = "/kkr-community/api/v2";
    private static final String MOMENT = V2 + "/community/moments/{momentId}";
    private static final int MAX_TOPICS = 5;

    private final Store store;

    private CommunityApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s, Store store) {
        CommunityApi c = new CommunityApi(store);
        s.route("GET", V2 + "/community/feed", c::feed);
        s.route("POST", V2 + "/community/moments/publish", c::publish);
        s.route("POST", V2 + "/community/moments/save-drawing", c::saveDrawing);
        s.route("GET", MOMENT, c::detail);
        s.route("PUT", MOMENT, c::update);
        s.route("DELETE", MOMENT, c::delete);
        s.route("GET", MOMENT + "/drawing", c::drawing);
        s.route("POST", MOMENT + "/like", req -> c.action(req, "like", true));
        s.route("DELETE", MOMENT + "/like", req -> c.action(req, "like", false));
        s.route("POST", MOMENT + "/collect", req -> c.action(req, "collect", true));
        s.route("DELETE", MOMENT + "/collect", req -> c.action(req, "collect", false));
        s.route("POST", MOMENT + "/request-copy", req -> c.action(req, "request_copy", true));
        s.route("DELETE", MOMENT + "/request-copy", req -> c.action(req, "request_copy", false));
        s.route("PUT", MOMENT + "/permissions", c::permissions);
        s.route("POST", MOMENT + "/report", c::report);
        s.route("POST", V2 + "/comment/publish", c::publishComment);
        s.route("POST", V2 + "/comment/reply", c::reply);
        s.route("GET", V2 + "/comment/list", c::commentList);
        s.route("GET", V2 + "/comment/replies", c::replyList);
        s.route("POST", V2 + "/comment/{commentId}/like", req -> c.commentAction(req, "like", true));
        s.route("DELETE", V2 + "/comment/{commentId}/like", req -> c.commentAction(req, "like", false));
        s.route("POST", V2 + "/comment/{commentId}/unlike", req -> c.commentAction(req, "unlike", true));
        s.route("DELETE", V2 + "/comment/{commentId}/unlike", req -> c.commentAction(req, "unlike", false));
        s.route("GET", V2 + "/community/topics/recommend", c::recommendTopics);
        s.route("GET", V2 + "/community/topics/search", c::searchTopics);
        s.route("GET", V2 + "/community/topics/{topicId}", c::topicDetail);
        s.route("GET", V2 + "/community/topics/{topicId}/moments", c::topicMoments);
        s.route("GET", V2 + "/search/moments", c::searchMoments);
        s.route("GET", V2 + "/search/users", c::searchUsers);
        s.route("GET", V2 + "/search/keywords/recommend", c::keywords);
        s.route("GET", V2 + "/operation/slots", c::slots);
    }

    // ---------------------------------------------------------------- feed and moments

    private Object feed(Req req) {
        String tab = req.q("tab") == null ? "latest" : req.q("tab").toLowerCase(Locale.ROOT);
        String type = req.q("businessType");
        User viewer = req.viewer;
        Predicate<Moment> filter = m -> type == null || type.equalsIgnoreCase(m.businessType);
        List<Moment> list = switch (tab) {
            case "featured" -> store.visibleMoments(filter.and(m -> m.featured || m.top));
            case "hot" -> hot(store.visibleMoments(filter));
            case "following" -> viewer == null ? List.of()
                    : store.visibleMoments(filter.and(m -> store.follows(viewer.id, m.userId)));
            default -> store.visibleMoments(filter);
        };
        return feedRecords(list, req);
    }

    private List<Moment> hot(List<Moment> list) {
        List<Moment> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingDouble((Moment m) -> Store.hotScore(m, store.commentCount(m))).reversed());
        return sorted;
    }

    private Map<String, Object> feedRecords(List<Moment> list, Req req) {
        Page<Moment> page = Store.page(list, req.q("cursor"), req.qInt("size", 20, 1, 50), m -> m.id);
        return obj("items", page.items().stream().map(m -> store.momentItem(m, req.viewer)).toList(),
                "nextCursor", page.nextCursor(), "hasMore", page.hasMore(), "total", page.total());
    }

    private Object detail(Req req) {
        Moment m = store.liveMoment(req.var("momentId"));
        m.viewCount++;
        User author = store.users.get(m.userId);
        String v = req.viewer == null ? null : req.viewer.id;
        Map<String, Object> stats = store.momentStats(m);
        return obj("momentId", m.id, "productId", m.id, "userId", m.userId, "nickName", author.nickname,
                "headImgUrl", store.abs(author.avatar), "title", m.title, "description", m.description,
                "coverUrl", store.abs(m.coverUrl), "author", store.author(m.userId), "topics", store.momentTopics(m),
                "resourceList", store.resourceList(m), "imageMeta", store.imageMeta(m), "stats", stats,
                "viewerState", store.viewerState(m, req.viewer), "copyable", m.copyable,
                "downloadable", m.downloadable, "publishTime", Store.iso(m.publishTime),
                "resource", store.abs(m.resourceUrl), "drawingResourceId", m.resourceId,
                "businessType", m.businessType, "texture", null, "liked", m.likes.contains(v),
                "collected", m.collects.contains(v), "requestCopied", m.copyRequests.contains(v),
                "likeCount", stats.get("likeCount"), "collectCount", stats.get("collectCount"),
                "commentCount", stats.get("commentCount"), "requestCopyCount", stats.get("requestCopyCount"));
    }

    /** The drawing file: for the author, or when the author lets others copy or download it. */
    private Object drawing(Req req) {
        Moment m = store.liveMoment(req.var("momentId"));
        boolean own = req.viewer != null && req.viewer.id.equals(m.userId);
        if (!own && !m.copyable && !m.downloadable) throw new ApiError(403, 40303, "drawing is not shared");
        return obj("momentId", m.id, "drawingResourceId", m.resourceId, "drawingUrl", store.abs(m.resourceUrl),
                "imageMeta", store.imageMeta(m), "copyable", m.copyable, "downloadable", m.downloadable);
    }

    private Object publish(Req req) {
        User u = req.user();
        JsonObject body = req.json();
        String businessType = req.str("businessType");
        if (businessType == null) throw ApiError.badRequest("businessType is empty");
        String resource = resolveUrl(req.str("resourceId"), req.str("resourceUrl", "zipResource"));
        String cover = resolveUrl(req.str("coverResourceId"), req.str("coverUrl", "previewResource"));
        if (resource == null) throw ApiError.badRequest("resourceUrl is empty");
        if (cover == null) throw ApiError.badRequest("coverUrl is empty");
        List<String> topicIds = resolveTopics(body.get("topics"), u);
        Moment m = new Moment(store.newId(), u.id);
        m.businessType = businessType;
        m.type = req.str("type", "playModel") != null ? req.str("type", "playModel") : playModelOf(u, resource);
        m.title = req.str("title");
        m.description = req.str("description", "content");
        m.resourceUrl = resource;
        m.resourceId = req.str("resourceId") != null ? req.str("resourceId") : idOf(resource);
        m.coverUrl = cover;
        m.coverResourceId = req.str("coverResourceId") != null ? req.str("coverResourceId") : idOf(cover);
        readImageMeta(body, m);
        m.topicIds.addAll(topicIds);
        m.copyable = Boolean.TRUE.equals(req.bool("copyable"));
        m.downloadable = Boolean.TRUE.equals(req.bool("downloadable"));
        store.moments.put(m.id, m);
        // The author's saved drawing is now released (status 3, as the app marks it) and linked to the work.
        savedDrawings(u, resource).forEach(r -> {
            r.status = 3;
            r.title = m.title;
            r.content = m.description;
            r.momentId = m.id;
        });
        List<Map<String, Object>> topics = store.momentTopics(m);
        return obj("momentId", m.id, "auditStatus", "approved", "topics", topics);
    }

    private Object update(Req req) {
        Moment m = ownMoment(req);
        JsonObject body = req.json();
        if (body.has("title")) m.title = req.str("title");
        if (body.has("description") || body.has("content")) m.description = req.str("description", "content");
        if (body.has("topics") && !body.get("topics").isJsonNull()) {
            List<String> ids = resolveTopics(body.get("topics"), req.viewer);
            m.topicIds.clear();
            m.topicIds.addAll(ids);
        }
        if (req.bool("copyable") != null) m.copyable = req.bool("copyable");
        if (req.bool("downloadable") != null) m.downloadable = req.bool("downloadable");
        linkedDrawings(m).forEach(r -> {
            r.title = m.title;
            r.content = m.description;
        });
        List<Map<String, Object>> topics = new ArrayList<>();
        for (String id : m.topicIds) {
            Topic t = store.topics.get(id);
            topics.add(obj("topicId", t.id, "name", t.name, "status", t.status));
        }
        return obj("momentId", m.id, "title", m.title, "description", m.description, "topics", topics,
                "copyable", m.copyable, "downloadable", m.downloadable, "updatedAt", Store.iso(System.currentTimeMillis()));
    }

    private Object delete(Req req) {
        Moment m = ownMoment(req);
        m.deleted = true;
        // Unpublished: the saved drawing is a finished, unreleased work again (status 2, as the app marks it).
        linkedDrawings(m).forEach(r -> {
            r.status = 2;
            r.momentId = null;
        });
        return obj("success", true, "momentId", m.id, "visibleStatus", "deleted", "resourceStatus", "deleted");
    }

    /** Records that the viewer saved another user's drawing (it shows up in their saved resources). */
    private Object saveDrawing(Req req) {
        User u = req.user();
        Moment m = store.liveMoment(req.str("momentId", "drawingId"));
        if (!m.userId.equals(u.id) && !m.copyable && !m.downloadable) {
            throw new ApiError(403, 40303, "drawing is not shared");
        }
        Store.UserResource r = new Store.UserResource(Long.parseLong(store.newId()), u.id);
        r.resourceId = m.resourceId;
        r.resourceUrl = m.resourceUrl;
        r.thumbnailResourceId = m.coverResourceId;
        r.thumbnailUrl = m.coverUrl;
        r.playModel = "Template";
        r.businessType = m.businessType;
        r.templateMomentId = m.id;
        r.title = m.title;
        r.status = 1;
        store.resources.put(String.valueOf(r.id), r);
        return obj("momentId", m.id, "draftId", r.id, "saved", true);
    }

    private Object action(Req req, String action, boolean on) {
        User u = req.user();
        Moment m = store.liveMoment(req.var("momentId"));
        switch (action) {
            case "like" -> store.likeMoment(u, m, on);
            case "collect" -> store.collectMoment(u, m, on);
            default -> store.requestCopy(u, m, on);
        }
        Map<String, Object> state = store.viewerState(m, u);
        boolean active = switch (action) {
            case "like" -> m.likes.contains(u.id);
            case "collect" -> m.collects.contains(u.id);
            default -> m.copyRequests.contains(u.id);
        };
        return obj("momentId", m.id, "action", on ? action : "cancel_" + action, "active", active,
                "stats", store.momentStats(m), "viewerState", state);
    }

    private Object permissions(Req req) {
        Moment m = ownMoment(req);
        Boolean copyable = req.bool("copyable", "isEditable");
        Boolean downloadable = req.bool("downloadable", "isPublic");
        if (copyable != null) m.copyable = copyable;
        if (downloadable != null) m.downloadable = downloadable;
        return obj("momentId", m.id, "copyable", m.copyable, "downloadable", m.downloadable,
                "updatedAt", Store.iso(System.currentTimeMillis()));
    }

    private Object report(Req req) {
        User u = req.user();
        Moment m = store.liveMoment(req.var("momentId"));
        String id = store.newId();
        store.reports.add(obj("reportId", id, "momentId", m.id, "userId", u.id,
                "reason", req.str("reasonCode", "type", "reason"),
                "text", req.str("reasonText", "reasonDescription")));
        return obj("reportId", id, "momentId", m.id, "status", "submitted");
    }

    private Moment ownMoment(Req req) {
        User u = req.user();
        Moment m = store.liveMoment(req.var("momentId"));
        if (!m.userId.equals(u.id)) throw new ApiError(403, 40303, "not the author");
        return m;
    }

    /** An uploaded resource id gives its URL; otherwise the URL as given. */
    private String resolveUrl(String resourceId, String url) {
        if (resourceId != null && store.uploads.containsKey(resourceId)) return store.uploads.get(resourceId).path;
        String local = store.localPath(url);
        return local != null ? local : url;
    }

    /** The play model of the user's saved drawing with this file; a free creation when none is saved. */
    private String playModelOf(User u, String resourceUrl) {
        return savedDrawings(u, resourceUrl).map(r -> r.playModel).findFirst().orElse("FreeCreator");
    }

    private Stream<Store.UserResource> linkedDrawings(Moment m) {
        return store.resources.values().stream().filter(r -> m.id.equals(r.momentId));
    }

    /**
     * The user's saved drawings of this file. The app uploads a drawing's zip again under a new address,
     * keeping its name ({playModel}_{uuid}.zip), so the name is what names the drawing.
     */
    private Stream<Store.UserResource> savedDrawings(User u, String resourceUrl) {
        String name = resourceUrl.substring(resourceUrl.lastIndexOf('/') + 1);
        return store.resources.values().stream().filter(r -> r.userId.equals(u.id) && r.resourceUrl != null
                && r.resourceUrl.substring(r.resourceUrl.lastIndexOf('/') + 1).equals(name));
    }

    private String idOf(String url) {
        for (Store.Upload up : store.uploads.values()) {
            if (up.path.equals(url)) return up.id;
        }
        return null;
    }

    private static void readImageMeta(JsonObject body, Moment m) {
        JsonElement el = body.get("imageMeta");
        if (el == null || !el.isJsonObject()) return;
        JsonObject o = el.getAsJsonObject();
        putInt(m, "imageWidth", o, "imageWidth", "width");
        putInt(m, "imageHeight", o, "imageHeight", "height");
        putInt(m, "canvasWidth", o, "canvasWidth", "splitCellWidth", "imageWidth");
        putInt(m, "canvasHeight", o, "canvasHeight", "splitCellHeight", "imageHeight");
        String text = str(o, "displayText", "specText", "imageSize");
        m.imageMeta.put("displayText", text);
        m.imageMeta.put("colorCardId", str(o, "colorCardId"));
        m.imageMeta.put("colorCardName", str(o, "colorCardName", "colorCard"));
    }

    private static void putInt(Moment m, String key, JsonObject o, String... names) {
        for (String n : names) {
            if (o.has(n) && !o.get(n).isJsonNull()) {
                m.imageMeta.put(key, o.get(n).getAsInt());
                return;
            }
        }
    }

    /**
     * Topic references [{topicId?, topicName, sortNo}]: a known id must be online; a name alone picks
     * the topic of that name or creates it.
     */
    private List<String> resolveTopics(JsonElement el, User creator) {
        List<String> ids = new ArrayList<>();
        if (el == null || !el.isJsonArray()) return ids;
        List<Map<String, Object>> offline = new ArrayList<>();
        for (JsonElement item : el.getAsJsonArray()) {
            JsonObject o = item.getAsJsonObject();
            String id = str(o, "topicId");
            String name = str(o, "topicName", "name");
            Topic t;
            if (id != null) {
                t = store.topics.get(id);
                if (t == null) throw new ApiError(404, 40411, "topic not found");
            } else if (name != null) {
                String clean = name.replace("#", "").trim();
                if (clean.isEmpty() || clean.length() > 30) throw new ApiError(400, 40015, "topic name is invalid");
                t = store.topics.values().stream().filter(x -> x.name.equalsIgnoreCase(clean)).findFirst().orElse(null);
                if (t == null) {
                    t = new Topic(store.newId(), clean);
                    t.status = "online";
                    t.created = true;
                    t.createdBy = creator == null ? null : creator.id;
                    t.coverUrl = "/files/img/topic-" + t.id + ".png";
                    store.topics.put(t.id, t);
                }
            } else {
                continue;
            }
            if (!"online".equals(t.status)) {
                offline.add(obj("topicId", t.id, "topicName", t.name, "topicStatus", t.status));
            }
            if (!ids.contains(t.id)) ids.add(t.id);
        }
        if (!offline.isEmpty()) {
            throw new ApiError(400, 40013, "topic offline", obj("error", "topic_offline", "offlineTopics", offline));
        }
        if (ids.size() > MAX_TOPICS) throw new ApiError(400, 40012, "too many topics");
        return ids;
    }

    // ---------------------------------------------------------------- comments

    private Object publishComment(Req req) {
        User u = req.user();
        Moment m = store.liveMoment(req.str("momentId"));
        String text = req.str("content");
        List<Map<String, Object>> media = store.mediaFromRequest(req.json());
        if (text == null && media.isEmpty()) throw new ApiError(400, 40021, "comment is empty");
        if (media.size() > 9) throw new ApiError(400, 40022, "too many images");
        Comment c = store.addComment(u, m, null, null, text, media);
        return obj("commentId", c.id, "commentType", media.isEmpty() ? "text" : "image",
                "visibleStatus", "visible", "mediaList", c.media);
    }

    private Object reply(Req req) {
        User u = req.user();
        Moment m = store.liveMoment(req.str("momentId"));
        Comment parent = liveComment(req.str("commentId"));
        if (!parent.momentId.equals(m.id)) throw ApiError.badRequest("comment is not on this moment");
        String text = req.str("content");
        List<Map<String, Object>> media = store.mediaFromRequest(req.json());
        if (text == null && media.isEmpty()) throw new ApiError(400, 40021, "reply is empty");
        String replyTo = req.str("replyToUserId", "replyToId");
        if (replyTo != null && !store.users.containsKey(replyTo)) {
            Comment target = store.comments.get(replyTo);
            replyTo = target == null ? null : target.userId;
        }
        Comment c = store.addComment(u, m, parent, replyTo, text, media);
        return obj("replyId", c.id, "commentId", c.parentId, "commentType", media.isEmpty() ? "text" : "image",
                "visibleStatus", "visible", "mediaList", c.media);
    }

    private Object commentList(Req req) {
        Moment m = store.liveMoment(req.q("momentId"));
        List<Comment> list = new ArrayList<>(store.commentsOf(m.id, null));
        if ("hot".equalsIgnoreCase(req.q("sort"))) {
            list.sort(Comparator.comparingInt((Comment c) -> c.likes.size())
                    .thenComparingLong(c -> c.createdAt).reversed());
        } else {
            list.sort(Comparator.comparingLong((Comment c) -> c.createdAt).reversed());
        }
        int pageNo = req.qInt("pageNo", 1, 1, Integer.MAX_VALUE);
        int pageSize = req.qInt("pageSize", 20, 1, 100);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Comment c : slice(list, pageNo, pageSize)) {
            List<Comment> replies = store.commentsOf(m.id, c.id);
            Map<String, Object> item = commentShape(c, req.viewer, "commentId");
            item.put("momentId", m.id);
            item.put("replyCount", replies.size());
            item.put("replyPreviewList", replies.stream().limit(2).map(r -> replyShape(r, req.viewer)).toList());
            item.put("replyNextCursor", replies.size() > 2 ? replies.get(1).id : null);
            items.add(item);
        }
        return obj("list", items, "total", list.size(), "pageNo", pageNo, "pageSize", pageSize);
    }

    private Object replyList(Req req) {
        Comment parent = liveComment(req.q("commentId"));
        List<Comment> list = store.commentsOf(parent.momentId, parent.id);
        int pageNo = req.qInt("pageNo", 1, 1, Integer.MAX_VALUE);
        int pageSize = req.qInt("pageSize", 20, 1, 100);
        return obj("list", slice(list, pageNo, pageSize).stream().map(r -> replyShape(r, req.viewer)).toList(),
                "total", list.size(), "pageNo", pageNo, "pageSize", pageSize);
    }

    /** like / unlike set the viewer's vote on a comment or reply (the two exclude each other). */
    private Object commentAction(Req req, String action, boolean on) {
        User u = req.user();
        Comment c = liveComment(req.var("commentId"));
        if (action.equals("like")) {
            if (on) {
                c.unlikes.remove(u.id);
                if (c.likes.add(u.id) && !u.id.equals(c.userId)) {
                    Store.Message msg = store.notify(c.userId, u.id, "interaction", "like_comment",
                            store.moments.get(c.momentId));
                    msg.commentId = c.id;
                    msg.rootCommentId = c.parentId != null ? c.parentId : c.id;
                    msg.commentLevel = c.parentId == null ? "comment" : "reply";
                    msg.text = c.content;
                }
            } else {
                c.likes.remove(u.id);
            }
        } else if (on) {
            c.likes.remove(u.id);
            c.unlikes.add(u.id);
        } else {
            c.unlikes.remove(u.id);
        }
        boolean active = action.equals("like") ? c.likes.contains(u.id) : c.unlikes.contains(u.id);
        return obj("targetId", c.id, "action", on ? action : "cancel_" + action, "active", active,
                "stats", obj("likeCount", c.likes.size(), "unlikeCount", c.unlikes.size()),
                "viewerState", obj("liked", c.likes.contains(u.id), "unliked", c.unlikes.contains(u.id)));
    }

    private Comment liveComment(String id) {
        Comment c = id == null ? null : store.comments.get(id);
        if (c == null || !store.visible(store.moments.get(c.momentId)) || store.users.get(c.userId).deleted) {
            throw new ApiError(404, 40431, "comment not found");
        }
        return c;
    }

    private Map<String, Object> commentShape(Comment c, User viewer, String idKey) {
        String v = viewer == null ? null : viewer.id;
        Map<String, Object> stats = obj("likeCount", c.likes.size(), "unlikeCount", c.unlikes.size());
        return obj(idKey, c.id, "author", store.author(c.userId), "content", c.content,
                "commentType", c.media.isEmpty() ? "text" : "image", "mediaList", c.media,
                "visibleStatus", "visible", "liked", c.likes.contains(v), "unliked", c.unlikes.contains(v),
                "likeCount", c.likes.size(), "unlikeCount", c.unlikes.size(), "stats", stats,
                "viewerState", obj("liked", c.likes.contains(v), "unliked", c.unlikes.contains(v)),
                "createTime", Store.iso(c.createdAt), "canDelete", c.userId.equals(v));
    }

    private Map<String, Object> replyShape(Comment r, User viewer) {
        Map<String, Object> item = commentShape(r, viewer, "replyId");
        item.put("commentId", r.parentId);
        User to = store.users.get(r.replyToUserId);
        item.put("replyToUserId", r.replyToUserId);
        item.put("replyToNickName", to == null ? null : to.nickname);
        item.put("replyToLevel", to == null ? null : store.levelFor(to.exp).get("level").getAsInt());
        return item;
    }

    private static <T> List<T> slice(List<T> list, int pageNo, int pageSize) {
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= list.size()) return List.of();
        return list.subList((int) from, (int) Math.min(list.size(), from + pageSize));
    }

    // ---------------------------------------------------------------- topics

    private Object recommendTopics(Req req) {
        String type = req.q("businessType");
        int limit = req.qInt("limit", 5, 1, 5);
        List<Map<String, Object>> list = store.topics.values().stream()
                .filter(t -> t.recommend && "online".equals(t.status))
                .filter(t -> type == null || t.businessType == null || t.businessType.equalsIgnoreCase(type))
                .sorted(Comparator.comparingInt(t -> t.sortNo))
                .limit(limit).map(store::topicSummary).toList();
        return obj("topics", list);
    }

    private Object searchTopics(Req req) {
        String keyword = req.q("keyword");
        if (keyword == null) throw new ApiError(400, 40097, "keyword is empty");
        String k = keyword.replace("#", "").trim().toLowerCase(Locale.ROOT);
        int size = req.qInt("size", 10, 1, 20);
        List<Map<String, Object>> list = new ArrayList<>();
        store.topics.values().stream()
                .filter(t -> "online".equals(t.status) && t.name.toLowerCase(Locale.ROOT).contains(k))
                .sorted(Comparator.comparingInt((Topic t) -> t.name.toLowerCase(Locale.ROOT).startsWith(k) ? 0 : 1)
                        .thenComparingInt(t -> t.sortNo))
                .limit(size)
                .forEach(t -> {
                    Map<String, Object> item = store.topicSummary(t);
                    String lower = t.name.toLowerCase(Locale.ROOT);
                    item.put("matchType", lower.equals(k) ? "exact" : lower.startsWith(k) ? "prefix" : "contains");
                    list.add(item);
                });
        return obj("topics", list);
    }

    private Object topicDetail(Req req) {
        Topic t = store.topics.get(req.var("topicId"));
        if (t == null) throw new ApiError(404, 40411, "topic not found");
        t.exposureCount++;
        return store.topicSummary(t);
    }

    private Object topicMoments(Req req) {
        Topic t = store.topics.get(req.var("topicId"));
        if (t == null) throw new ApiError(404, 40411, "topic not found");
        List<Moment> list = store.visibleMoments(m -> m.topicIds.contains(t.id));
        if ("hot".equals(req.q("sort"))) list = hot(list);
        return feedRecords(list, req);
    }

    // ---------------------------------------------------------------- search

    private Object searchMoments(Req req) {
        String k = keyword(req);
        String type = req.q("businessType");
        List<Moment> list = store.visibleMoments(m -> (type == null || type.equalsIgnoreCase(m.businessType))
                && matches(m, k));
        if ("hot".equalsIgnoreCase(req.q("sort"))) list = hot(list);
        Page<Moment> page = Store.page(list, req.q("cursor"), req.qInt("size", 20, 1, 50), m -> m.id);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Moment m : page.items()) {
            Map<String, Object> stats = store.momentStats(m);
            Map<String, Object> author = store.author(m.userId);
            String v = req.viewer == null ? null : req.viewer.id;
            items.add(obj("momentId", m.id, "title", m.title, "highlightTitle", m.title, "content", m.description,
                    "highlightContent", m.description, "thumbnail", store.abs(m.coverUrl),
                    "businessType", m.businessType, "copyable", m.copyable, "downloadable", m.downloadable,
                    "author", obj("userId", m.userId, "nickName", author.get("nickName"), "avatarUrl", author.get("avatarUrl")),
                    "topicList", m.topicIds.stream().map(id -> obj("topicId", id, "topicName", store.topics.get(id).name)).toList(),
                    "stats", obj("likeCount", stats.get("likeCount"), "collectCount", stats.get("collectCount"),
                            "commentCount", stats.get("commentCount"), "requestCopyCount", stats.get("requestCopyCount")),
                    "viewerState", obj("liked", m.likes.contains(v), "collected", m.collects.contains(v),
                            "requestCopied", m.copyRequests.contains(v))));
        }
        return obj("items", items, "hasMore", page.hasMore(), "nextCursor", page.nextCursor());
    }

    private boolean matches(Moment m, String k) {
        if (contains(m.title, k) || contains(m.description, k) || contains(store.users.get(m.userId).nickname, k)) {
            return true;
        }
        return m.topicIds.stream().anyMatch(id -> contains(store.topics.get(id).name, k));
    }

    private Object searchUsers(Req req) {
        String k = keyword(req);
        List<User> list = store.users.values().stream()
                .filter(u -> !u.deleted && (contains(u.nickname, k) || u.id.equals(k))).toList();
        Page<User> page = Store.page(list, req.q("cursor"), req.qInt("size", 20, 1, 50), u -> u.id);
        List<Map<String, Object>> items = new ArrayList<>();
        for (User u : page.items()) {
            items.add(obj("userId", u.id, "nickName", u.nickname, "highlightName", u.nickname,
                    "headImgUrl", store.abs(u.avatar), "userProfile", u.intro, "fansCount", store.fansOf(u.id).size(),
                    "likesCount", store.profileStats(u).get("likesCount"),
                    "followStatus", store.followStatus(req.viewer, u.id)));
        }
        return obj("items", items, "hasMore", page.hasMore(), "nextCursor", page.nextCursor());
    }

    private static String keyword(Req req) {
        String k = req.q("keyword");
        if (k == null) throw new ApiError(400, 40097, "keyword is empty");
        if (k.length() > 50) throw new ApiError(400, 40098, "keyword is too long");
        return k.toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String text, String lowerKeyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerKeyword);
    }

    private Object keywords(Req req) {
        String type = req.q("keywordType");
        String scene = req.q("scene");
        int limit = req.qInt("limit", 10, 1, 50);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement el : store.community.getAsJsonArray("keywords")) {
            JsonObject o = el.getAsJsonObject();
            if (type != null && !type.equals(str(o, "keywordType"))) continue;
            if (scene != null && str(o, "scene") != null && !scene.equals(str(o, "scene"))) continue;
            if (list.size() >= limit) break;
            list.add(obj("keywordId", str(o, "keywordId"), "keyword", str(o, "keyword"),
                    "keywordType", str(o, "keywordType"), "scene", str(o, "scene"),
                    "jumpConfig", obj("jumpType", "internal", "targetType", "search_result",
                            "targetParams", obj("keyword", str(o, "keyword"))),
                    "sortNo", list.size() + 1, "onlineStatus", "online"));
        }
        return obj("keywords", list);
    }

    // ---------------------------------------------------------------- operation slots

    private Object slots(Req req) {
        String location = req.q("location");
        String platform = req.q("platform");
        Instant now = Instant.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement el : store.community.getAsJsonArray("slots")) {
            JsonObject o = el.getAsJsonObject();
            if (location != null && !location.equals(str(o, "location"))) continue;
            if (Instant.parse(str(o, "startTime")).isAfter(now) || Instant.parse(str(o, "endTime")).isBefore(now)) {
                continue;
            }
            String slotPlatform = str(o, "platform");
            if (platform != null && slotPlatform != null && !slotPlatform.equals("all") && !slotPlatform.equals(platform)) {
                continue;
            }
            Map<String, Object> slot = Store.obj();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equals("platform")) continue;
                slot.put(e.getKey(), e.getValue());
            }
            String image = store.abs("/files/img/slot-" + str(o, "slotId") + ".png");
            slot.put("imageUrl", image);
            slot.put("padPortraitImageUrl", image);
            slot.put("padLandscapeImageUrl", image);
            slot.put("onlineStatus", "online");
            list.add(slot);
        }
        list.sort(Comparator.comparingInt(s -> ((JsonElement) s.get("sortNo")).getAsInt()));
        return obj("slots", list);
    }
}

// Stands in for the servers' databases: all state of the stand-in servers, in memory, seeded from
// seed/*.json, with the shapes that several API areas share.
package com.velravia.maker.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/** In-memory state. Callers hold the lock on this object (StubServer does, per request). */
final class Store {

    static final int ACCESS_TTL_SECONDS = 7200;
    static final int REFRESH_TTL_SECONDS = 30 * 24 * 3600;
    static final int SMS_TTL_SECONDS = 300;
    // The app's message tabs (Message2Tab); interaction sub-types are its Message2InteractionType
    // names in lower case (like_post, favorite_post, comment_post, reply_comment, like_comment).
    static final List<String> CHANNELS = List.of("interaction", "new_friend", "system", "activity");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneOffset.UTC);

    final String baseUrl;
    final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 5_000_000L;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> byAccess = new HashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> verifyTokens = new HashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, Moment> moments = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Feedback> feedback = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, UserResource> resources = new LinkedHashMap<>();
    final Map<String, Set<String>> following = new HashMap<>();
    final Set<String> claims = new HashSet<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, Drawing> drawings = new LinkedHashMap<>();
    final Map<String, int[]> clicks = new HashMap<>();
    final JsonObject community;
    final JsonObject catalogue;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        for (JsonElement el : seed("drawings.json").getAsJsonArray()) {
            Drawing d = Drawing.of(el.getAsJsonObject());
            drawings.put(d.code(), d);
        }
        for (JsonElement el : seed("users.json").getAsJsonArray()) {
            JsonObject o = el.getAsJsonObject();
            User u = new User(str(o, "userId"));
            u.nickname = str(o, "nickname");
            u.intro = str(o, "introduction");
            u.phone = str(o, "phone");
            u.exp = o.has("exp") ? o.get("exp").getAsInt() : 0;
            u.avatar = "/files/img/avatar-" + u.id + ".png";
            if (o.has("third")) {
                for (Map.Entry<String, JsonElement> t : o.getAsJsonObject("third").entrySet()) {
                    u.third.put(t.getKey(), new Identity(t.getValue().getAsString(), u.nickname, startedAt));
                }
            }
            users.put(u.id, u);
        }
        community = seed("community.json").getAsJsonObject();
        catalogue = seed("catalogue.json").getAsJsonObject();
        for (JsonElement el : community.getAsJsonArray("topics")) {
            JsonObject o = el.getAsJsonObject();
            Topic t = new Topic(str(o, "topicId"), str(o, "topicName"));
            t.description = str(o, "description");
            t.official = o.has("official") && o.get("official").getAsBoolean();
            t.recommend = o.has("recommend") && o.get("recommend").getAsBoolean();
            t.featured = o.has("featured") && o.get("featured").getAsBoolean();
            t.status = str(o, "status");
            t.sortNo = o.has("sortNo") ? o.get("sortNo").getAsInt() : 0;
            t.businessType = str(o, "businessType");
            t.followerCount = o.has("followerCount") ? o.get("followerCount").getAsInt() : 0;
            t.coverUrl = "/files/img/topic-" + t.id + ".png";
            topics.put(t.id, t);
        }
        for (JsonElement el : community.getAsJsonArray("moments")) {
            JsonObject o = el.getAsJsonObject();
            Drawing d = drawings.get(str(o, "drawing"));
            Moment m = new Moment(str(o, "momentId"), str(o, "userId"));
            m.businessType = d.businessType();
            m.type = str(o, "type");
            m.title = str(o, "title");
            m.description = str(o, "description");
            m.resourceUrl = "/files/drawings/" + d.code() + ".zip";
            m.resourceId = "drawing-" + d.code();
            m.coverUrl = "/files/drawings/" + d.code() + ".png";
            m.coverResourceId = "cover-" + d.code();
            m.imageMeta.put("imageWidth", d.width());
            m.imageMeta.put("imageHeight", d.height());
            m.imageMeta.put("canvasWidth", d.width());
            m.imageMeta.put("canvasHeight", d.height());
            m.imageMeta.put("displayText", d.width() + " x " + d.height());
            m.imageMeta.put("colorCardId", d.colorCardId());
            for (JsonElement t : o.getAsJsonArray("topics")) m.topicIds.add(t.getAsString());
            m.copyable = o.get("copyable").getAsBoolean();
            m.downloadable = o.get("downloadable").getAsBoolean();
            m.featured = o.has("featured") && o.get("featured").getAsBoolean();
            m.publishTime = startedAt - o.get("hoursAgo").getAsLong() * 3600_000L;
            moments.put(m.id, m);
        }
        for (User u : users.values()) {
            for (JsonElement el : community.getAsJsonArray("welcomeMessages")) {
                JsonObject o = el.getAsJsonObject();
                Message msg = notify(u.id, null, str(o, "channel"), str(o, "subType"), null);
                msg.title = str(o, "title");
                msg.text = str(o, "text");
            }
        }
        for (JsonElement el : community.getAsJsonArray("actions")) {
            runSeedAction(el.getAsJsonObject());
        }
    }

    private void runSeedAction(JsonObject a) {
        User user = users.get(str(a, "user"));
        switch (str(a, "do")) {
            case "follow" -> follow(user, users.get(str(a, "target")), true);
            case "like" -> likeMoment(user, moments.get(str(a, "moment")), true);
            case "collect" -> collectMoment(user, moments.get(str(a, "moment")), true);
            case "comment" -> addComment(user, moments.get(str(a, "moment")), null, null, str(a, "text"), List.of());
            case "reply" -> {
                Comment parent = comments.values().stream()
                        .filter(c -> c.content.equals(str(a, "to"))).findFirst().orElseThrow();
                addComment(user, moments.get(parent.momentId), parent, null, str(a, "text"), List.of());
            }
            default -> throw new IllegalStateException("unknown seed action " + a);
        }
    }

    static JsonElement seed(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/seed/" + name)) {
            if (in == null) throw new IllegalStateException("missing seed/" + name);
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] seedBytes(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/seed/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- models

    static final class User {
        final String id;
        String nickname, avatar, intro, gender, birthday, location, background, phone, deviceId, pushToken;
        int exp;
        boolean banned, deleted;
        final long createdAt = System.currentTimeMillis();
        final Map<String, Identity> third = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    /** A third-party identity bound to a user (openId or code as given). */
    record Identity(String key, String displayName, long boundAt) {
    }

    static final class Session {
        String access, refresh, userId;
        long accessExpires, refreshExpires;
    }

    record Sms(String code, String requestId, String scene, long expires) {
    }

    static final class Topic {
        final String id;
        String name, description, coverUrl, status, businessType, createdBy;
        boolean official, recommend, featured, created;
        int sortNo, followerCount, exposureCount;

        Topic(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Moment {
        final String id, userId;
        String businessType, type, title, description, resourceUrl, resourceId, coverUrl, coverResourceId;
        final Map<String, Object> imageMeta = new LinkedHashMap<>();
        final List<String> topicIds = new ArrayList<>();
        boolean copyable, downloadable, featured, top, deleted;
        long publishTime = System.currentTimeMillis();
        int viewCount;
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> collects = new LinkedHashSet<>();
        final Set<String> copyRequests = new LinkedHashSet<>();

        Moment(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    static final class Comment {
        final String id, momentId, userId;
        String parentId, replyToUserId, content;
        List<Map<String, Object>> media = List.of();
        final long createdAt = System.currentTimeMillis();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> unlikes = new LinkedHashSet<>();

        Comment(String id, String momentId, String userId) {
            this.id = id;
            this.momentId = momentId;
            this.userId = userId;
        }
    }

    static final class Message {
        final String id, userId, senderId, channel, subType;
        String title, text, momentId, commentId, rootCommentId, parentCommentId, parentText, commentLevel;
        final long createdAt = System.currentTimeMillis();
        boolean read;

        Message(String id, String userId, String senderId, String channel, String subType) {
            this.id = id;
            this.userId = userId;
            this.senderId = senderId;
            this.channel = channel;
            this.subType = subType;
        }
    }

    static final class Feedback {
        final String id;
        String userId, deviceId, type, title, content, contact, status = "submitted", replyContent, receiptToken;
        List<Map<String, Object>> media = List.of();
        final long submitTime = System.currentTimeMillis();

        Feedback(String id) {
            this.id = id;
        }
    }

    static final class Upload {
        final String id;
        String path, fileName, contentType, scene, userId;
        byte[] data;
        Integer width, height;

        Upload(String id) {
            this.id = id;
        }
    }

    static final class UserResource {
        final long id;
        final String userId;
        String resourceId, resourceUrl, thumbnailResourceId, thumbnailUrl, originalResourceId, playModel,
                businessType, texture, templateMomentId, title, content, topic, tag, resourceType, momentId;
        Integer width, height;
        int status;
        final long createTime = System.currentTimeMillis();
        long updateTime = createTime;

        UserResource(long id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** A small pixel drawing from seed/drawings.json: rows of palette letters, '.' is empty. */
    record Drawing(String code, String businessType, String colorCardId, String name, int width, int height,
                   int[] argb) {

        static Drawing of(JsonObject o) {
            JsonObject palette = o.getAsJsonObject("palette");
            JsonArray rows = o.getAsJsonArray("rows");
            int h = rows.size();
            int w = rows.get(0).getAsString().length();
            int[] argb = new int[w * h];
            for (int y = 0; y < h; y++) {
                String row = rows.get(y).getAsString();
                for (int x = 0; x < w; x++) {
                    String key = String.valueOf(row.charAt(x));
                    argb[y * w + x] = palette.has(key)
                            ? 0xFF000000 | Integer.parseInt(palette.get(key).getAsString().substring(1), 16)
                            : 0;
                }
            }
            return new Drawing(str(o, "code"), str(o, "businessType"), str(o, "colorCardId"), str(o, "name"),
                    w, h, argb);
        }
    }

    // ---------------------------------------------------------------- ids, time, urls, json

    String newId() {
        return String.valueOf(++nextId);
    }

    String newToken(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    /** Stored paths start with "/" and are served here; anything else is an outside URL kept as given. */
    String abs(String path) {
        if (path == null) return null;
        return path.startsWith("/") ? baseUrl + path : path;
    }

    /** The path part of a URL on this server, or null for an outside URL. */
    String localPath(String url) {
        if (url == null) return null;
        if (url.startsWith(baseUrl + "/")) return url.substring(baseUrl.length());
        return url.startsWith("/") ? url : null;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String str(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement el = o.get(n);
            if (el != null && el.isJsonPrimitive()) {
                String v = el.getAsString().trim();
                if (!v.isEmpty()) return v;
            }
        }
        return null;
    }

    static String maskPhone(String phone) {
        if (phone == null) return null;
        return phone.length() < 7 ? "****" : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** One page of a list: items and the cursor of the next page (null at the end). */
    record Page<T>(List<T> items, String nextCursor, int total) {
        boolean hasMore() {
            return nextCursor != null;
        }
    }

    /**
     * A cursor is the id of the last item already seen, so a page stays in place when newer items
     * arrive; a cursor that is no longer in the list gives an empty page.
     */
    static <T> Page<T> page(List<T> all, String cursor, int size, Function<T, String> id) {
        int from = 0;
        if (cursor != null) {
            from = -1;
            for (int i = 0; i < all.size(); i++) {
                if (id.apply(all.get(i)).equals(cursor)) from = i + 1;
            }
            if (from < 0) return new Page<>(List.of(), null, all.size());
        }
        int to = Math.min(all.size(), from + size);
        List<T> items = all.subList(from, to);
        return new Page<>(items, to < all.size() && to > 0 ? id.apply(all.get(to - 1)) : null, all.size());
    }

    // ---------------------------------------------------------------- sessions and codes

    User createUser(String nickname) {
        User u = new User(newId());
        u.nickname = nickname;
        u.avatar = "/files/img/avatar-" + u.id + ".png";
        users.put(u.id, u);
        for (JsonElement el : community.getAsJsonArray("welcomeMessages")) {
            JsonObject o = el.getAsJsonObject();
            Message msg = notify(u.id, null, str(o, "channel"), str(o, "subType"), null);
            msg.title = str(o, "title");
            msg.text = str(o, "text");
        }
        return u;
    }

    Session issueSession(User user) {
        long now = System.currentTimeMillis();
        Session s = new Session();
        s.userId = user.id;
        s.access = newToken("at_");
        s.refresh = newToken("rt_");
        s.accessExpires = now + ACCESS_TTL_SECONDS * 1000L;
        s.refreshExpires = now + REFRESH_TTL_SECONDS * 1000L;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    void revoke(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    int revokeAll(String userId) {
        List<Session> mine = byAccess.values().stream().filter(s -> s.userId.equals(userId)).toList();
        mine.forEach(this::revoke);
        return mine.size();
    }

    User userForAccessToken(String token) {
        Session s = byAccess.get(token);
        if (s == null || s.accessExpires < System.currentTimeMillis()) return null;
        User u = users.get(s.userId);
        return u == null || u.deleted ? null : u;
    }

    String issueSms(String phone, String scene) {
        String code = String.format("%04d", random.nextInt(10_000));
        String requestId = newToken("sms_");
        sms.put(phone, new Sms(code, requestId, scene, System.currentTimeMillis() + SMS_TTL_SECONDS * 1000L));
        return requestId;
    }

    String smsCodeFor(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code();
    }

    /** Accepts the code last issued for this phone only, once. */
    boolean useSms(String phone, String code) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || code == null || !s.code().equals(code.trim()) || s.expires() < System.currentTimeMillis()) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    User userByPhone(String phone) {
        return users.values().stream().filter(u -> !u.deleted && phone.equals(u.phone)).findFirst().orElse(null);
    }

    User userByIdentity(String provider, String key) {
        return users.values().stream()
                .filter(u -> !u.deleted && u.third.containsKey(provider) && u.third.get(provider).key().equals(key))
                .findFirst().orElse(null);
    }

    User liveUser(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null || u.deleted) throw new StubServer.ApiError(404, 40461, "user not found");
        return u;
    }

    // ---------------------------------------------------------------- community state

    boolean visible(Moment m) {
        User author = users.get(m.userId);
        return !m.deleted && author != null && !author.deleted;
    }

    Moment liveMoment(String id) {
        Moment m = id == null ? null : moments.get(id);
        if (m == null || !visible(m)) throw new StubServer.ApiError(404, 40421, "moment not found");
        return m;
    }

    List<Moment> visibleMoments(Predicate<Moment> filter) {
        List<Moment> list = new ArrayList<>(moments.values().stream().filter(this::visible).filter(filter).toList());
        list.sort(Comparator.comparingLong((Moment m) -> m.publishTime).reversed());
        return list;
    }

    static double hotScore(Moment m, int comments) {
        return m.likes.size() * 3.0 + comments * 2.0 + m.collects.size() * 2.0 + m.copyRequests.size()
                + m.viewCount * 0.1;
    }

    List<Comment> commentsOf(String momentId, String parentId) {
        return comments.values().stream()
                .filter(c -> c.momentId.equals(momentId) && java.util.Objects.equals(c.parentId, parentId)
                        && users.containsKey(c.userId) && !users.get(c.userId).deleted)
                .toList();
    }

    int commentCount(Moment m) {
        return (int) comments.values().stream()
                .filter(c -> c.momentId.equals(m.id) && !users.get(c.userId).deleted).count();
    }

    boolean follows(String a, String b) {
        return a != null && following.getOrDefault(a, Set.of()).contains(b);
    }

    Set<String> followingOf(String userId) {
        return following.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    List<String> fansOf(String userId) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : following.entrySet()) {
            if (e.getValue().contains(userId) && !users.get(e.getKey()).deleted) fans.add(e.getKey());
        }
        return fans;
    }

    /** self, following, followed_by, bilateral or none, from the viewer's side. */
    String followStatus(User viewer, String targetId) {
        if (viewer == null) return "none";
        if (viewer.id.equals(targetId)) return "self";
        boolean out = follows(viewer.id, targetId);
        boolean in = follows(targetId, viewer.id);
        return out && in ? "bilateral" : out ? "following" : in ? "followed_by" : "none";
    }

    void follow(User user, User target, boolean on) {
        if (on) {
            if (followingOf(user.id).add(target.id)) notify(target.id, user.id, "new_friend", "follow", null);
        } else {
            followingOf(user.id).remove(target.id);
        }
    }

    void likeMoment(User user, Moment m, boolean on) {
        toggle(m.likes, user, on, m, "like_post");
    }

    void collectMoment(User user, Moment m, boolean on) {
        toggle(m.collects, user, on, m, "favorite_post");
    }

    void requestCopy(User user, Moment m, boolean on) {
        toggle(m.copyRequests, user, on, m, "request_copy");
    }

    private void toggle(Set<String> set, User user, boolean on, Moment m, String subType) {
        if (on) {
            if (set.add(user.id) && !user.id.equals(m.userId)) notify(m.userId, user.id, "interaction", subType, m);
        } else {
            set.remove(user.id);
        }
    }

    Comment addComment(User user, Moment m, Comment parent, String replyToUserId, String text,
                       List<Map<String, Object>> media) {
        Comment c = new Comment(newId(), m.id, user.id);
        c.content = text == null ? "" : text;
        c.media = media;
        if (parent != null) {
            c.parentId = parent.parentId != null ? parent.parentId : parent.id;
            c.replyToUserId = replyToUserId != null ? replyToUserId : parent.userId;
        }
        comments.put(c.id, c);
        if (parent == null) {
            if (!user.id.equals(m.userId)) {
                Message msg = notify(m.userId, user.id, "interaction", "comment_post", m);
                msg.commentId = c.id;
                msg.rootCommentId = c.id;
                msg.commentLevel = "comment";
                msg.text = c.content;
            }
        } else if (!user.id.equals(c.replyToUserId)) {
            Message msg = notify(c.replyToUserId, user.id, "interaction", "reply_comment", m);
            msg.commentId = c.id;
            msg.rootCommentId = c.parentId;
            msg.parentCommentId = parent.id;
            msg.parentText = parent.content;
            msg.commentLevel = "reply";
            msg.text = c.content;
        }
        return c;
    }

    Message notify(String recipientId, String senderId, String channel, String subType, Moment m) {
        Message msg = new Message(newId(), recipientId, senderId, channel, subType);
        if (m != null) msg.momentId = m.id;
        messages.add(msg);
        return msg;
    }

    /** A user's messages in a channel, newest first; messages from deleted accounts are gone. */
    List<Message> inbox(String userId, String channel) {
        List<Message> list = new ArrayList<>(messages.stream()
                .filter(m -> m.userId.equals(userId) && m.channel.equals(channel)
                        && (m.senderId == null || !users.get(m.senderId).deleted))
                .toList());
        list.sort(Comparator.comparingLong((Message m) -> m.createdAt).thenComparing(m -> Long.parseLong(m.id)).reversed());
        return list;
    }

    long unread(String userId, String channel) {
        return inbox(userId, channel).stream().filter(m -> !m.read).count();
    }

    // ---------------------------------------------------------------- levels and counts

    JsonArray levels() {
        return community.getAsJsonArray("levels");
    }

    /** The seed level row the given experience has reached. */
    JsonObject levelFor(int exp) {
        JsonObject reached = levels().get(0).getAsJsonObject();
        for (JsonElement el : levels()) {
            if (el.getAsJsonObject().get("exp").getAsInt() <= exp) reached = el.getAsJsonObject();
        }
        return reached;
    }

    JsonObject nextLevel(int exp) {
        for (JsonElement el : levels()) {
            if (el.getAsJsonObject().get("exp").getAsInt() > exp) return el.getAsJsonObject();
        }
        return null;
    }

    int worksOf(String userId) {
        return visibleMoments(m -> m.userId.equals(userId)).size();
    }

    Map<String, Object> profileStats(User u) {
        List<Moment> works = visibleMoments(m -> m.userId.equals(u.id));
        return obj("workCount", works.size(),
                "followerCount", fansOf(u.id).size(),
                "followingCount", followingOf(u.id).size(),
                "likesCount", works.stream().mapToInt(m -> m.likes.size()).sum(),
                "collectCount", works.stream().mapToInt(m -> m.collects.size()).sum());
    }

    // ---------------------------------------------------------------- shared response shapes

    Map<String, Object> author(String userId) {
        User u = users.get(userId);
        int level = levelFor(u.exp).get("level").getAsInt();
        return obj("userId", u.id, "nickName", u.nickname, "avatarUrl", abs(u.avatar), "level", level,
                "levelName", str(levelFor(u.exp), "name"));
    }

    Map<String, Object> topicSummary(Topic t) {
        int count = visibleMoments(m -> m.topicIds.contains(t.id)).size();
        return obj("topicId", t.id, "topicName", t.name, "topicType", t.official ? "official" : "user",
                "official", t.official, "highlightName", t.name, "matchType", null,
                "coverUrl", abs(t.coverUrl), "coverUrl_hd", abs(t.coverUrl), "coverUrl_hd_landscape", abs(t.coverUrl),
                "description", t.description, "followed", false, "momentCount", count,
                "followerCount", t.followerCount, "exposureCount", t.exposureCount, "status", t.status,
                "recommend", t.recommend, "featured", t.featured, "created", t.created, "sortNo", t.sortNo);
    }

    List<Map<String, Object>> momentTopics(Moment m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : m.topicIds) {
            Topic t = topics.get(id);
            if (t != null) list.add(topicSummary(t));
        }
        return list;
    }

    Map<String, Object> momentStats(Moment m) {
        int comments = commentCount(m);
        return obj("viewCount", m.viewCount, "likeCount", m.likes.size(), "collectCount", m.collects.size(),
                "commentCount", comments, "requestCopyCount", m.copyRequests.size(),
                "hotScore", hotScore(m, comments), "qualityScore", m.featured ? 1.0 : 0.5);
    }

    Map<String, Object> viewerState(Moment m, User viewer) {
        String v = viewer == null ? null : viewer.id;
        return obj("liked", m.likes.contains(v), "collected", m.collects.contains(v),
                "requestCopied", m.copyRequests.contains(v), "followedAuthor", follows(v, m.userId),
                "canComment", viewer != null, "canDelete", m.userId.equals(v));
    }

    Map<String, Object> imageMeta(Moment m) {
        return new LinkedHashMap<>(m.imageMeta);
    }

    List<Map<String, Object>> resourceList(Moment m) {
        return List.of(obj("resourceId", m.resourceId, "coverResourceId", m.coverResourceId,
                "resourceUrl", abs(m.resourceUrl), "coverUrl", abs(m.coverUrl)));
    }

    /** A moment as the feed, topic and profile lists carry it. */
    Map<String, Object> momentItem(Moment m, User viewer) {
        int comments = commentCount(m);
        String v = viewer == null ? null : viewer.id;
        return obj("momentId", m.id, "title", m.title, "description", m.description, "coverUrl", abs(m.coverUrl),
                "author", author(m.userId), "topics", momentTopics(m), "imageMeta", imageMeta(m),
                "stats", momentStats(m), "viewerState", viewerState(m, viewer), "resourceList", resourceList(m),
                "viewCount", m.viewCount, "hotScore", hotScore(m, comments), "liked", m.likes.contains(v),
                "collected", m.collects.contains(v), "auditStatus", "approved", "operationStatus", "normal",
                "publishTime", iso(m.publishTime), "copyable", m.copyable, "downloadable", m.downloadable,
                "businessType", m.businessType, "requestCopied", m.copyRequests.contains(v),
                "featured", m.featured, "top", m.top);
    }

    /** An uploaded resource as a media entry of a comment or feedback. */
    Map<String, Object> mediaFor(String resourceIdOrUrl, int sortNo) {
        Upload up = uploads.get(resourceIdOrUrl);
        if (up == null) {
            return obj("resourceId", null, "url", resourceIdOrUrl, "thumbnailUrl", resourceIdOrUrl,
                    "sortNo", sortNo, "auditStatus", "approved");
        }
        Double ratio = up.width != null && up.height != null && up.height > 0 ? up.width / (double) up.height : null;
        return obj("resourceId", up.id, "url", abs(up.path), "thumbnailUrl", abs(up.path), "width", up.width,
                "height", up.height, "aspectRatio", ratio, "sortNo", sortNo, "auditStatus", "approved");
    }

    /** Media references of a request body: [{resourceId, sortNo}] or [{momentFileUrl, displayOrder}]. */
    List<Map<String, Object>> mediaFromRequest(JsonObject body) {
        List<Map<String, Object>> media = new ArrayList<>();
        JsonElement list = body.get("mediaList");
        if (list == null || !list.isJsonArray()) return media;
        int i = 0;
        for (JsonElement el : list.getAsJsonArray()) {
            if (!el.isJsonObject()) continue;
            JsonObject o = el.getAsJsonObject();
            String ref = str(o, "resourceId", "momentFileUrl", "url");
            if (ref == null) continue;
            if (str(o, "resourceId") != null && !uploads.containsKey(ref)) {
                throw StubServer.ApiError.badRequest("unknown resourceId " + ref);
            }
            JsonElement order = o.has("sortNo") ? o.get("sortNo") : o.get("displayOrder");
            media.add(mediaFor(ref, order == null ? i : order.getAsInt()));
            i++;
        }
        return media;
    }
}

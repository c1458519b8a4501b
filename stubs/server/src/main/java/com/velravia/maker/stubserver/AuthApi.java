// Stands in for the sign-in servers: the v2 auth and account endpoints, and the WeChat and Douyin
// OAuth endpoints the app calls for a code's token and user info.
package com.velravia.maker.stubserver;

import com.velravia.maker.stubserver.StubServer.ApiError;
import com.velravia.maker.stubserver.StubServer.Reply;
import com.velravia.maker.stubserver.StubServer.Req;
import com.velravia.maker.stubserver.Store.Identity;
import com.velravia.maker.stubserver.Store.Session;
import com.velravia.maker.stubserver.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.velravia.maker.stubserver.Store.obj;

/**
 * Sign-in is a plain stand-in: an SMS code is issued for a phone and accepted for that phone only;
 * third-party codes (wechat, qq, douyin) are taken as given, and the same provider and code always
 * map to the same user.
 */
final class AuthApi {

    private static final String V2 = "/kkr-community/api/v2";
    private static final Set<String> PROVIDERS = Set.of("wechat", "qq", "douyin");
    private static final Set<String> SCENES = Set.of("login", "bind_phone", "change_phone", "delete_account");

    private final Store store;
    /** WeChat / Douyin access tokens handed out by the OAuth stand-ins, to the code they came from. */
    private final Map<String, String> oauthTokens = new HashMap<>();

    private AuthApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s, Store store) {
        AuthApi a = new AuthApi(store);
        s.openRoute("POST", V2 + "/auth/sms-code", a::sendSms);
        s.openRoute("POST", V2 + "/auth/sms-code/verify", a::verifySms);
        s.openRoute("POST", V2 + "/auth/login", a::login);
        s.openRoute("POST", V2 + "/auth/refresh", a::refresh);
        s.openRoute("POST", V2 + "/auth/logout", a::logout);
        s.openRoute("POST", "/kkr-community/internal/v2/auth/mock-user-token", a::mockUserToken);
        s.route("GET", V2 + "/auth/me", a::me);
        s.route("POST", V2 + "/account/device", a::device);
        s.route("POST", V2 + "/account/phone", a::changePhone);
        s.route("PUT", V2 + "/account/phone", a::changePhone);
        s.route("GET", V2 + "/account/third-bindings", a::bindings);
        s.route("POST", V2 + "/account/third-bindings", a::bind);
        s.route("DELETE", V2 + "/account/third-bindings/{provider}", a::unbind);
        s.route("DELETE", V2 + "/account", a::deleteAccount);
        s.route("POST", V2 + "/account", a::deleteAccount);
        s.openRoute("GET", "/sns/oauth2/access_token", a::weChatToken);
        s.openRoute("GET", "/sns/userinfo", a::weChatUser);
        s.openRoute("POST", "/oauth/access_token", a::douYinToken);
        s.openRoute("POST", "/oauth/userinfo", a::douYinUser);
    }

    // ---------------------------------------------------------------- codes and sign-in

    private Object sendSms(Req req) {
        String phone = requirePhone(req.str("phone"));
        String scene = scene(req.str("scene"));
        String requestId = store.issueSms(phone, scene);
        return obj("requestId", requestId, "expiresIn", Store.SMS_TTL_SECONDS, "cooldownSeconds", 60,
                "maskedPhone", Store.maskPhone(phone));
    }

    private Object verifySms(Req req) {
        String phone = requirePhone(req.str("phone"));
        scene(req.str("scene"));
        if (!store.useSms(phone, req.str("code", "verifyCode"))) {
            throw ApiError.badRequest("verification code is wrong or expired");
        }
        String token = store.newToken("vt_");
        store.verifyTokens.put(token, phone);
        return obj("verified", true, "verifyToken", token, "expiresIn", Store.SMS_TTL_SECONDS,
                "maskedPhone", Store.maskPhone(phone));
    }

    private Object login(Req req) {
        String type = req.str("loginType");
        type = type == null ? "" : type.toLowerCase();
        User user;
        if (type.equals("phone")) {
            String phone = requirePhone(req.str("phone"));
            if (!store.useSms(phone, req.str("verifyCode", "code"))) {
                throw ApiError.badRequest("verification code is wrong or expired");
            }
            user = store.userByPhone(phone);
            if (user == null) {
                user = store.createUser("User" + phone.substring(Math.max(0, phone.length() - 4)));
                user.phone = phone;
            }
        } else if (PROVIDERS.contains(type)) {
            String key = req.str("openId", "authCode", "thirdPartyCode");
            if (key == null) throw ApiError.badRequest("authCode is empty");
            user = store.userByIdentity(type, key);
            if (user == null) {
                String name = req.str("displayName");
                user = store.createUser(name != null ? name : type + "_" + key.substring(0, Math.min(6, key.length())));
                String avatar = req.str("avatarUrl");
                if (avatar != null) user.avatar = avatar;
                user.third.put(type, new Identity(key, user.nickname, System.currentTimeMillis()));
            }
        } else {
            throw ApiError.badRequest("loginType is invalid");
        }
        if (user.banned) throw new ApiError(403, 40302, "account banned");
        if (req.str("deviceId") != null) user.deviceId = req.str("deviceId");
        return loginRecords(user, store.issueSession(user));
    }

    private Object refresh(Req req) {
        Session old = store.byRefresh.get(req.str("refreshToken"));
        if (old == null || old.refreshExpires < System.currentTimeMillis() || store.users.get(old.userId).deleted) {
            throw new ApiError(401, 40103, "refresh token invalid");
        }
        store.revoke(old);
        User user = store.users.get(old.userId);
        return loginRecords(user, store.issueSession(user));
    }

    /** Revokes the session of the given refresh token and of the bearer token, whichever are known. */
    private Object logout(Req req) {
        Session byRefresh = store.byRefresh.get(req.str("refreshToken"));
        if (byRefresh != null) store.revoke(byRefresh);
        String bearer = req.bearer();
        Session byAccess = bearer == null ? null : store.byAccess.get(bearer);
        if (byAccess != null) store.revoke(byAccess);
        return obj("success", true);
    }

    private Object mockUserToken(Req req) {
        User user = store.liveUser(req.str("mockUserId", "userId"));
        Session s = store.issueSession(user);
        return obj("accessToken", s.access, "accessTokenExpiresIn", Store.ACCESS_TTL_SECONDS,
                "expiresAtMillis", s.accessExpires, "tokenType", "Bearer", "sessionId", s.refresh,
                "projectId", req.str("projectId"), "userId", user.id, "deviceId", req.str("deviceId"),
                "bundleId", req.str("bundleId"), "scope", "community,profile");
    }

    private Object me(Req req) {
        User u = req.user();
        return obj("projectId", "YOUR_PROJECT_ID", "userId", u.id, "nickName", u.nickname,
                "avatarUrl", store.abs(u.avatar), "realNameStatus", "none", "banned", u.banned,
                "deviceId", u.deviceId, "scopes", List.of("community", "profile"));
    }

    private Map<String, Object> loginRecords(User u, Session s) {
        boolean bound = u.phone != null;
        Map<String, Object> user = obj("projectId", "YOUR_PROJECT_ID", "userId", u.id, "nickName", u.nickname,
                "avatarUrl", store.abs(u.avatar), "realNameStatus", "none", "banned", u.banned,
                "deviceId", u.deviceId, "boundPhone", bound, "phoneBound", bound,
                "scopes", List.of("community", "profile"));
        return obj("accessToken", s.access, "accessTokenExpiresIn", Store.ACCESS_TTL_SECONDS,
                "refreshToken", s.refresh, "refreshTokenExpiresIn", Store.REFRESH_TTL_SECONDS,
                "tokenType", "Bearer", "user", user);
    }

    private static String requirePhone(String phone) {
        if (phone == null || !phone.matches("\\+?[0-9]{5,15}")) throw ApiError.badRequest("phone is invalid");
        return phone;
    }

    private static String scene(String scene) {
        String s = scene == null ? "login" : scene.toLowerCase();
        if (!SCENES.contains(s)) throw ApiError.badRequest("scene is invalid");
        return s;
    }

    // ---------------------------------------------------------------- account

    private Object device(Req req) {
        User u = req.user();
        String deviceId = req.str("deviceId");
        if (deviceId == null) throw ApiError.badRequest("deviceId is empty");
        u.deviceId = deviceId;
        u.pushToken = req.str("pushToken");
        return obj("success", true, "deviceId", deviceId, "pushEnabled", u.pushToken != null);
    }

    /** Binds or changes the phone: needs the SMS code sent to that phone, or a verify token for it. */
    private Object changePhone(Req req) {
        User u = req.user();
        String phone = requirePhone(req.str("phone"));
        String code = req.str("code", "verifyCode", "smsCode");
        String token = req.str("verifyToken", "verificationToken", "newPhoneToken");
        boolean ok = (token != null && phone.equals(store.verifyTokens.remove(token))) || store.useSms(phone, code);
        if (!ok) throw ApiError.badRequest("verification code is wrong or expired");
        User owner = store.userByPhone(phone);
        if (owner != null && owner != u) throw ApiError.badRequest("phone is bound to another account");
        u.phone = phone;
        return obj("success", true, "maskedPhone", Store.maskPhone(phone), "phoneBindStatus", "bound");
    }

    private Object bindings(Req req) {
        User u = req.user();
        List<Map<String, Object>> list = new ArrayList<>();
        // The account screen reads the phone from this list too (provider "phone").
        list.add(obj("provider", "phone", "bindStatus", u.phone == null ? "unbound" : "bound",
                "displayName", null, "avatarUrl", null, "maskedIdentity", Store.maskPhone(u.phone), "boundAt", null));
        for (String p : List.of("wechat", "qq", "douyin")) {
            Identity id = u.third.get(p);
            list.add(obj("provider", p, "bindStatus", id == null ? "unbound" : "bound",
                    "displayName", id == null ? null : id.displayName(), "avatarUrl", null,
                    "maskedIdentity", id == null ? null : mask(id.key()),
                    "boundAt", id == null ? null : Store.iso(id.boundAt())));
        }
        return obj("bindings", list, "canUnbind", loginMethods(u).size() > 1);
    }

    private Object bind(Req req) {
        User u = req.user();
        String provider = provider(req.str("provider"));
        String key = req.str("openId", "authCode", "unionId");
        if (key == null) throw ApiError.badRequest("openId or authCode is empty");
        User owner = store.userByIdentity(provider, key);
        if (owner != null && owner != u) throw new ApiError(409, 40995, "third-party account is bound to another user");
        String name = req.str("nickname", "displayName");
        Identity id = new Identity(key, name != null ? name : provider + " user", System.currentTimeMillis());
        u.third.put(provider, id);
        return obj("provider", provider, "bindStatus", "bound", "displayName", id.displayName(),
                "maskedIdentity", mask(key));
    }

    private Object unbind(Req req) {
        User u = req.user();
        String provider = provider(req.var("provider"));
        if (!u.third.containsKey(provider)) throw ApiError.badRequest(provider + " is not bound");
        if (loginMethods(u).size() <= 1) throw new ApiError(400, 40096, "last login method");
        u.third.remove(provider);
        return obj("provider", provider, "bindStatus", "unbound", "remainingLoginMethods", loginMethods(u));
    }

    private Object deleteAccount(Req req) {
        User u = req.user();
        u.deleted = true;
        u.phone = null;
        u.third.clear();
        int revoked = store.revokeAll(u.id);
        store.following.remove(u.id);
        return obj("success", true, "accountStatus", "deleted", "revokedSessionCount", revoked,
                "deleteMode", "immediate");
    }

    private static List<String> loginMethods(User u) {
        List<String> methods = new ArrayList<>();
        if (u.phone != null) methods.add("phone");
        methods.addAll(u.third.keySet());
        return methods;
    }

    private static String provider(String p) {
        String v = p == null ? "" : p.trim().toLowerCase();
        if (!PROVIDERS.contains(v)) throw ApiError.badRequest("provider is invalid");
        return v;
    }

    private static String mask(String key) {
        return key.length() <= 4 ? "****" : key.substring(0, 2) + "****" + key.substring(key.length() - 2);
    }

    // ---------------------------------------------------------------- WeChat and Douyin OAuth

    private Object weChatToken(Req req) {
        // Only the code is read here; appid, secret and grant_type are ignored, unlike WeChat,
        // which checks the app's credentials. The same code can also be exchanged again and again,
        // each time for a new token, whereas WeChat accepts a code only once.
        String code = req.q("code");
        if (code == null) return Reply.json(obj("errcode", 40029, "errmsg", "invalid code"));
        String token = store.newToken("wxat_");
        oauthTokens.put(token, code);
        // expires_in is sent as the string "7200", whereas WeChat sends a number. openid and
        // unionid are built from the code, so two codes from one WeChat user give two different
        // identities, unlike WeChat, where both stay the same for the same user.
        return Reply.json(obj("access_token", token, "expires_in", "7200", "refresh_token", store.newToken("wxrt_"),
                "openid", "wxo_" + code, "scope", "snsapi_userinfo", "unionid", "wxu_" + code));
    }

    private Object weChatUser(Req req) {
        // A token stays valid for the life of this object, however long ago it was issued, unlike
        // WeChat, where it lapses after the 7200 seconds it reports.
        String code = oauthTokens.get(req.q("access_token"));
        if (code == null || !("wxo_" + code).equals(req.q("openid"))) {
            return Reply.json(obj("errcode", 40001, "errmsg", "invalid credential"));
        }
        return Reply.json(obj("openid", "wxo_" + code, "nickname", "WeChat " + code, "sex", 0, "language", "zh_CN",
                "city", "", "province", "", "country", "CN", "headimgurl", store.abs("/files/img/wx-" + code + ".png"),
                "unionid", "wxu_" + code));
    }

    private Object douYinToken(Req req) {
        Map<String, String> form = req.form();
        // Only code is read from the form; client_key and client_secret are not checked, unlike
        // Douyin, which refuses a request without valid app credentials. A code can also be
        // exchanged more than once, each time for a new token.
        String code = form.get("code");
        Map<String, Object> extra = obj("logid", store.newToken("log"), "now", String.valueOf(System.currentTimeMillis()));
        if (code == null || code.isBlank()) {
            return Reply.json(obj("data", obj("description", "invalid code", "error_code", "10007"),
                    "message", "error", "extra", extra));
        }
        String token = store.newToken("dyat_");
        oauthTokens.put(token, code);
        return Reply.json(obj("data", obj("access_token", token, "description", "", "error_code", "0",
                        "expires_in", "1296000", "open_id", "dyo_" + code, "refresh_expires_in", "2592000",
                        "refresh_token", store.newToken("dyrt_"), "scope", "user_info"),
                "message", "success", "extra", extra));
    }

    private Object douYinUser(Req req) {
        Map<String, String> form = req.form();
        String code = oauthTokens.get(form.get("access_token"));
        Map<String, Object> extra = obj("logid", store.newToken("log"), "now", String.valueOf(System.currentTimeMillis()));
        if (code == null || !("dyo_" + code).equals(form.get("open_id"))) {
            return Reply.json(obj("data", obj("error_code", 2190008, "description", "access_token invalid"),
                    "message", "error", "extra", extra));
        }
        String avatar = store.abs("/files/img/dy-" + code + ".png");
        return Reply.json(obj("data", obj("avatar", avatar, "avatar_larger", avatar, "client_key", form.get("client_key"),
                        "e_account_role", "", "error_code", 0, "log_id", extra.get("logid"), "nickname", "Douyin " + code,
                        "open_id", "dyo_" + code, "union_id", "dyu_" + code),
                "message", "success", "extra", extra));
    }
}

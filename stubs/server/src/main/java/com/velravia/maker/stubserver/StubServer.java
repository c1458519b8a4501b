// Stands in for the app's servers: the community/user API v2, the resource catalogue (/kkrapi), the
// static JSON and template files, and the WeChat and Douyin sign-in APIs, all on one loopback HTTP
// server with in-memory state seeded from seed/*.json.
package com.velravia.maker.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the server, routes each request to a handler and writes its answer. A handler returns the
 * records of a v2 envelope ({@code {"code":6000,"msg":...,"records":...}}), or a {@link Reply} for
 * any other body, or throws {@link ApiError}.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int SUCCESS = 6000;
    static final String SUCCESS_MSG = "处理完成";

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final String baseUrl;
    final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        AuthApi.register(this, store);
        CommunityApi.register(this, store);
        ProfileApi.register(this, store);
        CatalogueApi.register(this, store);
        routes.sort(Comparator.comparingInt(Route::vars));
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last issued for a phone (what the user would read on the phone), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodeFor(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** open: the Authorization header is not checked (sign-in calls, catalogue, files). */
    record Route(String method, String[] parts, int vars, boolean open, Handler handler) {
    }

    void route(String method, String pattern, Handler handler) {
        addRoute(method, pattern, false, handler);
    }

    void openRoute(String method, String pattern, Handler handler) {
        addRoute(method, pattern, true, handler);
    }

    private void addRoute(String method, String pattern, boolean open, Handler handler) {
        String[] parts = split(pattern);
        int vars = 0;
        for (String p : parts) {
            if (p.startsWith("{")) vars++;
        }
        routes.add(new Route(method, parts, vars, open, handler));
    }

    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    private static Map<String, String> match(Route route, String[] parts) {
        if (route.parts.length != parts.length) return null;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String want = route.parts[i];
            if (want.startsWith("{")) {
                vars.put(want.substring(1, want.length() - 1), decode(parts[i]));
            } else if (!want.equals(parts[i])) {
                return null;
            }
        }
        return vars;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            try {
                reply = answer(ex);
            } catch (ApiError e) {
                reply = Reply.json(e.status, envelope(e.code, e.getMessage(), e.records));
            } catch (JsonParseException | NumberFormatException | IllegalStateException
                     | UnsupportedOperationException e) {
                // a body or parameter of the wrong shape (Gson's getAsX throw these)
                reply = Reply.json(400, envelope(40001, "bad request: " + e.getMessage(), null));
            } catch (Exception e) {
                reply = Reply.json(500, envelope(500, "server error: " + e, null));
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            byte[] body = "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : reply.body;
            ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply answer(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String lookup = "HEAD".equals(method) ? "GET" : method;
        String[] parts = split(ex.getRequestURI().getRawPath());
        boolean pathFound = false;
        for (Route route : routes) {
            Map<String, String> vars = match(route, parts);
            if (vars == null) continue;
            pathFound = true;
            if (!route.method.equals(lookup)) continue;
            Req req = new Req(ex, vars);
            Object result;
            synchronized (store) {
                if (!route.open) req.resolveViewer(store);
                result = route.handler.handle(req);
            }
            if (result instanceof Reply r) return r;
            return Reply.json(200, envelope(SUCCESS, SUCCESS_MSG, result));
        }
        if (pathFound) throw new ApiError(405, 405, "method not allowed");
        throw new ApiError(404, 404, "no such path: " + ex.getRequestURI().getPath());
    }

    static Map<String, Object> envelope(int code, String msg, Object records) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg == null ? "" : msg);
        body.put("records", records);
        return body;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- request and answer

    /** An answer written as it is: status, content type and bytes. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }
    }

    /** An error answer: HTTP status plus the envelope code, message and optional records. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;
        final Object records;

        ApiError(int status, int code, String msg) {
            this(status, code, msg, null);
        }

        ApiError(int status, int code, String msg, Object records) {
            super(msg);
            this.status = status;
            this.code = code;
            this.records = records;
        }

        static ApiError badRequest(String msg) {
            return new ApiError(400, 40001, msg);
        }
    }

    /** One request: query, headers, body (JSON, form or multipart), path variables and viewer. */
    static final class Req {
        final String method;
        final Headers headers;
        final byte[] body;
        final Map<String, String> vars;
        final Map<String, String> query;
        Store.User viewer;
        String viewerToken;
        private JsonObject json;
        private Map<String, Part> parts;

        Req(HttpExchange ex, Map<String, String> vars) throws IOException {
            this.method = ex.getRequestMethod();
            this.headers = ex.getRequestHeaders();
            this.body = ex.getRequestBody().readAllBytes();
            this.vars = vars;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
        }

        /** A present but unknown, revoked or expired token is refused; no token means a guest. */
        void resolveViewer(Store store) {
            String token = bearer();
            if (token == null) return;
            Store.User user = store.userForAccessToken(token);
            if (user == null) throw new ApiError(401, 40102, "token expired or revoked");
            viewer = user;
            viewerToken = token;
        }

        String bearer() {
            String auth = headers.getFirst("Authorization");
            if (auth == null || auth.isBlank()) return null;
            auth = auth.trim();
            int space = auth.indexOf(' ');
            return space < 0 ? auth : auth.substring(space + 1).trim();
        }

        /** The signed-in user, or a 401 the app treats as "please sign in". */
        Store.User user() {
            if (viewer == null) throw new ApiError(401, 40101, "not logged in");
            if (viewer.banned) throw new ApiError(403, 40302, "account banned");
            return viewer;
        }

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isBlank() ? null : v.trim();
        }

        int qInt(String name, int def, int min, int max) {
            String v = q(name);
            int n = def;
            if (v != null) {
                try {
                    n = Integer.parseInt(v);
                } catch (NumberFormatException e) {
                    throw ApiError.badRequest(name + " is not a number");
                }
            }
            return Math.max(min, Math.min(max, n));
        }

        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonElement el = text.isEmpty() ? null : JsonParser.parseString(text);
                json = el != null && el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** A string field of the JSON body (first non-blank of the given names), or null. */
        String str(String... names) {
            return Store.str(json(), names);
        }

        Boolean bool(String... names) {
            for (String n : names) {
                JsonElement el = json().get(n);
                if (el != null && !el.isJsonNull()) return el.getAsBoolean();
            }
            return null;
        }

        Map<String, String> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        Map<String, Part> multipart() {
            if (parts == null) parts = Part.parse(headers.getFirst("Content-Type"), body);
            return parts;
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    /** One part of a multipart/form-data body. */
    record Part(String name, String fileName, String contentType, byte[] data) {

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> parts = new LinkedHashMap<>();
            if (contentType == null || !contentType.contains("boundary=")) return parts;
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).trim();
            if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.indexOf('"', 1));
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = null, fileName = null, type = null;
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attr(line, "name");
                        fileName = attr(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                if (name != null) parts.put(name, new Part(name, fileName, type, data));
                pos = next;
            }
            return parts;
        }

        private static String attr(String line, String key) {
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] target, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - target.length; i++) {
                for (int j = 0; j < target.length; j++) {
                    if (data[i + j] != target[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}

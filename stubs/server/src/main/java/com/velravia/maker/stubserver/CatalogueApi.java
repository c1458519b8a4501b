// Stands in for the resource catalogue server (/kkrapi), the static file hosts (colour lists, global
// config, template zips, images) and the file host that serves uploads back.
package com.velravia.maker.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravia.maker.stubserver.StubServer.ApiError;
import com.velravia.maker.stubserver.StubServer.Reply;
import com.velravia.maker.stubserver.StubServer.Req;
import com.velravia.maker.stubserver.Store.Drawing;
import com.velravia.maker.stubserver.Store.Upload;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.velravia.maker.stubserver.Store.obj;
import static com.velravia.maker.stubserver.Store.str;

/**
 * Catalogue lists are incremental: a request whose timestamp is at or after the catalogue's last
 * change gets empty lists, and every answer carries the timestamp to send next time.
 */
final class CatalogueApi {

    private static final int THUMB_SCALE = 16;

    private final Store store;
    private final Map<String, byte[]> built = new HashMap<>();

    private CatalogueApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s, Store store) {
        CatalogueApi c = new CatalogueApi(store);
        s.openRoute("GET", "/kkrapi/businessPackage/open/list", req -> c.list(req, "businessPackage"));
        s.openRoute("GET", "/kkrapi/category/open/list", req -> c.list(req, "category"));
        s.openRoute("GET", "/kkrapi/extensionCategory/open/list", req -> c.list(req, "extensionCategory"));
        s.openRoute("GET", "/kkrapi/language/open/list", req -> c.list(req, "language"));
        s.openRoute("GET", "/kkrapi/extensionBanner/open/list", req -> c.list(req, "extensionBanner"));
        s.openRoute("POST", "/kkrapi/resourceStatistics/save", c::saveStatistics);
        s.openRoute("GET", "/kkrapi/resourceStatistics/queryList", c::queryStatistics);
        s.openRoute("GET", "/velravia/velraviaColors_v1.json", req -> c.seedFile("colors_v1.json"));
        s.openRoute("GET", "/velravia/velraviaColors_v1_debug.json", req -> c.seedFile("colors_v1.json"));
        s.openRoute("GET", "/velravia/velraviaColors_v3.json", req -> c.seedFile("colors_v3.json"));
        s.openRoute("GET", "/velravia/velravia_files.json", req -> c.seedFile("files.json"));
        s.openRoute("GET", "/files/templates/{file}", c::templateFile);
        s.openRoute("GET", "/files/drawings/{file}", c::drawingFile);
        s.openRoute("GET", "/files/img/{file}", c::placeholder);
        s.openRoute("GET", "/files/resources/{id}/{name}", c::uploaded);
    }

    // ---------------------------------------------------------------- catalogue lists

    private Object list(Req req, String key) {
        String ts = req.q("timestamp");
        long since = 0;
        if (ts != null) {
            try {
                since = Long.parseLong(ts);
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("timestamp is not a number");
            }
        }
        List<Object> items = new ArrayList<>();
        if (since < store.startedAt) {
            for (JsonElement el : store.catalogue.getAsJsonArray(key)) {
                items.add(key.equals("businessPackage") ? businessPackage(el.getAsJsonObject()) : row(el.getAsJsonObject(), key));
            }
        }
        Map<String, Object> data = obj(key, items);
        return Reply.json(StubServer.envelope(StubServer.SUCCESS, StubServer.SUCCESS_MSG,
                obj("data", data, "timestamp", String.valueOf(store.startedAt))));
    }

    /** A seed row with the bookkeeping fields every catalogue row carries. */
    private Map<String, Object> row(JsonObject o, String key) {
        Map<String, Object> row = new LinkedHashMap<>();
        String changed = Store.iso(store.startedAt);
        row.put("creator", "seed");
        row.put("createTime", changed);
        row.put("updater", "seed");
        row.put("updateTime", changed);
        row.put("deleted", 0);
        row.put("projectId", "YOUR_PROJECT_ID");
        switch (key) {
            case "category" -> row.put("status", "1");
            case "extensionCategory" -> row.put("onlineStatus", 1);
            case "extensionBanner" -> {
                row.put("onlineStatus", 1);
                row.put("platform", "android");
                String image = store.abs("/files/img/banner-" + str(o, "id") + ".png");
                row.put("extensionImg", image);
                row.put("bannerImgAddress", image);
            }
            default -> {
            }
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) row.put(e.getKey(), e.getValue());
        return row;
    }

    /**
     * A package with its snapshot and its one resource content; a "template" names a seed drawing.
     * A template's content snapshot names its picture as otherResource (the app's template cards and
     * the editor's reference image load it); goods have no drawing, and their content's snapshot
     * names the package's picture as its thumbnail (the Mall's product cards load it).
     */
    private Map<String, Object> businessPackage(JsonObject o) {
        Map<String, Object> pkg = row(o, "businessPackage");
        String id = str(o, "id");
        String bizType = str(o, "bizType");
        String code = str(o, "template");
        pkg.remove("template");
        pkg.put("packageId", id);
        pkg.put("status", "1");
        pkg.put("platform", "android");
        pkg.put("payType", "free");
        String thumb = code == null ? store.abs("/files/img/package-" + id + ".png")
                : store.abs("/files/templates/" + code + ".png");
        String zip = code == null ? null : store.abs("/files/templates/" + code + ".zip");
        String contentId = "c" + id;
        pkg.put("packageSnapshot", obj("id", id, "deleted", 0, "projectId", "YOUR_PROJECT_ID", "code", code,
                "resource", zip, "thumbnail", thumb, "type", code == null ? "Goods" : "Template",
                "typeDesc", bizType, "version", "1", "resourceContentIds", contentId,
                "bizType", bizType));
        List<Object> contents = new ArrayList<>();
        contents.add(obj("id", contentId, "deleted", 0, "businessPackageId", id, "packageId", id,
                "contentId", contentId, "defaultText", pkg.get("defaultText"), "payType", "free", "sequence", 1,
                "status", "1",
                "contentSnapshot", obj("id", contentId, "deleted", 0, "projectId", "YOUR_PROJECT_ID", "code", code,
                        "resource", zip, "thumbnail", thumb, "otherResource", code == null ? null : thumb,
                        "version", "1", "type", code == null ? "Goods" : "Template", "typeCode", bizType)));
        pkg.put("resourceContents", contents);
        return pkg;
    }

    /** Counts a click / save / complete on a catalogue resource. */
    private Object saveStatistics(Req req) {
        String id = req.str("resourceId");
        String type = req.str("resourceType") == null ? "package" : req.str("resourceType");
        String action = req.str("action");
        if (id == null || action == null) throw ApiError.badRequest("resourceId and action are required");
        int[] counts = store.clicks.computeIfAbsent(type + ":" + id, k -> new int[3]);
        switch (action) {
            case "save" -> counts[0]++;
            case "complete" -> counts[1]++;
            case "click" -> counts[2]++;
            default -> throw ApiError.badRequest("action is invalid");
        }
        return Reply.json(StubServer.envelope(StubServer.SUCCESS, StubServer.SUCCESS_MSG, id));
    }

    private Object queryStatistics(Req req) {
        String prefix = (req.q("resourceType") == null ? "package" : req.q("resourceType")) + ":";
        Map<String, Object> map = new LinkedHashMap<>();
        store.clicks.forEach((key, c) -> {
            if (key.startsWith(prefix)) {
                map.put(key.substring(prefix.length()), obj("save", c[0], "complete", c[1], "click", c[2]));
            }
        });
        return Reply.json(StubServer.envelope(StubServer.SUCCESS, StubServer.SUCCESS_MSG, map));
    }

    // ---------------------------------------------------------------- files

    private Object seedFile(String name) {
        return Reply.bytes("application/json; charset=utf-8", Store.seedBytes(name));
    }

    /** {code}.zip: what a template download unzips (config.json + image.png); {code}.png: its thumbnail. */
    private Object templateFile(Req req) throws IOException {
        String file = req.var("file");
        Drawing d = drawing(file);
        if (file.endsWith(".png")) return Reply.bytes("image/png", png(d, THUMB_SCALE));
        if (!file.endsWith(".zip")) throw new ApiError(404, 404, "no such file");
        byte[] zip = built.computeIfAbsent("templates/" + file, k -> zip(Map.of(
                "config.json", config(d), "image.png", png(d, 1))));
        return Reply.bytes("application/zip", zip);
    }

    /** {code}.zip: a finished work as the app saves it (config.json, image.png, pixel.txt, pixel.json, thumb.png). */
    private Object drawingFile(Req req) {
        String file = req.var("file");
        Drawing d = drawing(file);
        if (file.endsWith(".png")) return Reply.bytes("image/png", png(d, THUMB_SCALE));
        if (!file.endsWith(".zip")) throw new ApiError(404, 404, "no such file");
        byte[] zip = built.computeIfAbsent("drawings/" + file, k -> {
            Map<String, byte[]> entries = new LinkedHashMap<>();
            entries.put("config.json", config(d));
            entries.put("image.png", png(d, 1));
            entries.put("pixel.txt", pixelTxt(d));
            entries.put("pixel.json", pixelJson(d));
            entries.put("thumb.png", png(d, THUMB_SCALE));
            return zip(entries);
        });
        return Reply.bytes("application/zip", zip);
    }

    private Drawing drawing(String file) {
        int dot = file.lastIndexOf('.');
        Drawing d = dot < 0 ? null : store.drawings.get(file.substring(0, dot));
        if (d == null) throw new ApiError(404, 404, "no such file");
        return d;
    }

    /** A small image for any seed picture (avatars, covers, banners): a colour block named by the file. */
    private Object placeholder(Req req) {
        String file = req.var("file");
        int hash = file.hashCode();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        int base = 0xFF000000 | (hash & 0x7F7F7F) | 0x404040;
        int light = 0xFF000000 | ((base & 0xFEFEFE) >> 1) + 0x7F7F7F;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, ((x / 16 + y / 16) % 2 == 0) ? base : light);
        }
        return Reply.bytes("image/png", encode(image));
    }

    private Object uploaded(Req req) {
        Upload up = store.uploads.get(req.var("id"));
        if (up == null || !up.fileName.equals(req.var("name"))) throw new ApiError(404, 404, "no such file");
        return Reply.bytes(up.contentType, up.data);
    }

    // ---------------------------------------------------------------- drawing files

    private static byte[] config(Drawing d) {
        Map<String, Object> config = obj("version", "1", "mainFileName", "image", "width", d.width(),
                "mainFileExt", "png", "height", d.height(),
                "colorsCount", "mixedbead".equals(d.businessType()) ? "old" : "jimu",
                "guideLineEnabled", false, "colorCardId", d.colorCardId(), "guideLineSpacing", 0);
        return StubServer.GSON.toJson(config).getBytes(StandardCharsets.UTF_8);
    }

    /** One line per cell, row by row: "rrggbb", or "00000000" for an empty cell. */
    private static byte[] pixelTxt(Drawing d) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < d.argb().length; i++) {
            if (i > 0) sb.append('\n');
            int c = d.argb()[i];
            sb.append((c >>> 24) == 0 ? "00000000" : String.format("%06x", c & 0xFFFFFF));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The painting state of a finished work: every coloured cell filled with its colour. */
    private static byte[] pixelJson(Drawing d) {
        Map<String, String> filled = new LinkedHashMap<>();
        for (int i = 0; i < d.argb().length; i++) {
            int c = d.argb()[i];
            if ((c >>> 24) != 0) filled.put(String.valueOf(i), String.format("#%06x", c & 0xFFFFFF));
        }
        String size = "{" + d.width() + "," + d.height() + "}";
        Map<String, Object> config = obj("colorCardId", d.colorCardId(), "originalFilledBlocks", filled,
                "rightBlocks", List.of(), "filledBlocks", filled, "imageSize", size,
                "lastUpdateDateString", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "version", "1.0.0", "platform", "android", "paintSize", size);
        return StubServer.GSON.toJson(config).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] png(Drawing d, int scale) {
        BufferedImage image = new BufferedImage(d.width() * scale, d.height() * scale, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, d.argb()[(y / scale) * d.width() + x / scale]);
            }
        }
        return encode(image);
    }

    private static byte[] encode(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] zip(Map<String, byte[]> entries) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    zip.putNextEntry(new ZipEntry(e.getKey()));
                    zip.write(e.getValue());
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

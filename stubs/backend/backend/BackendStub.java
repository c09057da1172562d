/*
 * Stand-in for the app's backend at Constants.BASE_URL, which can't be had here.
 * A small HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that answers every path
 * the com.galrera.framework request classes post to.
 * Fixed data (config, videos, ad placements, products) comes from backend-data.json beside this
 * class on the classpath; users, tokens, feedback, devices and orders live in memory.
 * Every answer is computed from the request and that data.
 *
 * Start in-process: BackendStub.start() picks a free port and sets the System property
 * "smoke.base.url" to "http://127.0.0.1:<port>/", which the app's request layer reads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendStub {

    private final Object lock = new Object();
    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor;

    // In-memory state, guarded by lock.
    private final Map<String, JsonObject> usersByAccount = new HashMap<>(); // accountType \0 loginAccount -> user
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private long seq;

    private BackendStub() throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("backend-data.json")) {
            if (in == null) throw new IOException("backend-data.json not on the classpath");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts on a free port and points the app at it through "smoke.base.url". */
    public static BackendStub start() {
        try {
            BackendStub stub = new BackendStub();
            stub.server.start();
            System.setProperty("smoke.base.url", "http://127.0.0.1:" + stub.port() + "/");
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- test hooks ----

    /** Sets configValue of the keyword's first entry (made if missing). */
    public void setConfig(String keyword, String configValue) {
        synchronized (lock) {
            firstConfigEntry(keyword).addProperty("configValue", configValue);
        }
    }

    /** Sets payType of the app.ad.switch entry (the app reads app.pay.switch from it). */
    public void setPayType(String payType) {
        synchronized (lock) {
            firstConfigEntry("app.ad.switch").addProperty("payType", payType);
        }
    }

    /** Sets one field of the video with this id, as when the backend's catalogue changes. */
    public void setVideoField(String videoId, String field, String value) {
        synchronized (lock) {
            for (JsonElement v : data.getAsJsonArray("videos")) {
                if (videoId.equals(str(v.getAsJsonObject(), "videoId"))) v.getAsJsonObject().addProperty(field, value);
            }
        }
    }

    /** Runs the action while requests wait for their answers, as on a slow network. */
    public void holdAnswers(Runnable action) {
        synchronized (lock) {
            action.run();
        }
    }

    public int orderCount() {
        synchronized (lock) {
            return orders.size();
        }
    }

    public int feedbackCount() {
        synchronized (lock) {
            return feedbacks.size();
        }
    }

    public int userCount() {
        synchronized (lock) {
            return usersByAccount.size();
        }
    }

    /** Copies of the device reports, in arrival order. */
    public List<JsonObject> devices() {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : devices) out.add(d.deepCopy());
            return out;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            JsonObject req = parseBody(ex.getRequestBody());
            if (req == null) {
                answer = fail("1", "请求体不是JSON对象");
            } else {
                synchronized (lock) {
                    answer = route(path, req);
                }
                if (answer == null) {
                    status = 404;
                    answer = fail("404", "接口不存在: " + path);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = fail("500", "服务异常: " + e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8); // no HTML escaping
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Empty body reads as {}; a body that is not a JSON object gives null. */
    private static JsonObject parseBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Returns null for an unknown path. Called under lock. */
    private JsonObject route(String path, JsonObject req) {
        switch (path) {
            case "api/config": return config(req);
            case "api/video/list": return videoList(req);
            case "api/user/login": return login(req);
            case "api/user/info": return userInfo(req);
            case "api/user/logoff": return logoff(req);
            case "api/feedback/add": return feedbackAdd(req);
            case "api/feedback/list": return feedbackList(req);
            case "api/device/add": return deviceAdd(req);
            case "api/order/create": return orderCreate(req);
            case "api/ad/adsense": return adsense(req);
            case "api/bilibili/playurl": return bilibili(req);
            default: return null;
        }
    }

    private JsonObject config(JsonObject req) {
        JsonObject c = data.getAsJsonObject("config");
        String keyword = str(req, "keyword");
        JsonArray entries = c.has(keyword) ? c.getAsJsonArray(keyword).deepCopy() : new JsonArray();
        JsonObject r = ok();
        r.add("data", entries);
        return r;
    }

    private JsonObject videoList(JsonObject req) {
        String categoryId = str(req, "categoryId");
        List<JsonObject> match = new ArrayList<>();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (categoryId.equals(str(v.getAsJsonObject(), "categoryId"))) match.add(v.getAsJsonObject());
        }
        List<JsonObject> shown = match;
        if (!str(req, "pageSize").isEmpty()) {
            Integer size = positive(str(req, "pageSize"), 0);
            Integer index = positive(str(req, "pageIndex"), 1);
            if (size == null || index == null) return fail("1", "分页参数无效");
            shown = page(match, index, size);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject v : shown) rows.add(v.deepCopy());
        JsonObject r = ok();
        r.addProperty("total", String.valueOf(match.size()));
        r.add("rows", rows);
        return r;
    }

    private JsonObject login(JsonObject req) {
        String account = str(req, "loginAccount");
        if (account.isEmpty()) return fail("1", "登录账号不能为空");
        String key = str(req, "accountType") + "\u0000" + account;
        JsonObject user = usersByAccount.get(key);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("key", key);
            String nick = str(req, "nickName");
            user.addProperty("userName", nick.isEmpty() ? account : nick);
            user.addProperty("avatar", str(req, "avatar"));
            usersByAccount.put(key, user);
        }
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        JsonObject r = ok();
        r.addProperty("data", token);
        return r;
    }

    private JsonObject userInfo(JsonObject req) {
        JsonObject user = usersByToken.get(str(req, "token"));
        if (user == null) return fail("1", "token无效");
        JsonObject info = new JsonObject();
        info.addProperty("userName", str(user, "userName"));
        info.addProperty("avatar", str(user, "avatar"));
        info.addProperty("userType", "0");
        info.addProperty("endDate", "");
        JsonObject r = ok();
        r.add("data", info);
        return r;
    }

    private JsonObject logoff(JsonObject req) {
        JsonObject user = usersByToken.get(str(req, "token"));
        if (user == null) return fail("1", "token无效");
        usersByAccount.remove(str(user, "key"));
        for (Iterator<JsonObject> it = usersByToken.values().iterator(); it.hasNext(); ) {
            if (it.next() == user) it.remove();
        }
        return ok();
    }

    private JsonObject feedbackAdd(JsonObject req) {
        if (str(req, "phone_num").isEmpty()) return fail("1", "联系方式不能为空");
        if (str(req, "feed_back").isEmpty()) return fail("1", "反馈内容不能为空");
        JsonObject row = new JsonObject();
        row.addProperty("seq", ++seq);
        row.addProperty("imei", str(req, "imei"));
        row.addProperty("phone_num", str(req, "phone_num"));
        row.addProperty("feed_back", str(req, "feed_back"));
        row.addProperty("createTime", now());
        feedbacks.add(row);
        return ok();
    }

    private JsonObject feedbackList(JsonObject req) {
        String imei = str(req, "imei");
        Integer size = positive(str(req, "pageSize"), 10);
        Integer index = positive(str(req, "pageIndex"), 1);
        if (size == null || index == null) return fail("1", "分页参数无效");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = feedbacks.size() - 1; i >= 0; i--) { // stored by seq, so this is newest first
            if (imei.equals(str(feedbacks.get(i), "imei"))) mine.add(feedbacks.get(i));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject f : page(mine, index, size)) {
            JsonObject row = new JsonObject();
            row.addProperty("phone_num", str(f, "phone_num"));
            row.addProperty("feed_back", str(f, "feed_back"));
            row.addProperty("createTime", str(f, "createTime"));
            rows.add(row);
        }
        JsonObject r = ok();
        r.addProperty("total", String.valueOf(mine.size()));
        r.add("rows", rows);
        return r;
    }

    private JsonObject deviceAdd(JsonObject req) {
        if (str(req, "deviceNo").isEmpty()) return fail("1", "设备号不能为空");
        JsonObject d = new JsonObject();
        d.addProperty("deviceNo", str(req, "deviceNo"));
        d.addProperty("deviceName", str(req, "deviceName"));
        d.addProperty("channelId", str(req, "channelId"));
        d.addProperty("createTime", now());
        devices.add(d);
        return ok();
    }

    private JsonObject orderCreate(JsonObject req) {
        String token = str(req, "token");
        if (!usersByToken.containsKey(token)) return fail("1", "请先登录");
        JsonObject product = null;
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (str(p.getAsJsonObject(), "productId").equals(str(req, "productId"))) product = p.getAsJsonObject();
        }
        if (product == null) return fail("1", "商品不存在");
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", String.format("SMK%06d%s", ++seq, id.substring(0, 12)));
        order.addProperty("prepayid", "wx" + id);
        order.addProperty("productId", str(product, "productId"));
        order.addProperty("price", str(product, "price"));
        order.addProperty("payType", str(req, "payType"));
        order.addProperty("token", token);
        orders.add(order);
        JsonObject out = new JsonObject(); // mwebUrl left out (reads as null)
        out.addProperty("outTradeNo", str(order, "outTradeNo"));
        out.addProperty("prepayid", str(order, "prepayid"));
        out.addProperty("payDomain", str(data, "payDomain"));
        JsonObject r = ok();
        r.add("data", out);
        return r;
    }

    private JsonObject adsense(JsonObject req) {
        JsonObject placements = data.getAsJsonObject("placements");
        String code = str(req, "adsenseCode");
        if (!placements.has(code)) return fail("1", "无广告位");
        JsonObject r = ok();
        r.add("data", placements.getAsJsonObject(code).deepCopy());
        return r;
    }

    private JsonObject bilibili(JsonObject req) {
        String sourceLink = str(req, "sourceLink");
        if (sourceLink.isEmpty()) return fail("1", "sourceLink不能为空");
        for (JsonElement v : data.getAsJsonArray("videos")) {
            JsonObject video = v.getAsJsonObject();
            if (sourceLink.equals(str(video, "sourceLink")) && !str(video, "playUrl").isEmpty()) {
                JsonObject r = ok();
                r.addProperty("data", str(video, "playUrl"));
                return r;
            }
        }
        return fail("1", "未找到该视频的播放地址");
    }

    // ---- helpers ----

    private JsonObject firstConfigEntry(String keyword) {
        JsonObject c = data.getAsJsonObject("config");
        if (!c.has(keyword)) c.add(keyword, new JsonArray());
        JsonArray entries = c.getAsJsonArray(keyword);
        if (entries.size() == 0) entries.add(new JsonObject());
        return entries.get(0).getAsJsonObject();
    }

    /** The member as a string; "" when missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Parses a positive int; def when empty; null when invalid. */
    private static Integer positive(String s, int def) {
        if (s.isEmpty()) return def > 0 ? def : null;
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The index-th page (from 1) of size items; empty past the end. */
    private static List<JsonObject> page(List<JsonObject> all, int index, int size) {
        int from = Math.min((index - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("msg", "成功");
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }
}

/*
 * Stand-in for the app's REST backend (the server behind network/APPService, base URL in network/Http).
 * The real server is not available, so this small HTTP server on 127.0.0.1 answers every APPService
 * endpoint from in-memory state seeded from backend-data.json (class path, or stubs/resources/, or
 * the file named by the system property "backend.data"). Answers are {code, message, data}; code "0"
 * means success. Images and media are placeholder files the server generates under /files/.
 * Nothing here marks an order paid, grants VIP or gives cobbles by itself: only the tests' helper
 * stubs.backend.BackendControls (under src/test: setCobbles, markPaid, ...) changes that state.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendServer {

    static final long DAY = 24L * 60 * 60 * 1000;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---------------------------------------------------------------- state
    static final class User {
        long id, inviterId, created;
        String phone, userName, userPassword, nickname, coverUrl, address = "", qq = "";
        String wxopenid = "", wxUnionid = "", qqopenid = "", weixin = "", idnumber = "", cardFront = "", cardReverse = "";
        String startTime = "", endTime = "";
        int sex, isVip, isPartner, validStatus = 1, teamCount, partnerStep, partnerAuth;
        double score, commission;
        final Set<Long> purchased = new HashSet<>(), readNotices = new HashSet<>(), downloads = new HashSet<>();
        final LinkedHashMap<Long, Long> collects = new LinkedHashMap<>();   // courseId -> time
        final Set<String> signDates = new HashSet<>();
        final Map<String, String> partnerApply = new LinkedHashMap<>();
    }

    static final class Chapter { long audioId, videoId; String name, audioTimes, videoTimes; int free; }

    static final class Course {
        long id, typeId, created; String name, author, content, detail; double price, cobble; int playNum, downloadCount;
        final List<Chapter> chapters = new ArrayList<>();
        final Set<Long> praisers = new HashSet<>(), collectors = new HashSet<>();
    }

    static final class Reply {
        long id, commentId, userId, replyUserId, created; String userNickName, replyUserNickname, content;
        final Set<Long> praisers = new HashSet<>();
    }

    static final class Comment {
        long id, courseId, userId, created; String nickName, content; int isQuality;
        final Set<Long> praisers = new HashSet<>(); final List<Reply> replies = new ArrayList<>();
    }

    static final class Notice { long id, userId, activityId, created; boolean sys; String type, title, content; }

    static final class Order {
        long id, userId, courseId, created, paidAt; String orderNo, orderName, orderUrl = "", prepayId = "";
        double money; int type, payType, status;
    }

    static final class SmsCode { String code; long expires; }

    static final class WxAccount { String openid, unionid, nickname; int sex; }

    final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final long startedAt = System.currentTimeMillis();
    private final Map<Long, User> users = new TreeMap<>();
    final Map<Long, Course> courses = new TreeMap<>();
    private final List<JsonObject> courseTypes = new ArrayList<>(), districts = new ArrayList<>();
    final List<JsonObject> adverts = new ArrayList<>();
    private final Map<Integer, JsonObject> rules = new HashMap<>();
    private final Map<Long, JsonObject> activities = new TreeMap<>();
    final Map<Long, Notice> notices = new TreeMap<>();
    private final Map<Long, Comment> comments = new TreeMap<>();
    private final Map<Long, Reply> replies = new TreeMap<>();
    final Map<Long, Order> orders = new TreeMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();                  // phone|type -> code
    private final Map<String, Long> tokens = new HashMap<>();              // access token -> user id
    final Map<String, WxAccount> wxCodes = new HashMap<>();                // one-time WeChat auth code -> account
    private final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>(), histories = new ArrayList<>();
    private final List<Map<String, Object>> invitations = new ArrayList<>();
    private JsonObject vip, partner, pay;
    long discountEnd;
    private long nextUserId, nextCommentId, nextReplyId, nextOrderId = 1000, nextUploadId = 1;

    volatile int mediaDelayMs;
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    // ---------------------------------------------------------------- start / stop
    public static BackendServer start(int port) {
        BackendServer b = new BackendServer();
        b.load();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on port " + port, e);
        }
        b.base = "http://127.0.0.1:" + b.server.getAddress().getPort() + "/";
        b.routes();
        b.server.createContext("/", b::handle);
        b.executor = Executors.newFixedThreadPool(8);
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    public int getPort() { return server.getAddress().getPort(); }

    /** Base URL with the trailing slash Retrofit needs, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() { return base; }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + b.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed data
    private void load() {
        JsonObject d;
        try (Reader r = openData()) {
            d = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend-data.json", e);
        }
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("id").getAsLong(), str(o, "phone"), startedAt - o.get("daysAgo").getAsLong() * DAY);
            u.nickname = text(o, "nickname"); u.sex = o.get("sex").getAsInt(); u.address = text(o, "address"); u.qq = text(o, "qq");
            u.wxopenid = text(o, "wxopenid"); u.wxUnionid = text(o, "wxUnionid"); u.weixin = text(o, "weixin"); u.qqopenid = text(o, "qqopenid");
            u.inviterId = o.has("inviterId") ? o.get("inviterId").getAsLong() : 0;
            for (JsonElement s : o.getAsJsonArray("signDaysAgo")) u.signDates.add(day(startedAt - s.getAsLong() * DAY));
        }
        d.getAsJsonArray("courseTypes").forEach(e -> courseTypes.add(e.getAsJsonObject()));
        for (JsonElement e : d.getAsJsonArray("courses")) {
            JsonObject o = e.getAsJsonObject();
            Course c = new Course();
            c.id = o.get("id").getAsLong(); c.typeId = o.get("typeId").getAsLong(); c.name = str(o, "name"); c.author = str(o, "author");
            c.content = str(o, "content"); c.detail = str(o, "detail"); c.price = o.get("price").getAsDouble(); c.cobble = o.get("cobble").getAsDouble();
            c.playNum = o.get("playNum").getAsInt(); c.downloadCount = o.get("downloadCount").getAsInt();
            c.created = startedAt - o.get("daysAgo").getAsLong() * DAY;
            int i = 0;
            for (JsonElement ce : o.getAsJsonArray("chapters")) {
                JsonObject co = ce.getAsJsonObject(); Chapter ch = new Chapter(); i++;
                ch.name = str(co, "name"); ch.free = co.get("free").getAsInt();
                ch.audioTimes = str(co, "audio"); ch.videoTimes = str(co, "video");
                ch.audioId = c.id * 100 + i; ch.videoId = c.id * 100 + 50 + i;
                c.chapters.add(ch);
            }
            courses.put(c.id, c);
        }
        d.getAsJsonArray("adverts").forEach(e -> adverts.add(e.getAsJsonObject()));
        d.getAsJsonArray("districts").forEach(e -> districts.add(e.getAsJsonObject()));
        d.getAsJsonArray("rules").forEach(e -> rules.put(e.getAsJsonObject().get("type").getAsInt(), e.getAsJsonObject()));
        vip = d.getAsJsonObject("vip"); partner = d.getAsJsonObject("partner"); pay = d.getAsJsonObject("pay");
        for (JsonElement e : d.getAsJsonArray("activities")) {
            JsonObject o = e.getAsJsonObject();
            long day0 = startedAt + o.get("daysAhead").getAsLong() * DAY;
            o.addProperty("time", day(day0) + " " + String.format("%02d:00", o.get("hour").getAsInt()));
            activities.put(o.get("id").getAsLong(), o);
        }
        for (JsonElement e : d.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject(); Notice n = new Notice();
            n.id = o.get("id").getAsLong(); n.sys = o.get("sys").getAsBoolean(); n.userId = o.has("userId") ? o.get("userId").getAsLong() : 0;
            n.type = str(o, "type"); n.title = str(o, "title"); n.content = str(o, "content");
            n.activityId = o.has("activityId") ? o.get("activityId").getAsLong() : 0;
            n.created = startedAt - o.get("daysAgo").getAsLong() * DAY - n.id * 60_000L;
            notices.put(n.id, n);
        }
        for (JsonElement e : d.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject(); Comment c = new Comment();
            c.id = o.get("id").getAsLong(); c.courseId = o.get("courseId").getAsLong(); c.userId = o.get("userId").getAsLong();
            c.nickName = users.get(c.userId).nickname; c.content = str(o, "content"); c.isQuality = o.get("isQuality").getAsInt();
            c.created = startedAt - o.get("daysAgo").getAsLong() * DAY;
            for (JsonElement re : o.getAsJsonArray("replies")) {
                JsonObject ro = re.getAsJsonObject(); Reply r = new Reply();
                r.id = ro.get("id").getAsLong(); r.commentId = c.id; r.userId = ro.get("userId").getAsLong();
                r.userNickName = users.get(r.userId).nickname; r.replyUserId = c.userId; r.replyUserNickname = c.nickName;
                r.content = str(ro, "content"); r.created = startedAt - ro.get("daysAgo").getAsLong() * DAY + r.id * 60_000L;
                c.replies.add(r); replies.put(r.id, r);
            }
            comments.put(c.id, c);
        }
        nextUserId = users.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        nextCommentId = comments.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        nextReplyId = replies.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
    }

    private static Reader openData() throws IOException {
        String prop = System.getProperty("backend.data");
        if (prop != null) return Files.newBufferedReader(Paths.get(prop), StandardCharsets.UTF_8);
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        if (in != null) return new InputStreamReader(in, StandardCharsets.UTF_8);
        Path p = Paths.get("stubs/resources/backend-data.json");
        if (!Files.exists(p)) p = Paths.get("/work/main/stubs/resources/backend-data.json");
        return Files.newBufferedReader(p, StandardCharsets.UTF_8);
    }

    private User newUser(long id, String phone, long created) {
        User u = new User();
        u.id = id; u.phone = phone; u.userName = phone; u.created = created;
        u.userPassword = randomHex(8); u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.coverUrl = "files/avatar-" + id + ".png";
        users.put(id, u);
        return u;
    }

    // ---------------------------------------------------------------- HTTP plumbing
    /** One request: merged query + form fields, the uploaded file (if any), and the acting user. */
    static final class Req {
        final Map<String, String> p = new HashMap<>(); User user; String fileName; byte[] file;
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        boolean has(String k) { return !s(k).isEmpty(); }
        long l(String k, long def) { try { return has(k) ? (long) Double.parseDouble(s(k)) : def; } catch (NumberFormatException e) { return def; } }
        int i(String k, int def) { return (int) l(k, def); }
        double d(String k, double def) { try { return has(k) ? Double.parseDouble(s(k)) : def; } catch (NumberFormatException e) { return def; } }
    }

    private static final class Route { final String verb; final boolean auth; final Function<Req, Object> fn;
        Route(String verb, boolean auth, Function<Req, Object> fn) { this.verb = verb; this.auth = auth; this.fn = fn; } }

    private final Map<String, Route> routes = new HashMap<>();

    private void post(String path, Function<Req, Object> fn) { routes.put(path, new Route("POST", false, fn)); }
    private void postAuth(String path, Function<Req, Object> fn) { routes.put(path, new Route("POST", true, fn)); }
    private void getAuth(String path, Function<Req, Object> fn) { routes.put(path, new Route("GET", true, fn)); }
    private void get(String path, Function<Req, Object> fn) { routes.put(path, new Route("GET", false, fn)); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/")) { serveFile(ex, path.substring(6)); return; }
            Route route = routes.get(path);
            if (route == null) { send(ex, 404, "application/json;charset=UTF-8", json(err("7", "接口不存在: " + path))); return; }
            if (!route.verb.equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "application/json;charset=UTF-8", json(err("8", "请求方式不支持: " + ex.getRequestMethod()))); return;
            }
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) parseMultipart(ct, body, r);
            else parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            Object answer;
            synchronized (lock) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
                Long uid = token.isEmpty() ? null : tokens.get(token);
                r.user = uid == null ? null : users.get(uid);
                if (route.auth && r.user == null) {
                    if (token.isEmpty()) answer = err("4", "请先登录");
                    else { Map<String, Object> m = err("5", "登录已过期，请重新登录"); m.put("status", 403); answer = m; }
                } else {
                    answer = route.fn.apply(r);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", json(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", json(err("9", "服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // a HEAD answer carries the body's length in the header alone (the server sends no body for it)
        if ("HEAD".equals(ex.getRequestMethod())) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static byte[] json(Object o) { return GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty() || s.trim().startsWith("{")) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Minimal multipart/form-data reader: text parts become fields, a part with a filename becomes the upload. */
    private static void parseMultipart(String ct, byte[] body, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) { r.fileName = filename; r.file = data; if (name != null) r.p.put(name, filename); }
            else if (name != null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- placeholder files
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] up;
        synchronized (lock) { up = uploads.get(name); }
        if (up != null) { send(ex, 200, mime(name), up); return; }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(cover|avatar|advert)-(\\d+)\\.png|(audio)-(\\d+)\\.wav|(video)-(\\d+)\\.mp4").matcher(name);
        if (!m.matches()) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        if (m.group(1) != null) {
            boolean avatar = m.group(1).equals("avatar");
            send(ex, 200, "image/png", png(avatar ? 96 : 320, avatar ? 96 : 180, name.hashCode()));
        } else if (m.group(3) != null) {
            int seconds;
            synchronized (lock) { seconds = chapterSeconds(Long.parseLong(m.group(4)), true); }
            if (seconds < 0) { send(ex, 404, "text/plain", new byte[0]); return; }
            if (mediaDelayMs > 0) sendSlowly(ex, "audio/wav", silentWav(seconds));
            else send(ex, 200, "audio/wav", silentWav(seconds));
        } else {
            int seconds;
            synchronized (lock) { seconds = chapterSeconds(Long.parseLong(m.group(6)), false); }
            if (seconds < 0) { send(ex, 404, "text/plain", new byte[0]); return; }
            send(ex, 200, "video/mp4", placeholderMp4(seconds));
        }
    }

    /** Sends the body in 16 KB pieces, each after mediaDelayMs, as a slow network would. */
    private void sendSlowly(HttpExchange ex, String type, byte[] body) throws IOException {
        if ("HEAD".equals(ex.getRequestMethod())) { send(ex, 200, type, body); return; }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            for (int i = 0; i < body.length; i += 16384) {
                try { Thread.sleep(mediaDelayMs); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
                os.write(body, i, Math.min(16384, body.length - i));
                os.flush();
            }
        }
    }

    private int chapterSeconds(long fileId, boolean audio) {
        for (Course c : courses.values())
            for (Chapter ch : c.chapters)
                if (audio ? ch.audioId == fileId && ch.audioTimes != null : ch.videoId == fileId && ch.videoTimes != null)
                    return seconds(audio ? ch.audioTimes : ch.videoTimes);
        return -1;
    }

    private static int seconds(String mmss) {
        String[] a = mmss.split(":");
        return Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]);
    }

    private static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    static byte[] png(int w, int h, int seed) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((seed & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    /** Silent 8 kHz 8-bit mono PCM WAV of the given length (the chapter's length). */
    static byte[] silentWav(int seconds) {
        int rate = 8000, n = rate * Math.max(1, seconds);
        byte[] b = new byte[44 + n];
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        bb.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        bb.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        java.util.Arrays.fill(b, 44, b.length, (byte) 0x80);
        return b;
    }

    /**
     * A placeholder MP4 as long as the chapter: one MPEG-1 video track ('m1v ') of one 1-byte sample a
     * second, with no picture in it. Players read its length and can seek in it; a device without a
     * decoder for it still runs through it on the player's clock.
     */
    static byte[] placeholderMp4(int seconds) {
        int n = Math.max(1, seconds), timescale = 1000;
        byte[] ftyp = box("ftyp", ascii("isom"), u32(0x200), ascii("isomiso2mp41"));
        byte[] entry = box("m1v ", new byte[6], u16(1), new byte[16], u16(16), u16(16), u32(0x480000), u32(0x480000),
                u32(0), u16(1), new byte[32], u16(0x18), u16(0xffff));
        java.util.function.IntFunction<byte[]> moov = chunkOffset -> box("moov",
                box("mvhd", u32(0), u32(0), u32(0), u32(timescale), u32(n * timescale), u32(0x10000), u16(0x100), new byte[10],
                        matrix(), new byte[24], u32(2)),
                box("trak",
                        box("tkhd", u32(7), u32(0), u32(0), u32(1), u32(0), u32(n * timescale), new byte[8], u16(0), u16(0), u16(0),
                                u16(0), matrix(), u32(16 << 16), u32(16 << 16)),
                        box("mdia",
                                box("mdhd", u32(0), u32(0), u32(0), u32(timescale), u32(n * timescale), u16(0x55c4), u16(0)),
                                box("hdlr", u32(0), u32(0), ascii("vide"), new byte[12], new byte[1]),
                                box("minf",
                                        box("vmhd", u32(1), u16(0), new byte[6]),
                                        box("dinf", box("dref", u32(0), u32(1), box("url ", u32(1)))),
                                        box("stbl",
                                                box("stsd", u32(0), u32(1), entry),
                                                box("stts", u32(0), u32(1), u32(n), u32(timescale)),
                                                box("stsc", u32(0), u32(1), u32(1), u32(n), u32(1)),
                                                box("stsz", u32(0), u32(1), u32(n)),
                                                box("stco", u32(0), u32(1), u32(chunkOffset)))))));
        int offset = ftyp.length + moov.apply(0).length + 8;
        return concat(ftyp, moov.apply(offset), box("mdat", new byte[n]));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(u32(8 + body.length), ascii(type), body);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    private static byte[] u32(int v) { return java.nio.ByteBuffer.allocate(4).putInt(v).array(); }

    private static byte[] u16(int v) { return java.nio.ByteBuffer.allocate(2).putShort((short) v).array(); }

    private static byte[] ascii(String s) { return s.getBytes(StandardCharsets.US_ASCII); }

    private static byte[] matrix() { return concat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000)); }

    // ---------------------------------------------------------------- answer helpers
    static Map<String, Object> ok(Object data) { Map<String, Object> m = new LinkedHashMap<>(); m.put("code", "0"); m.put("message", "成功"); m.put("data", data); return m; }

    static Map<String, Object> err(String code, String message) { Map<String, Object> m = new LinkedHashMap<>(); m.put("code", code); m.put("message", message); return m; }

    static Map<String, Object> fail(String message) { return err("1", message); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> Map<String, Object> page(List<T> all, Req r, Function<T, Object> row) {
        int size = Math.max(1, r.i("size", 10)), current = Math.max(1, r.i("current", 1));
        int total = all.size(), pages = (total + size - 1) / size;
        List<Object> records = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(total, current * size); i++) records.add(row.apply(all.get(i)));
        return obj("records", records, "total", total, "size", size, "current", current, "pages", pages);
    }

    private String abs(String url) { return url == null || url.isEmpty() || url.startsWith("http") ? url : base + url; }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    static String day(long millis) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis)); }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    private static String text(JsonObject o, String k) { String v = str(o, k); return v == null ? "" : v; }

    String randomHex(int bytes) { byte[] b = new byte[bytes]; random.nextBytes(b); return hex(b); }

    private static String hex(byte[] b) { StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }

    private static String digest(String algo, String s) {
        try { return hex(MessageDigest.getInstance(algo).digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private static boolean validPhone(String phone) { return phone.matches("1\\d{10}"); }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** An auth endpoint's userId/id field must name the user of the token (when the field is sent). */
    private static Map<String, Object> checkSelf(Req r, String key) {
        return r.has(key) && r.l(key, -1) != r.user.id ? fail("用户信息不一致") : null;
    }

    /** The user's VIP flag follows the stored end time: expired VIP reads as 0. */
    private void refreshVip(User u) {
        if (u.isVip == 1 && !u.endTime.isEmpty() && u.endTime.compareTo(time(System.currentTimeMillis())) < 0) u.isVip = 0;
    }

    private Map<String, Object> userJson(User u, boolean withPassword) {
        refreshVip(u);
        Map<String, Object> m = obj("id", u.id, "userName", u.userName, "nickname", u.nickname, "coverUrl", abs(u.coverUrl), "sex", u.sex,
                "score", u.score, "address", u.address, "qq", u.qq, "openid", u.wxopenid, "unionid", u.wxUnionid, "phone", u.phone,
                "isVip", u.isVip, "isPartner", u.isPartner, "validStatus", u.validStatus, "idnumber", u.idnumber,
                "cardFront", abs(u.cardFront), "cardReverse", abs(u.cardReverse), "teamCount", u.teamCount,
                "collectCount", u.collects.size(), "downloadCount", u.downloads.size(), "weixin", u.weixin,
                "wxopenid", u.wxopenid, "qqopenid", u.qqopenid, "commission", u.commission,
                "createTime", time(u.created), "startTime", u.startTime, "endTime", u.endTime);
        if (withPassword) m.put("userPassword", u.userPassword);
        return m;
    }

    private Map<String, Object> courseRow(Course c, User u) {
        return obj("id", c.id, "typeId", c.typeId, "name", c.name, "author", c.author, "content", c.content,
                "coverUrl", base + "files/cover-" + c.id + ".png", "createTime", time(c.created), "playNum", c.playNum,
                "downloadCount", c.downloadCount, "price", c.price, "cobble", c.cobble, "isFree", c.price == 0 ? 1 : 0,
                "praiseCount", c.praisers.size(), "collectCount", c.collectors.size(), "commentCount", commentCount(c.id),
                "isPurchase", u != null && u.purchased.contains(c.id) ? 1 : 0);
    }

    private int commentCount(long courseId) { return (int) comments.values().stream().filter(c -> c.courseId == courseId).count(); }

    /** Sort by heatNumber (play count) or time (creation); 0 = descending (the default), 1 = ascending. */
    private static List<Course> sorted(List<Course> list, Req r) {
        Comparator<Course> cmp;
        int dir;
        if (r.has("heatNumber")) { cmp = Comparator.comparingInt(c -> c.playNum); dir = r.i("heatNumber", 0); }
        else { cmp = Comparator.comparingLong(c -> c.created); dir = r.i("time", 0); }
        list.sort(dir == 1 ? cmp.thenComparingLong(c -> c.id) : cmp.reversed().thenComparingLong(c -> c.id));
        return list;
    }

    private Map<String, Object> replyJson(Reply x, User viewer) {
        User w = users.get(x.userId);
        return obj("id", x.id, "commentId", x.commentId, "userId", x.userId, "userNickName", x.userNickName,
                "userPicture", w == null ? "" : abs(w.coverUrl), "replyUserId", x.replyUserId, "replyUserNickname", x.replyUserNickname,
                "content", x.content, "createTime", time(x.created), "praiseCount", x.praisers.size(),
                "isPraise", viewer != null && x.praisers.contains(viewer.id) ? 1 : 0);
    }

    private Map<String, Object> commentJson(Comment c, User viewer, List<Object> replyList) {
        User w = users.get(c.userId);
        return obj("id", c.id, "courseId", c.courseId, "userId", c.userId, "nickName", c.nickName,
                "userPicture", w == null ? "" : abs(w.coverUrl), "content", c.content, "createTime", time(c.created),
                "praiseCount", c.praisers.size(), "isPraise", viewer != null && c.praisers.contains(viewer.id) ? 1 : 0,
                "replyNum", c.replies.size(), "isQuality", c.isQuality, "commentReplyList", replyList);
    }

    private Map<String, Object> noticeJson(Notice n, User viewer) {
        return obj("id", n.id, "type", n.type, "title", n.title, "content", n.content, "createTime", time(n.created),
                "isRead", viewer != null && viewer.readNotices.contains(n.id) ? 1 : 0, "activityId", n.activityId, "userId", n.userId);
    }

    private Map<String, Object> activityJson(JsonObject a) {
        long id = a.get("id").getAsLong();
        return obj("id", id, "name", str(a, "name"), "time", str(a, "time"), "address", str(a, "address"),
                "content", str(a, "content"), "coverUrl", base + "files/cover-" + (900 + id) + ".png");
    }

    /** Checks (and on success consumes) the SMS code sent to phone for type. */
    private Map<String, Object> checkSms(String phone, String type, String code) {
        SmsCode sc = smsCodes.get(phone + "|" + type);
        if (code.isEmpty()) return err("2", "请输入验证码");
        if (sc == null || sc.expires < System.currentTimeMillis()) return err("2", "验证码已失效，请重新获取");
        if (!sc.code.equals(code)) return err("2", "验证码错误");
        smsCodes.remove(phone + "|" + type);
        return null;
    }

    private String issueSms(String phone, String type) {
        SmsCode sc = new SmsCode();
        sc.code = String.valueOf(100000 + random.nextInt(900000));
        sc.expires = System.currentTimeMillis() + 5 * 60_000L;
        smsCodes.put(phone + "|" + type, sc);
        System.out.println("[backend] sms code for " + phone + ": " + sc.code);
        return sc.code;
    }

    User byPhone(String phone) { return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null); }

    private Order newOrder(User u, int type, int payType, long courseId, double money, String name) {
        Order o = new Order();
        o.id = nextOrderId++; o.userId = u.id; o.type = type; o.payType = payType; o.courseId = courseId; o.money = money;
        o.orderName = name; o.created = System.currentTimeMillis();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + o.id;
        orders.put(o.id, o);
        return o;
    }

    /** Applies what a paid order buys: the course, a VIP year, or the partner deposit. */
    void fulfil(Order o) {
        User u = users.get(o.userId);
        o.status = 1; o.paidAt = System.currentTimeMillis();
        if (o.type == 1 || o.type == 2) u.purchased.add(o.courseId);
        else if (o.type == 4 || o.type == 6) extendVip(u, vip.get("days").getAsInt());
        else if (o.type == 3 && u.partnerStep == 1) u.partnerStep = 2;
    }

    private void extendVip(User u, int days) {
        refreshVip(u);
        long now = System.currentTimeMillis();
        long from = now;
        if (u.isVip == 1 && !u.endTime.isEmpty()) {
            try { from = Math.max(now, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(u.endTime).getTime()); }
            catch (java.text.ParseException ignored) { from = now; }
        } else u.startTime = time(now);
        u.isVip = 1;
        u.endTime = time(from + days * DAY);
    }

    private Order findOrder(User u, String idOrNo) {
        for (Order o : orders.values())
            if (o.userId == u.id && (String.valueOf(o.id).equals(idOrNo) || o.orderNo.equals(idOrNo))) return o;
        return null;
    }

    private WxAccount wxByCode(String code) { return wxCodes.remove(code); }

    // ---------------------------------------------------------------- endpoints
    private void routes() {
        // ----- account
        post("system/smsCode", r -> {
            String phone = r.s("phone"), type = r.has("type") ? r.s("type") : "login";
            if (!validPhone(phone)) return fail("手机号格式不正确");
            if (!type.equals("login") && byPhone(phone) == null) return fail("该手机号未注册");
            issueSms(phone, type);
            return ok(null);
        });
        post("user/login", r -> {
            String phone = r.s("phone");
            if (!validPhone(phone)) return fail("手机号格式不正确");
            Map<String, Object> bad = checkSms(phone, "login", r.s("code"));
            if (bad != null) return bad;
            User u = byPhone(phone);
            if (u == null) u = newUser(nextUserId++, phone, System.currentTimeMillis());
            return ok(userJson(u, true));
        });
        post("auth/authorize", r -> {
            User u = users.values().stream().filter(x -> x.userName.equals(r.s("user_name"))).findFirst().orElse(null);
            if (u == null || !u.userPassword.equals(r.s("user_password"))) return fail("用户名或密码错误");
            String token = randomHex(16);
            tokens.put(token, u.id);
            return ok(obj("access_token", token, "token_type", "bearer", "expires_in", 30 * 24 * 3600, "scope", "app", "userId", u.id));
        });
        post("user/checkUser", r -> {
            int platform = r.i("unionid", 0);
            String openid = r.s("openid"), wxUnionid = r.s("wxUnionid");
            if (openid.isEmpty() || (platform != 1 && platform != 2)) return fail("参数错误");
            User u = users.values().stream().filter(x -> platform == 2 ? openid.equals(x.qqopenid)
                    : (!wxUnionid.isEmpty() && wxUnionid.equals(x.wxUnionid)) || openid.equals(x.wxopenid)).findFirst().orElse(null);
            return u == null ? err("3", "该账号未绑定手机号") : ok(userJson(u, true));
        });
        post("user/bindPhone", r -> {
            String phone = r.s("phone"), openid = r.s("openid");
            int platform = r.i("unionid", 0);
            if (!validPhone(phone)) return fail("手机号格式不正确");
            if (openid.isEmpty() || (platform != 1 && platform != 2)) return fail("参数错误");
            Map<String, Object> bad = checkSms(phone, "login", r.s("code"));
            if (bad != null) return bad;
            User u = byPhone(phone);
            if (u != null && !(platform == 1 ? u.wxopenid : u.qqopenid).isEmpty()
                    && !(platform == 1 ? u.wxopenid : u.qqopenid).equals(openid)) return fail("该手机号已绑定其他账号");
            boolean created = u == null;
            if (created) u = newUser(nextUserId++, phone, System.currentTimeMillis());
            if (platform == 1) { u.wxopenid = openid; u.wxUnionid = r.s("wxUnionid"); if (u.weixin.isEmpty()) u.weixin = r.s("nickname"); }
            else u.qqopenid = openid;
            if (created && r.has("nickname")) u.nickname = r.s("nickname");
            if (created && r.has("coverUrl")) u.coverUrl = r.s("coverUrl");
            if (created && r.has("sex")) u.sex = r.i("sex", 0);
            return ok(userJson(u, true));
        });
        post("weixin/androinLogin", r -> {
            WxAccount a = wxByCode(r.s("code"));
            if (a == null) return err("6", "微信授权码无效");
            return ok(obj("openid", a.openid, "unionid", a.unionid, "nickname", a.nickname, "sex", a.sex,
                    "headimgurl", base + "files/avatar-" + (1000 + Math.abs(a.openid.hashCode() % 1000)) + ".png"));
        });
        postAuth("user/bindWeixin", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            WxAccount a = wxByCode(r.s("code"));
            if (a == null) return err("6", "微信授权码无效");
            boolean taken = users.values().stream().anyMatch(x -> x.id != r.user.id && a.openid.equals(x.wxopenid));
            if (taken) return fail("该微信已绑定其他账号");
            r.user.wxopenid = a.openid; r.user.wxUnionid = a.unionid; r.user.weixin = a.nickname;
            return ok(null);
        });
        postAuth("user/code", r -> {
            if (!r.s("phone").equals(r.user.phone)) return fail("手机号与当前账号不一致");
            issueSms(r.user.phone, "update");
            return ok(null);
        });
        postAuth("user/updatePhone", r -> {
            Map<String, Object> bad = checkSelf(r, "id");
            if (bad != null) return bad;
            String newPhone = r.s("newPhone");
            if (!r.s("oldPhone").equals(r.user.phone)) return fail("原手机号不正确");
            if (!validPhone(newPhone)) return fail("新手机号格式不正确");
            if (byPhone(newPhone) != null) return fail("该手机号已被使用");
            bad = checkSms(r.user.phone, "update", r.s("code"));
            if (bad != null) return bad;
            r.user.phone = newPhone; r.user.userName = newPhone;
            return ok(null);
        });
        postAuth("user/detail", r -> {
            Map<String, Object> bad = checkSelf(r, "id");
            return bad != null ? bad : ok(userJson(r.user, false));
        });
        postAuth("user/update", r -> {
            Map<String, Object> bad = checkSelf(r, "id");
            if (bad != null) return bad;
            User u = r.user;
            if (r.p.containsKey("nickname")) { if (r.s("nickname").isEmpty()) return fail("昵称不能为空"); u.nickname = r.s("nickname"); }
            if (r.p.containsKey("coverUrl") && !r.s("coverUrl").equals("null")) u.coverUrl = r.s("coverUrl");
            if (r.p.containsKey("address")) u.address = r.s("address");
            if (r.p.containsKey("qq")) u.qq = r.s("qq");
            if (r.p.containsKey("sex")) u.sex = r.i("sex", u.sex);
            return ok(null);
        });
        getAuth("user/vipInfo", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            refreshVip(r.user);
            long from = System.currentTimeMillis();
            if (r.user.isVip == 1) {
                try { from = Math.max(from, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.user.endTime).getTime()); }
                catch (java.text.ParseException ignored) { }
            }
            return ok(obj("money", vip.get("price").getAsDouble(), "score", vip.get("cobble").getAsDouble(),
                    "startDate", day(from), "endDate", day(from + vip.get("days").getAsLong() * DAY),
                    "rights", str(vip, "rights"), "detail", str(vip, "detail"), "userScore", r.user.score));
        });
        postAuth("sign/continuity", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            long now = System.currentTimeMillis();
            int today = r.user.signDates.contains(day(now)) ? 1 : 0, run = 0;
            for (long t = today == 1 ? now : now - DAY; r.user.signDates.contains(day(t)); t -= DAY) run++;
            return ok(obj("today", today, "continuity", run, "total", r.user.signDates.size()));
        });

        // ----- courses
        post("course/typeList", r -> ok(courseTypes.stream().map(t -> obj("id", t.get("id").getAsLong(), "name", str(t, "name"))).collect(Collectors.toList())));
        post("course/courseByWeek", r -> {
            Course c = courses.values().stream().max(Comparator.comparingLong(x -> x.created)).orElse(null);
            return c == null ? fail("暂无新课") : ok(courseRow(c, r.user));
        });
        post("course/recommendByRandom", r -> {
            List<Course> all = new ArrayList<>(courses.values());
            Collections.shuffle(all, random);
            return ok(all.stream().limit(4).map(c -> courseRow(c, r.user)).collect(Collectors.toList()));
        });
        post("course/pageAllCourse", r -> {
            String name = r.s("name").toLowerCase(Locale.ROOT);
            List<Course> list = courses.values().stream().filter(c -> name.isEmpty() || c.name.toLowerCase(Locale.ROOT).contains(name)).collect(Collectors.toList());
            return ok(page(sorted(list, r), r, c -> courseRow(c, r.user)));
        });
        post("course/pageByType", r -> {
            long type = r.l("id", -1);
            List<Course> list = courses.values().stream().filter(c -> type == -1 || c.typeId == type).collect(Collectors.toList());
            return ok(page(sorted(list, r), r, c -> courseRow(c, r.user)));
        });
        post("course/pageByFree", r -> {
            List<Course> list = courses.values().stream().filter(c -> c.price == 0).collect(Collectors.toList());
            return ok(page(sorted(list, r), r, c -> courseRow(c, r.user)));
        });
        post("course/detail", r -> {
            Course c = courses.get(r.l("courseId", -1));
            if (c == null) return fail("课程不存在");
            Map<String, Object> m = courseRow(c, r.user);
            List<Object> audio = new ArrayList<>(), video = new ArrayList<>();
            for (Chapter ch : c.chapters) {
                audio.add(obj("id", ch.audioId, "courseId", c.id, "name", ch.name, "isFree", ch.free,
                        "url", ch.audioTimes == null ? "" : base + "files/audio-" + ch.audioId + ".wav", "times", ch.audioTimes == null ? "" : ch.audioTimes));
                video.add(obj("id", ch.videoId, "courseId", c.id, "name", ch.name, "isFree", ch.free,
                        "url", ch.videoTimes == null ? "" : base + "files/video-" + ch.videoId + ".mp4", "times", ch.videoTimes == null ? "" : ch.videoTimes));
            }
            m.put("detail", c.detail);
            m.put("isPraise", r.user != null && c.praisers.contains(r.user.id) ? 1 : 0);
            m.put("isCollect", r.user != null && c.collectors.contains(r.user.id) ? 1 : 0);
            m.put("audioList", audio);
            m.put("videoList", video);
            return ok(m);
        });
        postAuth("course/addCollect", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            Course c = courses.get(r.l("courseId", -1));
            if (c == null) return fail("课程不存在");
            boolean set = r.i("courseStatus", 1) == 1;
            int kind = r.i("courseType", -1);
            if (kind == 0) { if (set) c.praisers.add(r.user.id); else c.praisers.remove(r.user.id); }
            else if (kind == 1) {
                if (set) { c.collectors.add(r.user.id); r.user.collects.putIfAbsent(c.id, System.currentTimeMillis()); }
                else { c.collectors.remove(r.user.id); r.user.collects.remove(c.id); }
            } else return fail("参数错误");
            return ok(null);
        });
        postAuth("course/pageByCollect", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            List<Long> ids = new ArrayList<>(r.user.collects.keySet());
            Collections.reverse(ids); // most recent first
            List<Course> list = ids.stream().map(courses::get).filter(java.util.Objects::nonNull).collect(Collectors.toList());
            return ok(page(list, r, c -> courseRow(c, r.user)));
        });
        postAuth("course/addHistory", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            Course c = courses.get(r.l("courseId", -1));
            if (c == null) return fail("课程不存在");
            long fileId = r.l("fileId", -1);
            if (c.chapters.stream().noneMatch(ch -> ch.audioId == fileId || ch.videoId == fileId)) return fail("章节不存在");
            Map<String, Object> h = histories.stream().filter(x -> (long) x.get("userId") == r.user.id && (long) x.get("fileId") == fileId).findFirst().orElse(null);
            if (h == null) { h = obj("userId", r.user.id, "courseId", c.id, "fileId", fileId); histories.add(h); c.playNum++; }
            h.put("isFinish", r.i("isFinish", 0)); h.put("playSecond", r.l("playSecond", 0)); h.put("fileSecond", r.l("fileSecond", 0));
            h.put("updateTime", time(System.currentTimeMillis()));
            return ok(null);
        });
        post("course/addDownloadCount", r -> {
            Course c = courses.get(r.l("courseId", -1));
            if (c == null) return fail("课程不存在");
            c.downloadCount++;
            if (r.user != null) r.user.downloads.add(c.id);
            return ok(c.downloadCount);
        });

        // ----- comments
        post("courseComment/pageAllCommentByCourse", r -> {
            long courseId = r.l("courseId", -1);
            List<Comment> list = comments.values().stream().filter(c -> c.courseId == courseId)
                    .sorted(Comparator.comparingInt((Comment c) -> -c.isQuality).thenComparingLong(c -> -c.created)).collect(Collectors.toList());
            return ok(page(list, r, c -> commentJson(c, r.user, c.replies.stream().map(x -> replyJson(x, r.user)).collect(Collectors.toList()))));
        });
        post("courseComment/moreCommentById", r -> {
            Comment c = comments.get(r.l("commentId", -1));
            if (c == null) return fail("评论不存在");
            Map<String, Object> p = page(c.replies, r, x -> replyJson(x, r.user));
            Map<String, Object> m = commentJson(c, r.user, castList(p.get("records")));
            m.put("current", p.get("current")); m.put("size", p.get("size")); m.put("total", p.get("total")); m.put("pages", p.get("pages"));
            return ok(m);
        });
        postAuth("courseComment/saveComment", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            if (!courses.containsKey(r.l("courseId", -1))) return fail("课程不存在");
            if (r.s("content").isEmpty()) return fail("评论内容不能为空");
            Comment c = new Comment();
            c.id = nextCommentId++; c.courseId = r.l("courseId", -1); c.userId = r.user.id; c.content = r.s("content");
            c.nickName = r.has("nickName") ? r.s("nickName") : r.user.nickname; c.created = System.currentTimeMillis();
            comments.put(c.id, c);
            return ok(null);
        });
        postAuth("courseCommentReplay/saveCommentReplay", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            Comment c = comments.get(r.l("commentId", -1));
            if (c == null) return fail("评论不存在");
            if (r.s("content").isEmpty()) return fail("回复内容不能为空");
            Reply x = new Reply();
            x.id = nextReplyId++; x.commentId = c.id; x.userId = r.user.id; x.content = r.s("content");
            x.userNickName = r.has("userNickName") ? r.s("userNickName") : r.user.nickname;
            x.replyUserId = r.l("replyUserId", c.userId); x.replyUserNickname = r.has("replyUserNickname") ? r.s("replyUserNickname") : c.nickName;
            x.created = System.currentTimeMillis();
            c.replies.add(x); replies.put(x.id, x);
            return ok(null);
        });
        postAuth("courseComment/commentGiveThumbsUp", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            Comment c = comments.get(r.l("commentId", -1));
            if (c == null) return fail("评论不存在");
            if (r.i("type", 1) == 1) c.praisers.add(r.user.id); else c.praisers.remove(r.user.id);
            return ok(null);
        });
        postAuth("courseCommentReplay/commentReplyGiveThumbsUp", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            Reply x = replies.get(r.l("commentReplyId", -1));
            if (x == null) return fail("回复不存在");
            if (r.i("type", 1) == 1) x.praisers.add(r.user.id); else x.praisers.remove(r.user.id);
            return ok(null);
        });

        // ----- adverts, rules, districts, activities, notices
        post("advertisement/listByType", r -> {
            int typeId = r.i("typeId", -1);
            return ok(adverts.stream().filter(a -> a.get("typeId").getAsInt() == typeId).map(a -> obj("id", a.get("id").getAsLong(),
                    "typeId", typeId, "name", str(a, "name"), "type", a.get("type").getAsInt(), "courseId", a.get("courseId").getAsLong(),
                    "linkUrl", str(a, "linkUrl"), "url", base + "files/advert-" + a.get("id").getAsLong() + ".png")).collect(Collectors.toList()));
        });
        post("sysCode/rule", r -> {
            JsonObject rule = rules.get(r.i("type", -1));
            return rule == null ? fail("规则不存在") : ok(obj("type", rule.get("type").getAsInt(), "remark1", str(rule, "remark1"), "remark2", str(rule, "remark2")));
        });
        post("sysCode/returnPurchaseAgreementManagement", r -> {
            JsonObject rule = rules.get(2);
            return ok(obj("type", 2, "remark1", str(rule, "remark1"), "remark2", str(rule, "remark2")));
        });
        post("district/findDistrictBypId", r -> {
            long pid = r.l("pid", 0);
            return ok(districts.stream().filter(d -> d.get("pid").getAsLong() == pid)
                    .map(d -> obj("id", d.get("id").getAsLong(), "pid", pid, "name", str(d, "name"))).collect(Collectors.toList()));
        });
        post("activity/detail", r -> {
            JsonObject a = activities.get(r.l("activityId", -1));
            return a == null ? fail("活动不存在") : ok(activityJson(a));
        });
        // The seconds left of the current discount promotion (0 when none): > 0 makes the app open the promotion page.
        get("activityDiscount/count", r -> ok((int) Math.min(Integer.MAX_VALUE, Math.max(0L, (discountEnd - System.currentTimeMillis()) / 1000))));
        // notice/page and notice/numByNoRead: type 0 = system notices, 1 = the user's own notices.
        post("notice/page", r -> {
            int type = r.i("type", 0);
            if (type != 0 && r.user == null) return r.has("userId") ? err("4", "请先登录") : fail("参数错误");
            List<Notice> list = notices.values().stream().filter(n -> type == 0 ? n.sys : !n.sys && n.userId == r.user.id)
                    .sorted(Comparator.comparingLong((Notice n) -> -n.created)).collect(Collectors.toList());
            return ok(page(list, r, n -> noticeJson(n, r.user)));
        });
        post("notice/detail", r -> {
            Notice n = notices.get(r.l("id", -1));
            if (n == null || (!n.sys && (r.user == null || r.user.id != n.userId))) return fail("消息不存在");
            return ok(noticeJson(n, r.user));
        });
        postAuth("notice/setRead", r -> {
            Notice n = notices.get(r.l("id", -1));
            if (n == null || (!n.sys && r.user.id != n.userId)) return fail("消息不存在");
            r.user.readNotices.add(n.id);
            return ok(null);
        });
        postAuth("notice/numByNoRead", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            int type = r.i("type", -1);
            return ok(notices.values().stream().filter(n -> (n.sys ? type != 1 : type != 0 && n.userId == r.user.id)
                    && !r.user.readNotices.contains(n.id)).count());
        });

        // ----- feedback, uploads, invitations, partner
        postAuth("feedback/add", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            String content = r.s("content");
            if (content.isEmpty()) return fail("请输入反馈内容");
            if (content.length() > 500) return fail("反馈内容不能超过500字");
            feedbacks.add(obj("userId", r.user.id, "content", content, "createTime", time(System.currentTimeMillis())));
            return ok(null);
        });
        postAuth("oss/uploadByByte", r -> {
            if (r.file == null || r.file.length == 0) return fail("请选择文件");
            String ext = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".bin";
            String name = "upload-" + nextUploadId++ + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".bin");
            uploads.put(name, r.file);
            return ok(base + "files/" + name);
        });
        postAuth("invitation/add", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            invitations.add(obj("userId", r.user.id, "type", r.i("type", 0), "createTime", time(System.currentTimeMillis())));
            return ok(null);
        });
        postAuth("invitation/page", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            long me = r.user.id;
            if (r.i("type", 0) == 0) {
                List<User> invited = users.values().stream().filter(u -> u.inviterId == me)
                        .sorted(Comparator.comparingLong((User u) -> -u.created)).collect(Collectors.toList());
                return ok(page(invited, r, u -> obj("id", u.id, "coverUrl", abs(u.coverUrl), "nickname", u.nickname,
                        "phone", masked(u.phone), "money", "0.00", "createTime", time(u.created))));
            }
            List<Order> paid = orders.values().stream().filter(o -> o.status == 1 && o.payType != 3 && users.get(o.userId).inviterId == me)
                    .sorted(Comparator.comparingLong((Order o) -> -o.paidAt)).collect(Collectors.toList());
            return ok(page(paid, r, o -> obj("id", o.id, "coverUrl", abs(users.get(o.userId).coverUrl), "nickname", users.get(o.userId).nickname,
                    "phone", masked(users.get(o.userId).phone), "money", money(o.money), "createTime", time(o.paidAt))));
        });
        postAuth("partner/detail", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            return ok(obj("userId", r.user.id, "step", r.user.partnerStep, "isAuth", r.user.partnerAuth,
                    "money", str(partner, "deposit"), "right", str(partner, "right"), "apply", r.user.partnerApply));
        });
        postAuth("partner/apply", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            if (r.user.partnerStep == 2 || r.user.partnerStep == 4) return fail("申请已提交，请勿重复申请");
            if (!r.has("cardFront") || !r.has("cardBack")) return fail("请上传身份证正反面照片");
            r.user.partnerApply.clear();
            r.p.forEach((k, v) -> r.user.partnerApply.put(k, v));
            r.user.cardFront = r.s("cardFront"); r.user.cardReverse = r.s("cardBack");
            if (r.has("idnumber")) r.user.idnumber = r.s("idnumber");
            r.user.partnerStep = 1; r.user.partnerAuth = 0;
            return ok(null);
        });

        // ----- orders and payment
        postAuth("orders/add", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            int type = r.i("type", -1), payType = r.i("payType", -1);
            if (payType != 1 && payType != 2) return fail("不支持的支付方式");
            double money;
            long courseId = 0;
            if (type == 1) {
                Course c = courses.get(r.l("courseId", -1));
                if (c == null) return fail("课程不存在");
                if (c.price <= 0) return fail("免费课程无需购买");
                if (r.user.purchased.contains(c.id)) return fail("您已购买该课程");
                money = c.price; courseId = c.id;
            } else if (type == 4) {
                money = vip.get("price").getAsDouble();
            } else if (type == 3) {
                if (r.user.partnerStep != 1) return fail("请先提交合伙人申请资料");
                money = Double.parseDouble(str(partner, "deposit"));
            } else return fail("订单类型错误");
            if (Math.abs(r.d("money", money) - money) > 0.001) return fail("订单金额有误");
            Order o = newOrder(r.user, type, payType, courseId, money, r.has("orderName") ? r.s("orderName") : "订单");
            o.orderUrl = r.s("orderUrl");
            return ok(obj("orderId", o.id, "orderNo", o.orderNo, "orderName", o.orderName, "money", o.money, "type", o.type,
                    "payType", o.payType, "status", o.status, "createTime", time(o.created)));
        });
        postAuth("orders/exchange", r -> {
            Map<String, Object> bad = checkSelf(r, "userId");
            if (bad != null) return bad;
            int type = r.i("type", -1);
            double cost;
            long courseId = 0;
            if (type == 2) {
                Course c = courses.get(r.l("courseId", -1));
                if (c == null) return fail("课程不存在");
                if (c.price <= 0) return fail("免费课程无需兑换");
                if (c.cobble <= 0) return fail("该课程不支持鹅卵石兑换");
                if (r.user.purchased.contains(c.id)) return fail("您已拥有该课程");
                cost = c.cobble; courseId = c.id;
            } else if (type == 6) {
                cost = vip.get("cobble").getAsDouble();
            } else return fail("兑换类型错误");
            if (r.user.score < cost) return fail("鹅卵石不足，还差" + (int) Math.ceil(cost - r.user.score) + "个");
            r.user.score -= cost;
            Order o = newOrder(r.user, type, 3, courseId, 0, r.has("orderName") ? r.s("orderName") : "鹅卵石兑换");
            fulfil(o);
            return ok(null);
        });
        getAuth("weixin/appPay", r -> {
            Order o = findOrder(r.user, r.s("orderId"));
            if (o == null) return fail("订单不存在");
            if (o.status != 0) return fail("订单已支付");
            if (Math.abs(r.d("payMoney", -1) - o.money) > 0.001) return fail("支付金额与订单不符");
            o.payType = 1;
            o.prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomHex(8);
            String nonce = randomHex(16), ts = String.valueOf(System.currentTimeMillis() / 1000);
            String appid = str(pay, "wxAppId"), partnerid = str(pay, "wxPartnerId");
            String sign = digest("MD5", "appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerid
                    + "&prepayid=" + o.prepayId + "&timestamp=" + ts + "&key=" + str(pay, "signKey")).toUpperCase(Locale.ROOT);
            return ok(obj("appid", appid, "partnerid", partnerid, "prepayid", o.prepayId, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", sign));
        });
        getAuth("alipay/appPay", r -> {
            Order o = findOrder(r.user, r.s("orderNo"));
            if (o == null) return fail("订单不存在");
            if (o.status != 0) return fail("订单已支付");
            if (Math.abs(r.d("amount", -1) - o.money) > 0.001) return fail("支付金额与订单不符");
            o.payType = 2;
            String biz = GSON.toJson(obj("out_trade_no", o.orderNo, "total_amount", money(o.money),
                    "subject", r.has("subject") ? r.s("subject") : o.orderName, "product_code", "QUICK_MSECURITY_PAY"));
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", str(pay, "alipayAppId")); p.put("biz_content", biz); p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay"); p.put("sign_type", "RSA2"); p.put("timestamp", time(System.currentTimeMillis()));
            p.put("version", "1.0"); p.put("notify_url", base + "alipay/notify");
            String plain = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
            // The sign here is the Base64 of a hex SHA-256 digest taken over the sorted parameters
            // followed by the shared signKey. Alipay differs: for sign_type RSA2 it expects a
            // SHA256withRSA signature made with the app's private key, so a real Alipay client
            // would reject this order string.
            p.put("sign", Base64.getEncoder().encodeToString(digest("SHA-256", plain + str(pay, "signKey")).getBytes(StandardCharsets.US_ASCII)));
            return ok(p.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).collect(Collectors.joining("&")));
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object o) { return (List<Object>) o; }

    private static String masked(String phone) { return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone; }
}

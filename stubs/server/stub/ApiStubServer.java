/*
 * Stand-in for the app's own API server, which can't be had. It serves, on loopback, the endpoints that
 * app/api/*Api.java and the host race (app/feed/HostFetchJob.kt) call, from the catalogue in stubs/server/data
 * and from what the app sends it (users, tokens, favourites, history). Bodies are encrypted the way
 * app/ads2/AdCrypto.kt decrypts them, with the run's keys from StubKeys. It is a billing stand-in too: every
 * user is unpaid, and only a test's own call (setVip) makes one VIP. The comic and video endpoints, the media
 * hosts and NewsApi's GET {path} are in StubContent and StubVideos; generated images and sound in StubMedia.
 * Error bodies are plain JSON: the app reads them without decrypting.
 * Start it alone with:  mvn -B -q test-compile exec:java -Dexec.mainClass=stub.ApiStubServer -Dexec.classpathScope=test
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiStubServer {
    /** One user of the stand-in; level 2 is VIP. */
    static final class User {
        int id;
        String universalId;
        String token;
        String email;
        String password;
        int level = 1;
        String levelExpiry;
        int firstBuy = 1;
        String install;
        String source;
        /** Favourite comic and video ids, oldest first, each with the time it was added. */
        final Map<Integer, String> favComics = new LinkedHashMap<>();
        final Map<Integer, String> favVideos = new LinkedHashMap<>();
        /** Reading history by comic id ({comic_id, series, last_page}, oldest first) and the last chapter read. */
        final Map<Integer, JsonObject> history = new LinkedHashMap<>();
        final Map<Integer, Integer> lastRead = new LinkedHashMap<>();
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final JsonObject catalog;
    final HttpServer http;
    final StubContent content;
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    final Map<String, User> usersByUniversalId = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final AtomicInteger nextUserId = new AtomicInteger(1001);
    /** What the stand-in was asked, path by path: tests read it. */
    public final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    /** The purchases asked for ({user_id, plan, payment, source, url, paid}); the stand-in never pays one. */
    public final java.util.List<JsonObject> orders = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The member forms sent ({user_id, email, token_uid, file, type, size}). */
    public final java.util.List<JsonObject> uploads = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Every host mirror down (host.txt answers 503): a test sets it. */
    public volatile boolean mirrorsDown;
    /** Videos whose summary answers a success with an empty list: a test sets it. */
    public final java.util.Set<Integer> emptySummaries = ConcurrentHashMap.newKeySet();

    /** The update package that the download mirrors (appinfo "andro.downloads") serve. */
    public final byte[] updateApk = updatePackage();

    private static byte[] updatePackage() {
        byte[] apk = new byte[150_000];
        apk[0] = 'P';
        apk[1] = 'K';
        for (int i = 2; i < apk.length; i++) apk[i] = (byte) (i * 31 + i / 977);
        return apk;
    }

    private ApiStubServer(int port) throws IOException {
        StubKeys.ensure();
        try (InputStream in = ApiStubServer.class.getResourceAsStream("/stub-data/catalog.json")) {
            catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        content = new StubContent(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the stand-in on a loopback port (0: any free one) and points the app at it (g2.stub.origin). */
    public static ApiStubServer start(int port) throws IOException {
        ApiStubServer server = new ApiStubServer(port);
        server.http.start();
        System.setProperty("g2.stub.origin", server.origin());
        return server;
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The catalogue as served; a test may change it (e.g. the region flag) before the app asks. */
    public JsonObject catalog() {
        return catalog;
    }

    /** The billing stand-in's only way to a paid user: a test's own call. */
    public void setVip(int userId, boolean vip) {
        for (User user : usersByToken.values()) {
            if (user.id == userId) {
                user.level = vip ? 2 : 1;
                user.levelExpiry = vip ? "2099-12-31 23:59:59" : null;
                // a user who has bought once is no longer on a first purchase
                if (vip) user.firstBuy = 0;
            }
        }
    }

    /** An account bound on another device with this email and password, as a user who signed up earlier has; returns its id. */
    public int addAccount(String email, String password) {
        return addAccount(email, password, null);
    }

    /** As above, bound on the device whose id is [universalId] (null: another device): that device registers as it. */
    public int addAccount(String email, String password, String universalId) {
        User u = new User();
        u.id = nextUserId.getAndIncrement();
        u.universalId = universalId != null ? universalId : "account-" + u.id;
        u.email = email;
        u.password = password;
        usersByUniversalId.put(u.universalId, u);
        return u.id;
    }

    /** The password the account bound to [email] has now (null: no such account). */
    public String passwordOf(String email) {
        User u = byEmail(email);
        return u == null ? null : u.password;
    }

    /** The account with this id (a signed-in device's token stands for its account). */
    User userById(int id) {
        for (User user : usersByToken.values()) if (user.id == id) return user;
        return null;
    }

    public static void main(String[] args) throws Exception {
        ApiStubServer server = start(Integer.parseInt(System.getProperty("g2.stub.port", "8089")));
        System.out.println("API stand-in on " + server.origin());
        for (String name : StubKeys.AES) System.out.println("-Dg2.secret." + name + "=" + StubKeys.get(name));
        for (String name : StubKeys.PLAIN) System.out.println("-Dg2.secret." + name + "=" + StubKeys.get(name));
    }

    // ---- plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            hits.computeIfAbsent(ex.getRequestMethod() + " " + path, k -> new AtomicInteger()).incrementAndGet();
            route(ex, ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()));
        } catch (JsonParseException e) {
            error(ex, 400, "請求格式錯誤", String.valueOf(e.getMessage()), false);
        } catch (RuntimeException e) {
            error(ex, 500, "伺服器錯誤", String.valueOf(e), false);
        } finally {
            ex.close();
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) q.put(URLDecoder.decode(pair, StandardCharsets.UTF_8), "");
            else q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        JsonElement json = JsonParser.parseString(text);
        if (!json.isJsonObject()) throw new JsonParseException("not a JSON object");
        return json.getAsJsonObject();
    }

    User user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return usersByToken.get(auth.substring(7).trim());
    }

    void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON answer, encrypted as the app expects: X-App-Name "app" and the IV seed in X-Response-Length. */
    void json(HttpExchange ex, int code, JsonElement json) throws IOException {
        String plain = gson.toJson(json);
        String seed = String.valueOf(plain.length());
        ex.getResponseHeaders().set("X-App-Name", "app");
        ex.getResponseHeaders().set("X-Response-Length", seed);
        send(ex, code, "text/plain; charset=utf-8", StubCrypto.responseBody(plain, seed).getBytes(StandardCharsets.UTF_8));
    }

    /** A text answer (a URL, a page), encrypted like a JSON answer; the app takes the decrypted text itself. */
    void text(HttpExchange ex, String plain) throws IOException {
        String seed = String.valueOf(plain.length());
        ex.getResponseHeaders().set("X-App-Name", "app");
        ex.getResponseHeaders().set("X-Response-Length", seed);
        send(ex, 200, "text/plain; charset=utf-8", StubCrypto.responseBody(plain, seed).getBytes(StandardCharsets.UTF_8));
    }

    /** v1/appinfo: the catalogue's app info, with this stand-in's host as the ad image host. */
    private JsonObject appInfo() {
        JsonObject info = catalog.getAsJsonObject("appinfo").deepCopy();
        info.addProperty("ad.img_url", http.getAddress().getAddress().getHostAddress());
        // The update's download mirrors are on this stand-in's host (GET /downloads/...).
        JsonArray downloads = new JsonArray();
        for (JsonElement e : gson.fromJson(info.get("andro.downloads").getAsString(), JsonArray.class)) {
            downloads.add(e.getAsString().startsWith("/") ? origin() + e.getAsString() : e.getAsString());
        }
        info.addProperty("andro.downloads", gson.toJson(downloads));
        // The plan icons (first buy, re-buy) are images on this stand-in's host (GET /icons/...).
        for (String icon : new String[] {"vip.icon.firstbuy", "vip.icon.rebuy"}) {
            if (info.get(icon).getAsString().startsWith("/")) info.addProperty(icon, origin() + info.get(icon).getAsString());
        }
        return info;
    }

    /** v1/advert/list: the stored ads by page (app_name.position), each page a list of slots (ads of the same sort share one);
     *  the body is that map itself, with no "success" envelope (the app reads the page keys at the top). */
    private JsonObject advertGroups() {
        JsonObject pages = new JsonObject();
        Map<String, Map<Integer, JsonArray>> slots = new LinkedHashMap<>();
        for (JsonElement e : catalog.getAsJsonArray("adverts")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            // The ad images are on this stand-in's host, the ad host that the app info names.
            ad.addProperty("ad_img", origin() + ad.get("ad_img").getAsString());
            // The page key is the screen and the ad's place on it ("opening_screen.full_img_cd").
            String page = ad.get("app_name").getAsString() + (ad.has("position") ? "." + ad.get("position").getAsString() : "");
            slots.computeIfAbsent(page, k -> new LinkedHashMap<>())
                    .computeIfAbsent(ad.get("sort").getAsInt(), k -> new JsonArray()).add(ad);
        }
        slots.forEach((page, bySort) -> {
            JsonArray groups = new JsonArray();
            bySort.values().forEach(groups::add);
            pages.add(page, groups);
        });
        return pages;
    }

    void success(HttpExchange ex, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.add("success", data);
        json(ex, 200, o);
    }

    void message(HttpExchange ex, String title, String msg) throws IOException {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("msg", msg);
        success(ex, m);
    }

    /** The body that the app's error mapping reads: {"error": {title, msg, vip}}, in plain JSON (the app parses
     *  error bodies without decrypting them). */
    void error(HttpExchange ex, int code, String title, String msg, boolean vip) throws IOException {
        JsonObject e = new JsonObject();
        e.addProperty("title", title);
        e.addProperty("msg", msg);
        e.addProperty("vip", vip);
        JsonObject o = new JsonObject();
        o.add("error", e);
        send(ex, code, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ---- the endpoints ----

    private void route(HttpExchange ex, String method, String path, Map<String, String> q) throws IOException {
        if (path.endsWith("/host.txt")) { hostList(ex); return; }
        if (path.endsWith("/speed.html")) { send(ex, 200, "text/html", "ok".getBytes(StandardCharsets.UTF_8)); return; }
        if (path.endsWith("/test.jpg")) { send(ex, 200, "image/jpeg", new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9}); return; }
        if (method.equals("POST") && path.equals("/v1/register")) { register(ex); return; }
        if (path.equals("/v1/appinfo")) { success(ex, appInfo()); return; }
        if (method.equals("GET") && content.media(ex, path, q)) return;
        if (method.equals("GET") && path.startsWith("/icons/")) { send(ex, 200, "image/jpeg", StubMedia.jpeg(96, 96, path.hashCode() & 0xff, "VIP")); return; }
        if (method.equals("GET") && path.startsWith("/downloads/")) { send(ex, 200, "application/vnd.android.package-archive", updateApk); return; }
        User user = user(ex);
        if (user == null) { error(ex, 401, "未登入", "token 無效或已過期", false); return; }
        switch (method + " " + path) {
            case "GET /v1/user/info": success(ex, userInfo(user)); return;
            case "POST /v1/user/init": initUser(ex, user); return;
            case "POST /v1/user/login": login(ex, user); return;
            case "GET /v1/user/code": code(ex, user, q); return;
            case "POST /v1/user/bindMail": bindMail(ex, user); return;
            case "POST /v1/user/forgetPassword": forgetPassword(ex); return;
            case "POST /v1/user/changePassword": changePassword(ex, user); return;
            case "GET /v1/advert/list": json(ex, 200, advertGroups()); return;
            case "GET /v1/payment/order": json(ex, 200, catalog.get("plans")); return;
            case "GET /v1/payment/user/order": success(ex, new JsonArray()); return;
            case "GET /v1/payment/buy": buy(ex, user, q); return;
            case "POST /v1/user/upload": upload(ex, user); return;
            case "POST /v1/payment/report": message(ex, "已回報", "ok"); return;
            default:
        }
        if (content.route(ex, user, method, path, q)) return;
        if (path.startsWith("/v1/news/")) { JsonObject news = catalog.getAsJsonObject("news"); if (news == null) success(ex, null); else success(ex, news); return; }
        error(ex, 404, "找不到", method + " " + path, false);
    }

    private void hostList(HttpExchange ex) throws IOException {
        if (mirrorsDown) { send(ex, 503, "text/plain", new byte[0]); return; }
        String base = origin();
        JsonObject hosts = new JsonObject();
        for (String kind : new String[] {"api", "comic", "img", "stream"}) {
            JsonArray list = new JsonArray();
            JsonObject domain = new JsonObject();
            domain.addProperty("url", base + "/");
            domain.addProperty("name", "本機線路");
            domain.addProperty("chain", kind);
            domain.addProperty("tsurl", base + "/");
            domain.addProperty("encrypt", true);
            domain.addProperty("default", true);
            list.add(domain);
            hosts.add(kind, list);
        }
        String payload = StubCrypto.hostPayload(gson.toJson(hosts));
        String etag = "\"" + StubCrypto.md5Hex(base) + "\"";
        if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) { ex.getResponseHeaders().set("ETag", etag); send(ex, 304, "text/plain", new byte[0]); return; }
        ex.getResponseHeaders().set("ETag", etag);
        send(ex, 200, "text/plain; charset=utf-8", payload.getBytes(StandardCharsets.UTF_8));
    }

    /** v1/register: the key must be SHA-256(UIDKey + universal_id + UIDKey), in lower-case hex. */
    private void register(HttpExchange ex) throws IOException {
        JsonObject b = body(ex);
        String uid = b.has("universal_id") ? b.get("universal_id").getAsString() : "";
        String uidKey = StubKeys.get("UIDKey");
        String key = b.has("key") ? b.get("key").getAsString() : "";
        if (uid.isEmpty() || !StubCrypto.sha256Hex(uidKey + uid + uidKey).equals(key)) {
            error(ex, 403, "驗證失敗", "簽名不符", false);
            return;
        }
        User user = usersByUniversalId.computeIfAbsent(uid, k -> {
            User u = new User();
            u.id = nextUserId.getAndIncrement();
            u.universalId = k;
            return u;
        });
        if (user.token != null) usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", user.token);
        data.addProperty("user_id", user.id);
        success(ex, data);
    }

    JsonObject userInfo(User user) {
        JsonObject u = new JsonObject();
        u.addProperty("id", user.id);
        u.addProperty("email", user.email);
        u.addProperty("level", user.level);
        u.addProperty("level_expiry", user.levelExpiry);
        // sent only while the user has not bought yet: the app takes the field's presence as "first purchase"
        if (user.firstBuy == 1) u.addProperty("first_buy", 1);
        return u;
    }

    private void initUser(HttpExchange ex, User user) throws IOException {
        JsonObject b = body(ex);
        user.install = str(b, "install");
        user.source = str(b, "source");
        message(ex, "成功", "已記錄安裝來源");
    }

    private User byEmail(String email) {
        for (User u : usersByUniversalId.values()) if (email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private void login(HttpExchange ex, User device) throws IOException {
        JsonObject b = body(ex);
        String email = b.has("email") ? b.get("email").getAsString() : "";
        String pwd = b.has("password") ? b.get("password").getAsString() : "";
        User account = byEmail(email);
        // the app maps 401/403 to the email field and 402 to the password field
        if (account == null) { error(ex, 403, "此信箱尚未註冊", "帳號不存在", false); return; }
        if (account.password == null || !account.password.equals(pwd)) { error(ex, 402, "密碼錯誤", "帳號或密碼錯誤", false); return; }
        // the device's token now stands for the signed-in account
        usersByToken.put(device.token, account);
        JsonObject data = new JsonObject();
        data.addProperty("token", device.token);
        data.addProperty("user_id", account.id);
        success(ex, data);
    }

    private void code(HttpExchange ex, User user, Map<String, String> q) throws IOException {
        String email = q.getOrDefault("email", "");
        String action = q.getOrDefault("action", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { error(ex, 400, "錯誤", "信箱格式不正確", false); return; }
        // the app puts 401/402 under the email field and 403 under the code field
        if (action.equals("forgetPw") && byEmail(email) == null) { error(ex, 402, "錯誤", "此信箱尚未綁定", false); return; }
        if (action.equals("binding") && byEmail(email) != null) { error(ex, 402, "錯誤", "此信箱已被使用", false); return; }
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        codes.put(action + ":" + email.toLowerCase(), code);
        message(ex, "已寄出", "驗證碼已寄到 " + email);
    }

    /** The code a test reads, as a user would from the mail. */
    public String lastCode(String action, String email) {
        return codes.get(action + ":" + email.toLowerCase());
    }

    private boolean takeCode(String action, String email, String code) {
        String key = action + ":" + (email == null ? "" : email.toLowerCase());
        if (code != null && code.equals(codes.get(key))) { codes.remove(key); return true; }
        return false;
    }

    private static String str(JsonObject b, String name) {
        return b.has(name) && !b.get(name).isJsonNull() ? b.get(name).getAsString() : null;
    }

    private void bindMail(HttpExchange ex, User user) throws IOException {
        JsonObject b = body(ex);
        String email = str(b, "email");
        // the app puts 401/403 under the email field and 402 under the code field
        if (!takeCode("binding", email, str(b, "code"))) { error(ex, 402, "錯誤", "驗證碼錯誤", false); return; }
        String pwd = str(b, "password");
        if (pwd == null || !pwd.equals(str(b, "password_confirmation"))) { error(ex, 400, "錯誤", "兩次密碼不一致", false); return; }
        user.email = email;
        user.password = pwd;
        message(ex, "綁定成功", "信箱已綁定");
    }

    private void forgetPassword(HttpExchange ex) throws IOException {
        JsonObject b = body(ex);
        String email = str(b, "email");
        User account = byEmail(email);
        // the app puts 401/403 under the email field, 404 under the code field and 402 under the confirmation
        if (account == null) { error(ex, 403, "錯誤", "此信箱尚未綁定", false); return; }
        String pwd = str(b, "password");
        if (pwd == null || !pwd.equals(str(b, "password_confirmation"))) { error(ex, 402, "錯誤", "兩次密碼不一致", false); return; }
        if (!takeCode("forgetPw", email, str(b, "code"))) { error(ex, 404, "錯誤", "驗證碼錯誤", false); return; }
        account.password = pwd;
        message(ex, "成功", "密碼已重設");
    }

    private void changePassword(HttpExchange ex, User user) throws IOException {
        JsonObject b = body(ex);
        if (user.password == null || !user.password.equals(str(b, "old_password"))) { error(ex, 400, "錯誤", "舊密碼錯誤", false); return; }
        String pwd = str(b, "password");
        if (pwd == null || !pwd.equals(str(b, "password_confirmation"))) { error(ex, 400, "錯誤", "兩次密碼不一致", false); return; }
        user.password = pwd;
        message(ex, "成功", "密碼已變更");
    }

    /**
     * The billing stand-in: a purchase is never paid here. The answer is a PaymentResp whose status code tells the
     * app (PaymentResultCollector) what follows: 402 a user with no account (no email) must sign up first, 401 the
     * plan or its payment method is no longer on sale (the catalogue's plans), 200 an order is made, left unpaid,
     * with the payment page's URL.
     */
    private void buy(HttpExchange ex, User user, Map<String, String> q) throws IOException {
        JsonObject status = new JsonObject();
        JsonObject o = new JsonObject();
        String plan = q.getOrDefault("plan", "");
        String payment = q.getOrDefault("payment", "");
        boolean onSale = false;
        for (JsonElement p : catalog.getAsJsonObject("plans").getAsJsonArray("plan")) {
            if (!p.getAsJsonObject().get("id").getAsString().equals(plan)) continue;
            for (JsonElement type : p.getAsJsonObject().getAsJsonArray("payments"))
                for (JsonElement m : type.getAsJsonObject().getAsJsonArray("payments"))
                    if (m.getAsJsonObject().get("id").getAsString().equals(payment)) onSale = true;
        }
        if (user.email == null) {
            status.addProperty("code", 402);
            status.addProperty("message", "請先註冊帳號再購買");
        } else if (!onSale) {
            status.addProperty("code", 401);
            status.addProperty("message", "此方案或付款方式已停止販售");
        } else {
            JsonObject order = new JsonObject();
            order.addProperty("user_id", user.id);
            order.addProperty("plan", plan);
            order.addProperty("payment", payment);
            order.addProperty("source", q.get("source"));
            order.addProperty("url", origin() + "/pay/" + (orders.size() + 1));
            order.addProperty("paid", false);
            orders.add(order);
            status.addProperty("code", 200);
            status.addProperty("message", "訂單已建立，待付款");
            JsonObject response = new JsonObject();
            response.addProperty("url", order.get("url").getAsString());
            o.add("response", response);
        }
        o.add("status", status);
        json(ex, 200, o);
    }

    /** POST v1/user/upload: the member form (multipart: email, token_uid, uploadimg); it is stored as sent. */
    private void upload(HttpExchange ex, User user) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) { error(ex, 400, "錯誤", "表單格式不正確", false); return; }
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String all = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonObject sent = new JsonObject();
        sent.addProperty("user_id", user.id);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String value = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                sent.addProperty("file", file.group(1));
                java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)Content-Type: *(\\S+)").matcher(head);
                sent.addProperty("type", ct.find() ? ct.group(1) : null);
                sent.addProperty("size", value.length());
            } else {
                sent.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (!sent.has("email") || !sent.has("file")) { error(ex, 400, "錯誤", "請填寫信箱並選擇圖片", false); return; }
        uploads.add(sent);
        message(ex, "已送出", "資料已送出，我們會盡快審核");
    }
}

/*
 * Part of the API server stand-in: the comic and video endpoints of app/api/ComicApi.java and AnimatApi.java,
 * the image and stream hosts behind them, and NewsApi's GET {path}. Answers come from the catalogue's comics,
 * videos, categories, classics and tags, and from what each user sent (favourites, history, reads), kept in
 * memory per user. Locked chapters and VIP-only videos stay locked unless the user's level is 2 (setVip).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubContent {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The index's type query for the Korean home (0 the Japanese one). */
    private static final int KR_HOME = 1;
    /** A Korean comic's type (the app's EnumKind.Hanman). */
    private static final int HANMAN = 4;

    final ApiStubServer s;
    final StubVideos video;
    private final List<JsonObject> comics = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    private final Map<Integer, JsonObject> comicById = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> chapterById = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> comicOfChapter = new LinkedHashMap<>();
    final Map<Integer, JsonObject> videoById = new LinkedHashMap<>();
    private final Set<Integer> latestComics = new LinkedHashSet<>();
    final Map<Integer, Integer> views = new ConcurrentHashMap<>();
    /** Generated images by path (no leading slash), already encrypted as the app decrypts them. */
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final byte[] sound = StubMedia.wav();

    StubContent(ApiStubServer server) {
        s = server;
        video = new StubVideos(this);
        JsonObject c = s.catalog;
        for (JsonElement e : c.getAsJsonArray("comics")) {
            JsonObject comic = e.getAsJsonObject();
            int id = comic.get("id").getAsInt();
            comics.add(comic);
            comicById.put(id, comic);
            views.put(id, comic.get("views").getAsInt());
            images.put("img/c/" + id + "/cover.jpg", StubCrypto.media(StubCrypto.COMIC_IMAGE, StubMedia.jpeg(120, 160, id, "C" + id)));
            images.put("img/c/" + id + "/full.jpg", StubCrypto.media(StubCrypto.COMIC_IMAGE, StubMedia.jpeg(240, 160, id, "C" + id)));
            for (JsonElement ce : comic.getAsJsonArray("chapters")) {
                JsonObject chapter = ce.getAsJsonObject();
                int cid = chapter.get("id").getAsInt();
                chapterById.put(cid, chapter);
                comicOfChapter.put(cid, comic);
                for (int p = 1; p <= chapter.get("pages").getAsInt(); p++) {
                    images.put("img/p/" + cid + "/" + p + ".jpg", StubCrypto.media(StubCrypto.COMIC_IMAGE, StubMedia.jpeg(200, 300, cid + p, cid + "-" + p)));
                }
            }
        }
        comics.stream().sorted(byTime()).limit(3).forEach(x -> latestComics.add(x.get("id").getAsInt()));
        for (JsonElement e : c.getAsJsonArray("classics")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            images.put("img/classic/" + id + ".jpg", StubCrypto.media(StubCrypto.COMIC_IMAGE, StubMedia.jpeg(200, 100, id, "K" + id)));
        }
        for (JsonElement e : c.getAsJsonArray("videos")) {
            JsonObject video = e.getAsJsonObject();
            int id = video.get("id").getAsInt();
            videos.add(video);
            videoById.put(id, video);
            views.put(id, video.get("views").getAsInt());
            for (String name : new String[] {"series", "cover", "thumb"}) {
                images.put("img/v/" + id + "/" + name + ".jpg", StubCrypto.media(StubCrypto.VIDEO_IMAGE, StubMedia.jpeg(160, 90, id, "V" + id)));
            }
        }
        for (JsonElement e : c.getAsJsonArray("adverts")) {
            String img = e.getAsJsonObject().get("ad_img").getAsString();
            String name = img.substring(img.lastIndexOf('/') + 1);
            images.put("ads/" + name, StubCrypto.media(StubCrypto.AD_IMAGE, StubMedia.jpeg(320, 180, e.getAsJsonObject().get("ad_id").getAsInt(), "AD " + name.replaceAll("\\..*", ""))));
        }
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    // ---- the image and stream hosts (no Authorization: Glide and the player don't send it) ----

    private static final Pattern PAGE = Pattern.compile("/img/p/(\\d+)/\\d+\\.jpg");
    private static final Pattern MEDIA = Pattern.compile("/media/(\\d+)\\.wav");

    /** Answers a media path, or returns false if the path is not one. */
    boolean media(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        int ads = path.lastIndexOf("/ads/");
        if (ads >= 0 && images.containsKey(path.substring(ads + 1))) { s.send(ex, 200, "image/jpeg", images.get(path.substring(ads + 1))); return true; }
        if (path.startsWith("/img/")) {
            byte[] bytes = images.get(path.substring(1));
            if (bytes == null) { s.send(ex, 404, "text/plain", new byte[0]); return true; }
            Matcher m = PAGE.matcher(path);
            if (m.matches() && locked(chapterById.get(Integer.parseInt(m.group(1)))) && !signed(q, path)) { s.send(ex, 403, "text/plain", new byte[0]); return true; }
            s.send(ex, 200, "image/jpeg", bytes);
            return true;
        }
        Matcher m = MEDIA.matcher(path);
        if (m.matches()) {
            JsonObject video = videoById.get(Integer.parseInt(m.group(1)));
            if (video == null) { s.send(ex, 404, "text/plain", new byte[0]); return true; }
            if (video.get("vip").getAsBoolean() && !signed(q, path)) { s.send(ex, 403, "text/plain", new byte[0]); return true; }
            s.send(ex, 200, "audio/wav", sound);
            return true;
        }
        return false;
    }

    private static boolean locked(JsonObject chapter) {
        return chapter != null && chapter.has("locked") && chapter.get("locked").getAsBoolean();
    }

    private static String sig(int userId, String path) {
        return StubCrypto.md5Hex(StubKeys.get("dataKey") + ":" + userId + ":" + path).substring(0, 16);
    }

    /** A locked media URL carries ?u=<user id>&k=<signature>; it opens only while that user is VIP. */
    String signedUrl(ApiStubServer.User user, String path, boolean lock) {
        return s.origin() + path + (lock ? "?u=" + user.id + "&k=" + sig(user.id, path) : "");
    }

    private boolean signed(Map<String, String> q, String path) {
        try {
            int uid = Integer.parseInt(q.getOrDefault("u", ""));
            ApiStubServer.User user = s.userById(uid);
            return user != null && user.level == 2 && sig(uid, path).equals(q.get("k"));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- routing ----

    /** Answers an API path for a signed-in user, or returns false if the path is not one of these. */
    boolean route(HttpExchange ex, ApiStubServer.User user, String method, String path, Map<String, String> q) throws IOException {
        String[] p = path.split("/");
        int last = p.length > 0 ? num(p[p.length - 1]) : -1;
        if (method.equals("GET") && path.startsWith("/stream/")) { video.stream(ex, user, last, q); return true; }
        if (method.equals("PUT") && path.matches("/v1/comic/favorite/\\d+")) { addComicFavorite(ex, user, last); return true; }
        if (method.equals("PUT") && path.matches("/v1/animat/favorite/\\d+")) { video.addFavorite(ex, user, last); return true; }
        if (method.equals("PUT") && path.equals("/v1/comic/history/batch")) { saveHistory(ex, user); return true; }
        if (method.equals("DELETE") && path.equals("/v1/comic/favorite")) { removeFavorites(ex, user, user.favComics, q); return true; }
        if (method.equals("DELETE") && path.equals("/v1/animat/favorite")) { removeFavorites(ex, user, user.favVideos, q); return true; }
        if (!method.equals("GET")) return false;
        if (path.matches("/v1/comic/(summary|directory|samelike|category|classic)/\\d+")) {
            switch (p[3]) {
                case "summary": comicSummary(ex, user, last); return true;
                case "directory": directory(ex, user, last); return true;
                case "samelike": comicSameLike(ex, user, last, q); return true;
                case "category": category(ex, user, last, q); return true;
                default: classic(ex, user, last, q); return true;
            }
        }
        if (path.matches("/v1/animat/(summary|samelike)/\\d+")) {
            if (p[3].equals("summary")) video.summary(ex, user, last); else video.sameLike(ex, user, last, q);
            return true;
        }
        switch (path) {
            case "/v2/comic/index": index(ex, user, q); return true;
            case "/v1/comic/list": comicList(ex, user, q); return true;
            case "/v1/comic/classic": classics(ex); return true;
            case "/v1/comic/end/selection": comicPage(ex, user, q, c -> c.get("end").getAsBoolean()); return true;
            case "/v1/comic/read": read(ex, user, q); return true;
            case "/v1/comic/favorite": comicFavorites(ex, user, q); return true;
            case "/v1/comic/history": history(ex, user, q); return true;
            case "/v1/comic/recommend/tag": s.success(ex, wrap(s.catalog.getAsJsonArray("recommend_tags"))); return true;
            case "/v1/comic/recommend/tag/search": comicPage(ex, user, q, c -> has(c, "tag", q.get("tag"))); return true;
            case "/v1/search/comic": searchComics(ex, user, q); return true;
            case "/v1/search/comic/autocomplete": autocomplete(ex, comics, q); return true;
            case "/v1/animat/index": video.page(ex, user, q, v -> true); return true;
            case "/v1/animat/favorite": video.favorites(ex, user, q); return true;
            case "/v1/search/animat": video.page(ex, user, q, v -> matches(v, q.get("keywords"))); return true;
            case "/v1/search/animat/autocomplete": autocomplete(ex, videos, q); return true;
            case "/v1/animat/tag/search": video.page(ex, user, q, v -> has(v, "tag", q.get("tag"))); return true;
            default:
        }
        JsonObject pages = s.catalog.getAsJsonObject("pages");
        if (pages != null && pages.has(path)) { s.text(ex, pages.get(path).getAsString()); return true; }
        return false;
    }

    // ---- helpers ----

    private static int num(String text) {
        try {
            return Integer.parseInt(text.replaceAll("\\..*", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static int intParam(Map<String, String> q, String name, int fallback) {
        int v = num(q.getOrDefault(name, ""));
        return v < 0 ? fallback : v;
    }

    static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** The ListData shape: {lastPage, total, data}, paged by pages (from 1) and counts. */
    static JsonObject page(List<JsonObject> items, Map<String, String> q, int defaultCounts) {
        int counts = Math.max(1, intParam(q, "counts", defaultCounts));
        int pages = Math.max(1, intParam(q, "pages", 1));
        JsonArray data = new JsonArray();
        for (int i = (pages - 1) * counts; i < Math.min(items.size(), pages * counts); i++) data.add(items.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("lastPage", Math.max(1, (items.size() + counts - 1) / counts));
        o.addProperty("total", items.size());
        o.add("data", data);
        return o;
    }

    static boolean has(JsonObject item, String field, String value) {
        if (value == null) return false;
        for (JsonElement e : item.getAsJsonArray(field)) if (e.getAsString().equalsIgnoreCase(value.trim())) return true;
        return false;
    }

    /** A keyword search over name, series, original, authors or actors, and tags. */
    static boolean matches(JsonObject item, String keywords) {
        if (keywords == null || keywords.isBlank()) return false;
        StringBuilder text = new StringBuilder();
        for (String f : new String[] {"name", "series", "original"}) if (item.has(f)) text.append(item.get(f).getAsString()).append(' ');
        for (String f : new String[] {"author", "actor", "tag"}) if (item.has(f)) for (JsonElement e : item.getAsJsonArray(f)) text.append(e.getAsString()).append(' ');
        String hay = text.toString().toLowerCase(Locale.ROOT);
        for (String word : keywords.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!hay.contains(word)) return false;
        return true;
    }

    static Comparator<JsonObject> byTime() {
        return Comparator.comparing((JsonObject x) -> x.get("updated").getAsString()).reversed();
    }

    /** order: "time" (default, newest first), "view"/"views"/"hot" (most viewed), "collect"/"favorite" (most collected). */
    Comparator<JsonObject> order(String order) {
        String o = order == null ? "" : order.toLowerCase(Locale.ROOT);
        if (o.startsWith("view") || o.equals("hot") || o.equals("popular")) return Comparator.comparing((JsonObject x) -> -views.get(x.get("id").getAsInt()));
        if (o.startsWith("collect") || o.startsWith("fav")) return Comparator.comparing((JsonObject x) -> x.has("collect") ? -x.get("collect").getAsInt() : 0);
        return byTime();
    }

    /** Comic type filter, the app's EnumKind values: 0 or absent is every type; 4 Korean (Hanman); 1 single volume, 2 doujinshi, 6 CG (Japanese). */
    private static boolean ofType(JsonObject comic, int type) {
        return type <= 0 || comic.get("type").getAsInt() == type;
    }

    static String flag(boolean on) {
        return on ? "1" : null;
    }

    // ---- comics ----

    private JsonObject comicOf(int id) {
        JsonObject c = comicById.get(id);
        return c != null ? c : comicOfChapter.get(id);
    }

    private boolean lockedFor(ApiStubServer.User user, JsonObject chapter) {
        return locked(chapter) && user.level != 2;
    }

    /** HomeResp.Data: one comic in a list. */
    private JsonObject comicItem(JsonObject c, ApiStubServer.User user) {
        int id = c.get("id").getAsInt();
        JsonArray chapters = c.getAsJsonArray("chapters");
        JsonObject newest = chapters.get(chapters.size() - 1).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("series_hash_key", c.get("hash").getAsString());
        o.addProperty("series", c.get("name").getAsString());
        o.addProperty("name", c.get("name").getAsString());
        o.addProperty("cover_path", "img/c/" + id + "/cover.jpg");
        o.addProperty("full_cover_path", "img/c/" + id + "/full.jpg");
        o.addProperty("type", c.get("type").getAsInt());
        o.add("season", null);
        o.addProperty("chapter", chapters.size());
        o.addProperty("max_chapter", chapters.size());
        o.add("volume", null);
        o.addProperty("max_volume", 0);
        o.add("series_number", null);
        o.add("author", c.get("author"));
        o.add("tag", c.get("tag"));
        o.addProperty("pages", newest.get("pages").getAsInt());
        o.addProperty("view_count", views.get(id));
        o.addProperty("end", c.get("end").getAsBoolean() ? "1" : "0");
        o.addProperty("latest", flag(latestComics.contains(id)));
        o.addProperty("hot", flag(c.get("hot").getAsBoolean()));
        String fav;
        synchronized (user) {
            fav = user.favComics.get(id);
        }
        o.addProperty("favorite_stamp", fav == null ? "0" : fav);
        o.addProperty("opened_at", c.get("updated").getAsString());
        return o;
    }

    private List<JsonObject> comicItems(ApiStubServer.User user, Map<String, String> q, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        comics.stream().filter(filter).sorted(order(q.get("order"))).forEach(c -> out.add(comicItem(c, user)));
        return out;
    }

    private void comicPage(HttpExchange ex, ApiStubServer.User user, Map<String, String> q, Predicate<JsonObject> filter) throws IOException {
        s.success(ex, page(comicItems(user, q, filter), q, 30));
    }

    /** /v2/comic/index: the Korean home (new, end, ranking, category) and the Japanese one (new_doujin,
     *  new_tankobon, new_cg, ranking, category) in one object, so either model reads it; the query's type 1 picks
     *  the Korean comics for ranking and category, any other type the Japanese ones. */
    private void index(HttpExchange ex, ApiStubServer.User user, Map<String, String> q) throws IOException {
        Map<String, String> first = Map.of("pages", "1", "counts", "10");
        Predicate<JsonObject> kr = c -> c.get("type").getAsInt() == HANMAN;
        Predicate<JsonObject> pick = intParam(q, "type", 0) == KR_HOME ? kr : kr.negate();
        JsonObject o = new JsonObject();
        o.add("new", page(comicItems(user, first, kr), first, 10));
        o.add("end", page(comicItems(user, first, kr.and(c -> c.get("end").getAsBoolean())), first, 10));
        o.add("new_doujin", page(comicItems(user, first, c -> c.get("type").getAsInt() == 2), first, 10));
        o.add("new_tankobon", page(comicItems(user, first, c -> c.get("type").getAsInt() == 1), first, 10));
        o.add("new_cg", page(comicItems(user, first, c -> c.get("type").getAsInt() == 6), first, 10));
        JsonObject ranking = new JsonObject();
        ranking.add("totalRanking", page(comicItems(user, Map.of("order", "view"), pick), first, 10).get("data"));
        ranking.add("dailyRanking", page(comicItems(user, Map.of("order", "time"), pick), first, 10).get("data"));
        ranking.add("monthlyRanking", page(comicItems(user, Map.of("order", "collect"), pick), first, 10).get("data"));
        o.add("ranking", ranking);
        JsonArray categories = new JsonArray();
        for (JsonElement e : s.catalog.getAsJsonArray("categories")) {
            int cat = e.getAsJsonObject().get("id").getAsInt();
            List<JsonObject> items = comicItems(user, first, pick.and(c -> inCategory(c, cat)));
            if (items.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", cat);
            row.addProperty("title", e.getAsJsonObject().get("title").getAsString());
            row.add("data", page(items, first, 10).get("data"));
            categories.add(row);
        }
        o.add("category", categories);
        s.success(ex, o);
    }

    private static boolean inCategory(JsonObject c, int cat) {
        for (JsonElement e : c.getAsJsonArray("categories")) if (e.getAsInt() == cat) return true;
        return false;
    }

    /** /v1/comic/list: type as in ofType; end 1 finished only, 0 ongoing only, absent both. */
    private void comicList(HttpExchange ex, ApiStubServer.User user, Map<String, String> q) throws IOException {
        int type = intParam(q, "type", 0);
        int end = intParam(q, "end", -1);
        comicPage(ex, user, q, c -> ofType(c, type) && (end < 0 || c.get("end").getAsBoolean() == (end == 1)));
    }

    private void category(HttpExchange ex, ApiStubServer.User user, int id, Map<String, String> q) throws IOException {
        boolean known = false;
        for (JsonElement e : s.catalog.getAsJsonArray("categories")) known |= e.getAsJsonObject().get("id").getAsInt() == id;
        if (!known) { s.error(ex, 404, "找不到", "沒有這個分類", false); return; }
        comicPage(ex, user, q, c -> inCategory(c, id));
    }

    private JsonObject classicById(int id) {
        for (JsonElement e : s.catalog.getAsJsonArray("classics")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** ClassicResp: {data: {kr_comic: [{id, title, image}], jp_comic: [...]}}. */
    private void classics(HttpExchange ex) throws IOException {
        JsonObject data = new JsonObject();
        data.add("kr_comic", new JsonArray());
        data.add("jp_comic", new JsonArray());
        for (JsonElement e : s.catalog.getAsJsonArray("classics")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", k.get("id").getAsInt());
            item.addProperty("title", k.get("title").getAsString());
            item.addProperty("image", "img/classic/" + k.get("id").getAsInt() + ".jpg");
            data.getAsJsonArray(k.get("kind").getAsString() + "_comic").add(item);
        }
        s.success(ex, wrap(data));
    }

    private void classic(HttpExchange ex, ApiStubServer.User user, int id, Map<String, String> q) throws IOException {
        JsonObject k = classicById(id);
        if (k == null) { s.error(ex, 404, "找不到", "沒有這個經典專區", false); return; }
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : k.getAsJsonArray("comics")) ids.add(e.getAsInt());
        comicPage(ex, user, q, c -> ids.contains(c.get("id").getAsInt()));
    }

    /** SummaryResp<ComicSummaryResp>: {data: [one comic]}; the list fields plus original, lock_stamp, collect_count. */
    private void comicSummary(HttpExchange ex, ApiStubServer.User user, int id) throws IOException {
        JsonObject c = comicOf(id);
        if (c == null) { s.error(ex, 404, "找不到", "沒有這部作品", false); return; }
        JsonObject o = comicItem(c, user);
        boolean anyLocked = false;
        for (JsonElement e : c.getAsJsonArray("chapters")) anyLocked |= lockedFor(user, e.getAsJsonObject());
        JsonArray original = new JsonArray(); // ComicSummaryResp.original is a list of names
        original.add(c.get("original").getAsString());
        o.add("original", original);
        o.addProperty("lock_stamp", anyLocked ? "1" : "0");
        o.addProperty("collect_count", c.get("collect").getAsInt());
        JsonArray data = new JsonArray();
        data.add(o);
        s.success(ex, wrap(data));
    }

    /** DirectoryResp: {data: [chapter]}, each with lock_stamp for this user, and last_stamp/last_page from the user's history. */
    private void directory(HttpExchange ex, ApiStubServer.User user, int id) throws IOException {
        JsonObject c = comicOf(id);
        if (c == null) { s.error(ex, 404, "找不到", "沒有這部作品", false); return; }
        int comicId = c.get("id").getAsInt();
        Integer lastChapter;
        JsonObject seen = null;
        int seenChapter = -1;
        JsonArray chapters = c.getAsJsonArray("chapters");
        synchronized (user) {
            lastChapter = user.lastRead.get(comicId);
            // history sent with a chapter id as comic_id marks that chapter; with the comic id, the comic
            for (JsonElement e : chapters) {
                int cid = e.getAsJsonObject().get("id").getAsInt();
                if (user.history.containsKey(cid)) { seen = user.history.get(cid); seenChapter = cid; }
            }
            if (seen == null) seen = user.history.get(comicId);
        }
        JsonObject base = comicItem(c, user);
        if (lastChapter == null && seen != null) lastChapter = seenChapter > 0 ? seenChapter : chapters.get(0).getAsJsonObject().get("id").getAsInt();
        JsonArray data = new JsonArray();
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject ch = chapters.get(i).getAsJsonObject();
            int cid = ch.get("id").getAsInt();
            JsonObject o = base.deepCopy();
            o.addProperty("id", cid);
            o.addProperty("name", c.get("name").getAsString() + " 第" + (i + 1) + "話");
            o.addProperty("chapter", i + 1);
            o.addProperty("series_number", i + 1);
            o.addProperty("pages", ch.get("pages").getAsInt());
            o.addProperty("lock_stamp", lockedFor(user, ch) ? "1" : "0");
            boolean isLast = lastChapter != null && lastChapter == cid;
            o.addProperty("last_stamp", flag(isLast));
            if (isLast && seen != null && (seenChapter < 0 || seenChapter == cid)) o.add("last_page", seen.get("last_page")); else o.add("last_page", null);
            data.add(o);
        }
        s.success(ex, wrap(data));
    }

    /** ContentResp: {data: [page image URL]} for a chapter id (a comic id reads its first chapter). */
    private void read(HttpExchange ex, ApiStubServer.User user, Map<String, String> q) throws IOException {
        int id = intParam(q, "id", -1);
        JsonObject chapter = chapterById.get(id);
        if (chapter == null && comicById.containsKey(id)) chapter = comicById.get(id).getAsJsonArray("chapters").get(0).getAsJsonObject();
        if (chapter == null) { s.error(ex, 404, "找不到", "沒有這個章節", false); return; }
        if (lockedFor(user, chapter)) { s.error(ex, 403, "VIP 專屬", "此章節僅限 VIP 會員閱讀", true); return; }
        int cid = chapter.get("id").getAsInt();
        int comicId = comicOfChapter.get(cid).get("id").getAsInt();
        views.merge(comicId, 1, Integer::sum);
        synchronized (user) {
            user.lastRead.put(comicId, cid);
        }
        JsonArray urls = new JsonArray();
        for (int p = 1; p <= chapter.get("pages").getAsInt(); p++) urls.add(signedUrl(user, "/img/p/" + cid + "/" + p + ".jpg", locked(chapter)));
        s.success(ex, wrap(urls));
    }

    /** Comics sharing a tag with this one, most shared tags first. */
    private void comicSameLike(HttpExchange ex, ApiStubServer.User user, int id, Map<String, String> q) throws IOException {
        JsonObject c = comicOf(id);
        if (c == null) { s.error(ex, 404, "找不到", "沒有這部作品", false); return; }
        List<JsonObject> same = new ArrayList<>();
        comics.stream().filter(o -> o != c && shared(o, c) > 0).sorted(Comparator.comparing((JsonObject o) -> -shared(o, c))).forEach(o -> same.add(comicItem(o, user)));
        s.success(ex, page(same, q, 30));
    }

    static int shared(JsonObject a, JsonObject b) {
        int n = 0;
        for (JsonElement e : a.getAsJsonArray("tag")) if (b.getAsJsonArray("tag").contains(e)) n++;
        if (a.has("series") && b.has("series") && a.get("series").equals(b.get("series"))) n += 10;
        return n;
    }

    private void searchComics(HttpExchange ex, ApiStubServer.User user, Map<String, String> q) throws IOException {
        int type = intParam(q, "type", 0);
        comicPage(ex, user, q, c -> ofType(c, type) && matches(c, q.get("keywords")));
    }

    /** AutoSearchResp: {data: [{id, series}]}, the names that contain the keywords. */
    private void autocomplete(HttpExchange ex, List<JsonObject> items, Map<String, String> q) throws IOException {
        int type = intParam(q, "type", 0);
        JsonArray data = new JsonArray();
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject item : items) {
            if (item.has("chapters") && !ofType(item, type)) continue;
            if (!matches(item, q.get("keywords"))) continue;
            String series = item.has("series") ? item.get("series").getAsString() : item.get("name").getAsString();
            if (!names.add(series) || data.size() >= 10) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", item.get("id").getAsInt());
            o.addProperty("series", series);
            data.add(o);
        }
        s.success(ex, wrap(data));
    }

    private void comicFavorites(HttpExchange ex, ApiStubServer.User user, Map<String, String> q) throws IOException {
        int type = intParam(q, "type", 0);
        List<Integer> ids;
        synchronized (user) {
            ids = new ArrayList<>(user.favComics.keySet());
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject c = comicById.get(ids.get(i));
            if (c != null && ofType(c, type)) out.add(comicItem(c, user));
        }
        s.success(ex, page(out, q, 30));
    }

    /** FavoriteResp: {data: {comic_id (a string), series, updated_at, user_id}}. */
    private void addComicFavorite(HttpExchange ex, ApiStubServer.User user, int id) throws IOException {
        JsonObject c = comicOf(id);
        if (c == null) { s.error(ex, 404, "找不到", "沒有這部作品", false); return; }
        int comicId = c.get("id").getAsInt();
        String stamp = now();
        synchronized (user) {
            user.favComics.remove(comicId);
            user.favComics.put(comicId, stamp);
        }
        JsonObject o = new JsonObject();
        o.addProperty("comic_id", String.valueOf(comicId));
        o.addProperty("series", c.get("hash").getAsString());
        o.addProperty("updated_at", stamp);
        o.addProperty("user_id", user.id);
        s.success(ex, wrap(o));
    }

    /** DELETE ...?ids=1,2,3: FavoriteRemoveResp {data: how many were removed}. */
    private void removeFavorites(HttpExchange ex, ApiStubServer.User user, Map<Integer, String> favs, Map<String, String> q) throws IOException {
        int removed = 0;
        Matcher m = Pattern.compile("\\d+").matcher(q.getOrDefault("ids", ""));
        synchronized (user) {
            while (m.find()) {
                int id = Integer.parseInt(m.group());
                JsonObject c = favs == user.favComics ? comicOf(id) : null;
                if (favs.remove(c != null ? c.get("id").getAsInt() : id) != null) removed++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("data", removed);
        s.success(ex, o);
    }

    /** HistoryResp: {data: [{comic_id, series, last_page}], lastPage, total}, newest first. */
    private void history(HttpExchange ex, ApiStubServer.User user, Map<String, String> q) throws IOException {
        List<JsonObject> items;
        synchronized (user) {
            items = new ArrayList<>(user.history.values());
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) out.add(items.get(i).deepCopy());
        s.success(ex, page(out, q, 100));
    }

    /** HistoryBody {insert: [{comic_id, series, last_page}]}: each entry replaces the user's entry for that comic. */
    private void saveHistory(HttpExchange ex, ApiStubServer.User user) throws IOException {
        JsonObject b = s.body(ex);
        if (!b.has("insert") || !b.get("insert").isJsonArray()) { s.error(ex, 422, "錯誤", "缺少 insert", false); return; }
        int n = 0;
        synchronized (user) {
            for (JsonElement e : b.getAsJsonArray("insert")) {
                JsonObject h = e.getAsJsonObject();
                if (!h.has("comic_id")) continue;
                int id = h.get("comic_id").getAsInt();
                JsonObject entry = new JsonObject();
                entry.addProperty("comic_id", id);
                entry.addProperty("series", h.has("series") && !h.get("series").isJsonNull() ? h.get("series").getAsString() : "");
                entry.addProperty("last_page", h.has("last_page") ? h.get("last_page").getAsInt() : 0);
                user.history.remove(id);
                user.history.put(id, entry);
                n++;
            }
        }
        s.message(ex, "已同步", "已同步 " + n + " 筆閱讀紀錄");
    }
}

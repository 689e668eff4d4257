/*
 * Part of the API server stand-in: the video endpoints of app/api/AnimatApi.java (index, summary, favourites,
 * same-like, search, tags) and the stream URL, from the catalogue's videos and each user's favourites. A VIP-only
 * video's stream stays locked unless the user's level is 2.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class StubVideos {
    private final StubContent c;
    private final ApiStubServer s;

    StubVideos(StubContent content) {
        c = content;
        s = content.s;
    }

    /** MediaData / VideoSummary: one video. media is the stream path the app passes to GET {url}. */
    JsonObject item(JsonObject v, ApiStubServer.User user) {
        int id = v.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("series_hash_key", v.get("hash").getAsString());
        o.addProperty("avkey", "av" + id);
        o.addProperty("series", v.get("series").getAsString());
        o.addProperty("name", v.get("name").getAsString());
        o.addProperty("cover", "img/v/" + id + "/series.jpg");
        o.addProperty("coverpath", "img/v/" + id + "/cover.jpg");
        o.addProperty("thumbpath", "img/v/" + id + "/thumb.jpg");
        o.addProperty("media", "stream/" + id);
        o.add("tag", v.get("tag"));
        o.add("actor", v.get("actor"));
        o.addProperty("duration", v.get("duration").getAsString());
        o.addProperty("type", v.get("type").getAsInt());
        o.addProperty("ep", v.get("ep").getAsInt());
        o.addProperty("max_ep", v.get("max_ep").getAsInt());
        o.addProperty("view_count", c.views.get(id));
        o.addProperty("latest", StubContent.flag(c.videos.stream().sorted(StubContent.byTime()).limit(3).anyMatch(x -> x == v)));
        String fav;
        synchronized (user) {
            fav = user.favVideos.get(id);
        }
        o.addProperty("favorite_stamp", fav == null ? "0" : fav);
        o.addProperty("updated_at", v.get("updated").getAsString());
        o.addProperty("vip", v.get("vip").getAsBoolean());
        return o;
    }

    void page(HttpExchange ex, ApiStubServer.User user, Map<String, String> q, Predicate<JsonObject> filter) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        c.videos.stream().filter(filter).sorted(c.order(q.get("order"))).forEach(v -> out.add(item(v, user)));
        s.success(ex, StubContent.page(out, q, 30));
    }

    void summary(HttpExchange ex, ApiStubServer.User user, int id) throws IOException {
        JsonObject v = c.videoById.get(id);
        if (v == null) { s.error(ex, 404, "找不到", "沒有這部影片", false); return; }
        JsonArray data = new JsonArray();
        if (!s.emptySummaries.contains(id)) data.add(item(v, user));
        s.success(ex, StubContent.wrap(data));
    }

    void sameLike(HttpExchange ex, ApiStubServer.User user, int id, Map<String, String> q) throws IOException {
        JsonObject v = c.videoById.get(id);
        if (v == null) { s.error(ex, 404, "找不到", "沒有這部影片", false); return; }
        List<JsonObject> out = new ArrayList<>();
        c.videos.stream().filter(o -> o != v && StubContent.shared(o, v) > 0).sorted(Comparator.comparing((JsonObject o) -> -StubContent.shared(o, v))).forEach(o -> out.add(item(o, user)));
        s.success(ex, StubContent.page(out, q, 30));
    }

    void favorites(HttpExchange ex, ApiStubServer.User user, Map<String, String> q) throws IOException {
        List<Integer> ids;
        synchronized (user) {
            ids = new ArrayList<>(user.favVideos.keySet());
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) if (c.videoById.containsKey(ids.get(i))) out.add(item(c.videoById.get(ids.get(i)), user));
        s.success(ex, StubContent.page(out, q, 30));
    }

    /** VideoFavoriteResp: {data: {animat_id, series, updated_at, user_id}}. */
    void addFavorite(HttpExchange ex, ApiStubServer.User user, int id) throws IOException {
        JsonObject v = c.videoById.get(id);
        if (v == null) { s.error(ex, 404, "找不到", "沒有這部影片", false); return; }
        String stamp = StubContent.now();
        synchronized (user) {
            user.favVideos.remove(id);
            user.favVideos.put(id, stamp);
        }
        JsonObject o = new JsonObject();
        o.addProperty("animat_id", id);
        o.addProperty("series", v.get("hash").getAsString());
        o.addProperty("updated_at", stamp);
        o.addProperty("user_id", user.id);
        s.success(ex, StubContent.wrap(o));
    }

    /** GET stream/{id}?host&chain&encrypt=true: the body is the playable URL itself (encrypted text, or a JSON string). */
    void stream(HttpExchange ex, ApiStubServer.User user, int id, Map<String, String> q) throws IOException {
        JsonObject v = c.videoById.get(id);
        if (v == null) { s.error(ex, 404, "找不到", "沒有這部影片", false); return; }
        boolean vip = v.get("vip").getAsBoolean();
        if (vip && user.level != 2) { s.error(ex, 403, "VIP 專屬", "此影片僅限 VIP 會員觀看", true); return; }
        c.views.merge(id, 1, Integer::sum);
        String url = c.signedUrl(user, "/media/" + id + ".wav", vip);
        if ("true".equalsIgnoreCase(q.get("encrypt"))) s.text(ex, url);
        else s.send(ex, 200, "application/json; charset=utf-8", s.gson.toJson(url).getBytes(StandardCharsets.UTF_8));
    }
}

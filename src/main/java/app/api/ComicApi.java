/*
 * Declares the Retrofit suspend endpoints for comics: listings, summaries, directories,
 * favourites, reading history, search and tag recommendations, each returning the raw Response
 * with a String body. Most calls forward host and chain query values alongside the paging values
 * pages and counts, so callers must carry those two strings through to every such call. Paths
 * beginning with a slash are resolved by Retrofit against the root of the base URL's host, which
 * discards any path segment the base URL holds.
 */
package app.api;

import com.g2.app.data.model.HistoryBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ComicApi {
    /**
     * The boxed end parameter can be null, in which case Retrofit omits it from the query. The
     * primitives type, pages and counts are always sent.
     */
    @GET("/v1/comic/list")
    Object fetchComicList(@Header("Authorization") String authorization, @Query("type") int type, @Query("end") Integer end, @Query("host") String host, @Query("chain") String chain, @Query("order") String order, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/classic")
    Object fetchClassics(@Header("Authorization") String authorization, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/summary/{id}")
    Object fetchSummary(@Header("Authorization") String authorization, @Path("id") int id, @Query("host") String host, @Query("chain") String chain, Continuation<? super Response<String>> continuation);

    /**
     * lastStamp is optional: passing null drops last_stamp from the URL altogether.
     */
    @GET("/v1/comic/directory/{id}")
    Object fetchDirectory(@Header("Authorization") String authorization, @Path("id") int id, @Query("host") String host, @Query("chain") String chain, @Query("last_stamp") Integer lastStamp, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/favorite")
    Object fetchFavorites(@Header("Authorization") String authorization, @Query("host") String host, @Query("chain") String chain, @Query("type") int type, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    /**
     * Unlike the other paths here, this one lacks a leading slash, so Retrofit resolves it
     * relative to the base URL's path rather than the host root. The two forms resolve to the same
     * URL only when the base URL has no path.
     */
    @PUT("v1/comic/favorite/{id}")
    Object updateFavorite(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<String>> continuation);

    @DELETE("/v1/comic/favorite")
    Object deleteFavorites(@Header("Authorization") String authorization, @Query("ids") String ids, Continuation<? super Response<String>> continuation);

    /**
     * The history body is serialised by whichever converter the Retrofit instance is configured
     * with and sent as the PUT payload.
     */
    @PUT("/v1/comic/history/batch")
    Object syncHistory(@Header("Authorization") String authorization, @Body HistoryBody historyBody, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/history")
    Object fetchHistory(@Header("Authorization") String authorization, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    /**
     * Sent as a GET, so id, host, chain and the paging values all travel in the query string and
     * no body is sent.
     */
    @GET("/v1/comic/read")
    Object reportRead(@Header("Authorization") String authorization, @Query("id") int id, @Query("host") String host, @Query("chain") String chain, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/samelike/{id}")
    Object fetchSameLike(@Header("Authorization") String authorization, @Path("id") int id, @Query("host") String host, @Query("chain") String chain, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/end/selection")
    Object fetchEndSelection(@Header("Authorization") String authorization, @Query("host") String host, @Query("chain") String chain, @Query("order") String order, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/category/{id}")
    Object fetchCategory(@Header("Authorization") String authorization, @Path("id") int id, @Query("host") String host, @Query("chain") String chain, @Query("order") String order, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    /**
     * The only endpoint here under the v2 prefix; its type is sent as a query value rather than a
     * path segment.
     */
    @GET("/v2/comic/index")
    Object fetchIndex(@Header("Authorization") String authorization, @Query("host") String host, @Query("chain") String chain, @Query("type") int type, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/classic/{id}")
    Object fetchClassicDetail(@Header("Authorization") String authorization, @Path("id") int id, @Query("host") String host, @Query("chain") String chain, @Query("order") String order, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    /**
     * Combines free-text keywords with type, order and paging. An empty keywords string is still
     * sent, as an empty query value.
     */
    @GET("/v1/search/comic")
    Object searchComics(@Header("Authorization") String authorization, @Query("keywords") String keywords, @Query("host") String host, @Query("chain") String chain, @Query("type") int type, @Query("order") String order, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @GET("/v1/search/comic/autocomplete")
    Object fetchAutocomplete(@Header("Authorization") String authorization, @Query("keywords") String keywords, @Query("type") int type, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/recommend/tag")
    Object fetchRecommendTags(@Header("Authorization") String authorization, Continuation<? super Response<String>> continuation);

    @GET("/v1/comic/recommend/tag/search")
    Object searchRecommendTag(@Header("Authorization") String authorization, @Query("tag") String tag, @Query("host") String host, @Query("chain") String chain, @Query("order") String order, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);
}

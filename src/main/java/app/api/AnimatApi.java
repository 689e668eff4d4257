/*
 * Declares Retrofit endpoints for the animat section, each written as a Kotlin suspend function:
 * the trailing Continuation parameter means callers invoke it from a coroutine, and the result is
 * the raw Response with its body left as a String for later parsing. Every call takes the
 * Authorization header from its caller, so token handling lives outside this interface. List
 * endpoints page through the pages and counts query values.
 */
package app.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AnimatApi {
    @GET("/v1/animat/index")
    Object fetchIndex(@Header("Authorization") String authorization, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @GET("/v1/animat/summary/{id}")
    Object fetchSummary(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<String>> continuation);

    @GET("/v1/animat/favorite")
    Object fetchFavorites(@Header("Authorization") String authorization, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @PUT("/v1/animat/favorite/{id}")
    Object updateFavorite(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<String>> continuation);

    /**
     * The ids go out as one query string, and the caller decides how several ids are joined into
     * it.
     */
    @DELETE("/v1/animat/favorite")
    Object deleteFavorites(@Header("Authorization") String authorization, @Query("ids") String ids, Continuation<? super Response<String>> continuation);

    @GET("/v1/animat/samelike/{id}")
    Object fetchSameLike(@Header("Authorization") String authorization, @Path("id") int id, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @GET("/v1/search/animat")
    Object search(@Header("Authorization") String authorization, @Query("keywords") String keywords, @Query("order") String order, @Query("pages") int pages, @Query("counts") int counts, Continuation<? super Response<String>> continuation);

    @GET("/v1/search/animat/autocomplete")
    Object fetchAutocomplete(@Header("Authorization") String authorization, @Query("keywords") String keywords, Continuation<? super Response<String>> continuation);

    @GET("/v1/animat/tag/search")
    Object searchTag(@Header("Authorization") String authorization, @Query("tag") String tag, @Query("pages") int pages, @Query("counts") int counts, @Query("order") String order, Continuation<? super Response<String>> continuation);

    /**
     * No path is fixed here: the caller's full URL replaces the base URL, and host, chain and
     * encrypt are appended as query parameters. A null encrypt is left out of the query entirely.
     */
    @GET
    Object fetchEncrypted(@Header("Authorization") String authorization, @Url String url, @Query("host") String host, @Query("chain") String chain, @Query("encrypt") Boolean encrypt, Continuation<? super Response<String>> continuation);
}

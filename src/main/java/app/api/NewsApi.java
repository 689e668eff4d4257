/*
 * Declares app-level Retrofit suspend endpoints for app info, adverts and news, plus a catch-all
 * GET, all resolved relative to the base URL's path. The app-info call alone omits the
 * Authorization header.
 */
package app.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewsApi {
    @GET("v1/appinfo")
    Object fetchAppInfo(@Query("platform") int platform, Continuation<? super Response<String>> continuation);

    @GET("v1/advert/list")
    Object fetchAdvertList(@Header("Authorization") String authorization, @Query("platform") int platform, Continuation<? super Response<String>> continuation);

    @GET("v1/news/{platform}")
    Object fetchNews(@Header("Authorization") String authorization, @Path("platform") int platform, Continuation<? super Response<String>> continuation);

    /**
     * With encoded set, slashes in path are kept unescaped, so one method can reach any relative
     * path.
     */
    @GET("{path}")
    Object fetchByPath(@Header("Authorization") String authorization, @Path(value = "path", encoded = true) String path, Continuation<? super Response<String>> continuation);
}

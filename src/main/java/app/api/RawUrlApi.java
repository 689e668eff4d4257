/*
 * Declares plain Retrofit Calls against caller-supplied full URLs, one sending an If-None-Match
 * value and the other an x-method header.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface RawUrlApi {
    @GET
    Call<String> fetchUrl(@Url String url, @Header("If-None-Match") String etag);

    @GET
    Call<kotlin.Unit> fetchUrlWithMethod(@Header("x-method") String method, @Url String url);
}

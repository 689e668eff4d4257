package app.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The host list mirrors: GET of a mirror's host.txt (a full URL). The cached copy's ETag goes in
 * If-None-Match, so an unchanged list answers 304 and the cached copy is used; a null ETag leaves
 * the header out.
 */
public interface HostApi {
    @GET
    Call<String> fetchHost(@Url String url, @Header("If-None-Match") String eTag);
}

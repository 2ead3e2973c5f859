/*
 * Retrofit calls that each take a full URL and emit a String body through an RxJava Observable.
 * They differ in what they add: a query map, form fields, or extra headers.
 */
package unnamed;

import java.util.HashMap;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface VideoApi {
    @GET
    Observable<String> info(@Url String url);

    /**
     * The CSRF token, X-Requested-With and Referer values are passed per call, not set by any
     * interceptor.
     */
    @GET
    Observable<String> fetchWithHeaders(@Url String url, @QueryMap HashMap<String, Object> query, @Header("X-Csrftoken") String csrf, @Header("X-Requested-With") String requestedWith, @Header("Referer") String referer);

    /** A form post (ActionConsumer: the media query of a post without cookies). */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap HashMap<String, Object> fields);

    @GET
    Observable<String> fetchQuery(@Url String url, @QueryMap HashMap<String, Object> query);
}

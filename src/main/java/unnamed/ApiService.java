/*
 * Declares the HTTP calls as Retrofit methods returning RxJava Observables of String. Two are
 * free-form GETs against full addresses; the guest-token POST supplies the token that fetchGraphQl
 * then sends as a header.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** Retrofit service of the feed and search calls (built by ApiFactory). */
public interface ApiService {
    @GET
    Observable<String> get(@Url String url);

    @GET
    Observable<String> fetchWithParams(@Url String url, @QueryMap HashMap<String, Object> params);

    /** A guest token for the GraphQL calls below, answered as JSON with "guest_token" (ActionConsumer case 17). */
    @POST("api/guest/activate")
    Observable<String> fetchGuestToken();

    /** A GraphQL operation (PlaylistMediaDao: tweet details) sent with the guest token. */
    @GET("i/api/graphql/{queryId}/TweetDetail")
    Observable<String> fetchGraphQl(@Header("x-guest-token") String guestToken, @Path("queryId") String queryId, @QueryMap HashMap<String, Object> params);
}

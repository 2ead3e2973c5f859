package unnamed;

import java.util.HashMap;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface VideoApi {
    /**
     * The full target address comes from url.
     */
    @GET
    Observable<String> info(@Url String url);

    /**
     * Every header value is supplied per call; Retrofit leaves out a header whose value is null.
     */
    @GET
    Observable<String> fetchWithHeaders(@Url String url, @QueryMap HashMap<String, Object> query, @Header("X-Csrftoken") String csrf, @Header("X-Requested-With") String requestedWith, @Header("Referer") String referer);

    @GET
    Observable<String> fetchQuery(@Url String url, @QueryMap HashMap<String, Object> query);
}

package unnamed;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** Retrofit service of the feed and search calls (built by ApiFactory). */
public interface ApiService {
    @GET
    Observable<String> get(@Url String url);

    @GET
    Observable<String> fetchWithParams(@Url String url, @QueryMap HashMap<String, Object> params);
}

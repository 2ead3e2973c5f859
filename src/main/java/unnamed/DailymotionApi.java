package unnamed;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The Dailymotion calls of a link parse (DailymotionService.api()); every answer is JSON text. */
public interface DailymotionApi {
    /** {"access_token": ...} */
    @POST
    Observable<String> fetchToken(@Url String url);

    /** A media query: {"data": {"media": {"xid", "title", "description", "duration", "channel": {"displayName"}}}}. */
    @POST
    Observable<String> query(@Url String url, @Header("Authorization") String authorization, @Body HashMap<String, String> body);

    /** The player's answer for a video: {"id": embed id}. */
    @GET
    Observable<String> fetchPlayUrl(@Url String url, @Query("token") String token, @QueryMap HashMap<String, String> query);

    /** The video's metadata: {"qualities": [{"url", "width", "height", "type", "sequence"}], "thumbnails": {"<width>": url}}. */
    @GET("dailymotion/embed/{id}")
    Observable<String> fetchById(@Path("id") String embedId);
}

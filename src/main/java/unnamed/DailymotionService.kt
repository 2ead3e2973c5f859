/*
 * Builds the Dailymotion addresses from ApiConfig.baseUrl on every read and keeps one lazily
 * created Retrofit client for the DailymotionApi calls. Answers come back as plain strings because
 * the scalars converter is registered before Gson, and parsing is left to the callers.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Addresses of the Dailymotion calls, under ApiConfig.baseUrl() (a local server in tests). */
object ApiEndpoints {
    /**
     * Computed on each access, so a base URL changed at runtime is picked up here, while the
     * Retrofit client keeps the base URL it was built with.
     */
    @JvmStatic
    val token: String
        get() = ApiConfig.baseUrl() + "dailymotion/oauth/token"

    @JvmStatic
    val graphql: String
        get() = ApiConfig.baseUrl() + "dailymotion/graphql"

    /** Formatted with the video id. */
    @JvmStatic
    val videoUrlFormat: String
        get() = ApiConfig.baseUrl() + "dailymotion/player/video/%s"
}

/** The Dailymotion client of the link parse: the access token ([load]) and the calls ([api]). */
class DailymotionService private constructor() {
    /**
     * Both timeouts are 30 seconds; a server slower than that makes the Observable end with an
     * error.
     */
    private val api: DailymotionApi = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl())
        .client(OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).connectTimeout(30L, TimeUnit.SECONDS).build())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DailymotionApi::class.java)

    fun api(): DailymotionApi = api

    /** The token answer as text; UrlParseTask(15) reads its access_token. */
    fun load(): Observable<String> = api.fetchToken(ApiEndpoints.token)

    companion object {
        @Volatile
        private var instance: DailymotionService? = null

        @JvmStatic
        fun getInstance(): DailymotionService =
            instance ?: synchronized(this) { instance ?: DailymotionService().also { instance = it } }
    }
}

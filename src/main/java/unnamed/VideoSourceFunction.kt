/*
 * Sizes Dailymotion formats with one request each and joins the results. Each VideoSourceFunction
 * emits its format carrying a size. ZipFunction receives all of them together and stores the sized
 * ones on the response bean.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the server for the size of one Dailymotion format (VideoCacheHelper zips one per format)
 * and emits the format with [DailymotionVideo.size] set: the content-length, or -1 when the request
 * fails or gives no length. It never errors, so one bad format doesn't sink the others.
 */
class VideoSourceFunction(val video: DailymotionVideo) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        video.size = try {
            // A new client is built for every format, with 30-second read and write timeouts;
            // execute blocks until a response arrives or a timeout hits.
            val client = OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build()
            client.newCall(Request.Builder().url(video.getUrl()).get().build()).execute().use { response ->
                if (response.isSuccessful) response.headers["content-length"]?.toLongOrNull() ?: -1L else -1L
            }
        } catch (e: Throwable) {
            -1L
        }
        emitter.onNext(video)
        emitter.onComplete()
    }
}

/**
 * Joins the sized formats back into the Dailymotion bean (mode 1): only formats with a known size
 * stay, highest sequence first; none left fails the parse.
 */
class ZipFunction(val response: DailymotionBean, val mode: Int) : io.reactivex.rxjava3.functions.Function<Array<Any>, Any> {
    override fun apply(sized: Array<Any>): Any {
        val videos = ArrayList<DailymotionVideo>()
        for (v in sized) {
            val video = v as DailymotionVideo
            // A size of 0 or -1 drops the format.
            if (video.size > 0L) videos.add(video)
        }
        if (videos.isEmpty()) {
            throw RuntimeException("Dailymotion videos without a size?")
        }
        java.util.Collections.sort(videos, RowComparator(9))
        response.videos = videos
        return response
    }
}

/*
 * Runs a blocking GET on the subscribing thread only to read the response headers, then emits the
 * same item it was given.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the server for the size of one Snapchat format (UrlParseTask zips one per format) and emits
 * the format with [VideoFormat.size] set: the content-length, or -1 when the request fails or gives
 * no length. It never errors, so one bad format doesn't sink the others; GenericWorker drops
 * formats without a size.
 */
class SnapchatItemSource(val item: VideoFormat) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        // Any failure, such as a bad URL or a timeout, becomes -1, so onNext and onComplete are
        // reached either way.
        item.size = try {
            val client = OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build()
            val request = Request.Builder().url(item.getUrl()).get().build()
            // use closes the response without reading the body. A content-length of "1048576"
            // gives 1048576; a missing or non-numeric header, or a status outside 200–299, gives
            // -1.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) response.headers["content-length"]?.toLongOrNull() ?: -1L else -1L
            }
        } catch (e: Throwable) {
            -1L
        }
        emitter.onNext(item)
        emitter.onComplete()
    }
}

/*
 * Probes a video URL with a blocking GET and fills the entry's type, length, label and title from
 * the response headers, then emits the entry once and completes. Any exception falls back to a
 * generic type and a length of -1, and the entry is emitted either way.
 */
package unnamed

import java.util.concurrent.TimeUnit


import okhttp3.OkHttpClient
import okhttp3.Request

class VideoMetaFetcher(
    val bean: VideoEntry
) : EmitterSource<Any> {

    override fun subscribe(emitter: Emitter<Any>) {
        val bean = bean
        try {
            val start = System.currentTimeMillis()
            // Each call builds a fresh client with 30-second read and write timeouts.
            val client: OkHttpClient = OkHttpClient.Builder()
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .build()
            val requestBuilder = Request.Builder()
            requestBuilder.url(bean.urlDownload ?: "")
            requestBuilder.get()
            val resp = client.newCall(requestBuilder.build()).execute()
            val diff = System.currentTimeMillis() - start
            val ok = resp.isSuccessful
            val headers = resp.headers
            val contentType = headers["content-type"] ?: ""
            // A missing header gives -1, while a non-numeric one throws and lands in the outer
            // catch.
            val contentLength = headers["content-length"]?.toLong() ?: -1L
            try {
                resp.close()
            }
            catch (e: Exception) {
                e.message
            }
            val header = HeaderUtils()
            header.processHeaders(headers)
            if (ok) {
                if (contentType.contains("video/mp4")) {
                    bean.type = "video/mp4"
                }
                else {
                    bean.type = "video/*"
                }
                bean.length = contentLength
                val quality = bean.quality ?: ""
                // A quality of 720 gives the label 720P, and a null quality gives just P.
                bean.label = "${quality}P"
                bean.title = AbstractEncoder.formatByteSize(contentLength)
            }
            else {
                bean.type = "video/*"
                bean.length = -1L
            }
        }
        catch (e: Exception) {
            bean.urlDownload = bean.urlDownload ?: ""
            bean.type = "video/*"
            bean.length = -1L
        }
        emitter.onNext(bean)
        emitter.onComplete()

    }
}

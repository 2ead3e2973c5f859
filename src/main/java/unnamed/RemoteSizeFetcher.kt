/*
 * Fetches the resource at bean.url with a blocking GET, records its byte size from the
 * content-length header on the bean, then emits that bean and completes. Any exception is caught,
 * so the emitter gets onNext and onComplete, not onError, and a failure shows as sizeOrigin -1. In
 * every path, sourceId is set to position before emitting.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class RemoteSizeFetcher(val bean: VideoInfo5, val position: Int) : EmitterSource<Any> {

    override fun subscribe(emitter: Emitter<Any>) {
        try {

            val start= System.currentTimeMillis()

            val okHttpClient = OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build()

            val requestBuilder = Request.Builder()
            requestBuilder.url(bean.url)
            requestBuilder.get()
            val request = requestBuilder.build()
            val call = okHttpClient.newCall(request)
            val response = call.execute()

            val end = System.currentTimeMillis()

            val isSuccessful = response.isSuccessful
            val responseHeaders = response.headers
            val contentType = responseHeaders["content-type"]

            val length = responseHeaders["content-length"]
            // A missing header gives -1. A non-numeric value throws NumberFormatException, which
            // the outer catch turns into sizeOrigin -1.
            var size = if (length != null) length.toLong() else -1L

            try {
                // Only the headers are used and the body is never read. Failures on close are
                // swallowed.
                response.close()
            } catch (e: Exception) {
                e.message
            }

            HeaderUtils().parseHeaders(responseHeaders)

            // isSuccessful means a 2xx status. A 200 with content-length 2048 stores 2048 plus its
            // formatted text, while a 404 stores -1.
            if (isSuccessful) {
                bean.sizeOrigin = size
                bean.sizeFormat = AbstractEncoder.formatByteSize(size)
            } else {
                bean.sizeOrigin = -1
            }
        } catch (e: Throwable) {
            if (bean.contentType == "image/jpeg" || bean.contentType == "image/png" || bean.contentType == "image/webp" || bean.contentType == "image/heif" || bean.contentType == "image/bmp" || bean.contentType == "image/*") {
                val r = bean.url
            } else {
                val r = bean.url
            }
            bean.sizeOrigin = -1
        }
        bean.sourceId = position
        emitter.onNext(bean)
        emitter.onComplete()
    }
}

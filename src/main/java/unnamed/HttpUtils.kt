package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

abstract class HttpUtils {
    companion object {
        /**
         * Returns -1 when the response is not successful, has no content-length header, or any
         * exception occurs. This includes a header value that toLong cannot parse.
         */
        fun getContentLength(url: String): Long {
            var contentLength: Long = -1L
            try {
                val startMs: Long = System.currentTimeMillis()
                // A full GET is sent rather than a HEAD, with 30-second read and write timeouts
                // and a new client on each call.
                val okHttpClient = OkHttpClient.Builder()
                    .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .build()
                val builder = Request.Builder()
                builder.get().url(url)
                val response: Response = okHttpClient.newCall(builder.build()).execute()
                val responseEnd: Long = System.currentTimeMillis()
                val isSuccess: Boolean = response.isSuccessful
                val responseHeaders = response.headers
                val contentType = responseHeaders["content-type"]
                val conNt = responseHeaders["content-length"]
                val length = conNt?.toLong() ?: -1L
                try {
                    // The response is closed without reading the body; only the headers are used.
                    response.close()
                } catch (e: Exception) {
                    e.message
                }
                val headerUtils = HeaderUtils()
                headerUtils.parseHeaders(responseHeaders)
                if (isSuccess) contentLength = length
                return contentLength
            } catch (e: Exception) {
                return contentLength
            }
        }
    }
}

/*
 * On a 301–305 status this OkHttp interceptor throws TransportException when Location points at an
 * Instagram login page. Otherwise it follows the redirect once by re-sending the request to that
 * location.
 */
package unnamed

import app.error.TransportException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RedirectInterceptor : Interceptor {
    @Throws(IOException::class) override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        val code = response.code
        if (code in 301..305) {
            val rd = response.headers.get("Location")
            if (rd != null && rd.startsWith("https://www.instagram.com/accounts/login")) throw TransportException(
                "Need login!"
            )
            if (rd != null && rd.startsWith("https://i.instagram.com/accounts/login")) throw TransportException(
                "Need login!"
            ) else {
                // OkHttp resolves a relative Location against the request URL. A missing or
                // malformed value gives null, so the redirect response itself is returned.
                val target = rd?.let { request.url.resolve(it) }
                if (target != null) {
                    // The first response is closed before the second request, so its connection is
                    // released.
                    response.close()
                    response = chain.proceed(request.newBuilder().url(target).build())
                }
            }
        }
        return response
    }
}

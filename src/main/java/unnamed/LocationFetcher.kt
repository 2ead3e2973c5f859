/*
 * Fetches a URL with a blocking GET and emits one UrlCountryResponse holding the link, the body
 * and a location parsed from the body, then completes. The parser takes the first line that holds
 * a loc-prefixed key=value pair and falls back to UNKNOWN. An exception during the request is
 * swallowed and reported as an empty body with UNKNOWN rather than as an error.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LocationFetcher(val url: String) : EmitterSource<Any> {
    companion object {
        @JvmStatic
        fun parseLocation(input: String): String {
            if (MediaUtils.isEmpty(input)) {
                return "UNKNOWN"
            }

            // Lines are tried in order and the first match wins, so "ts=5\nloc=DE" returns "DE".
            if (input.contains("\n")) {
                val lines = input.split("\n")
                for (line in lines) {
                    if (MediaUtils.isEmpty(line)) {
                        continue
                    }

                    val (isLoc, loc) = parseLocPair(line)
                    if (isLoc) {
                        return loc
                    }
                }
            } else {
                val (isLoc, loc) = parseLocPair(input)
                if (isLoc) {
                    return loc
                }
            }

            return "UNKNOWN"
        }

        @JvmStatic
        fun parseLocPair(pair: String): Pair<Boolean, String> {
            // Not a pair
            if (!pair.contains("=")) {
                return Pair(false, "")
            }

            // Splitting on every equals sign keeps only the second piece, so "loc=a=b" yields "a";
            // any key starting with loc, such as location, also matches.
            val sub = pair.split("=")

            // Bad structure
            if (sub.size < 2) {
                return Pair(false, "")
            }

            // Not loc val
            if (!sub[0].startsWith("loc")) {
                return Pair(false, "")
            }

            var locationValue = sub[1]
            // An empty value still counts as a match, so parseLocation stops at this line and
            // returns UNKNOWN.
            if (MediaUtils.isEmpty(locationValue)) {
                locationValue = "UNKNOWN"
            }
            return Pair(true, locationValue)
        }
    }

    override fun subscribe(emitter: Emitter<Any>) {
        val countryLink = url
        try {
            val startTime = System.currentTimeMillis()
            val httpClient: OkHttpClient =
                OkHttpClient.Builder()
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                    .build()
            val requestBuilder: Request.Builder =
                Request.Builder()
                    .url(countryLink)
                    .get()
            // execute blocks the calling thread until the response arrives or a timeout expires.
            val moviesResponse: Response? =
                httpClient.newCall(requestBuilder.build()).execute()
            moviesResponse?.let { response ->
                val responseTime = System.currentTimeMillis() - startTime
                val success = response.isSuccessful
                val headers: Headers = response.headers
                val contentType = headers.get("content-type")
                var contentLength = 0L
                val contentLengthRaw = headers.get("content-length")
                // A non-numeric length header throws here and falls through to the UNKNOWN
                // response.
                if (contentLengthRaw != null) contentLength = contentLengthRaw.toLong()
                val body: String = response.body?.string() ?: ""
                try {
                    response.close()
                } catch (_: Throwable) {
                }

                // The body is parsed whatever the HTTP status, so an error page is scanned too.
                val loc = parseLocation(body)
                emitter.onNext(UrlCountryResponse(countryLink, body, loc))
                emitter.onComplete()
                return
            }
        } catch (_: Throwable) {
        }
        emitter.onNext(UrlCountryResponse(countryLink, "", "UNKNOWN"))
        emitter.onComplete()
    }
}

/*
 * Turns one HTTP GET into one emitted UrlCountryResponse followed by onComplete. subscribe runs
 * the call synchronously on the caller's thread with 30-second read and write timeouts. It reads
 * the body fully, closes the response, and hands the text to parseCountry.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 호출자가 지정한 [url]로 OkHttp GET을 수행하고 응답 본문에서 JSON의 "country" 필드를 파싱한다.
 * 요청·파싱 중 오류가 나면 본문은 빈 문자열, 국가는 "UNKNOWN"으로 전달된다.
 *
 * @param url 요청할 전체 URL
 */
class CountryFetcher(val url: String) : EmitterSource<Any> {

    override fun subscribe(emitter: Emitter<Any>) {
        val endpoint = url

        try {
            System.currentTimeMillis()
            val client = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder()
                .url(endpoint)
                .get()
                .build()

            val response: Response = client.newCall(request).execute()
            System.currentTimeMillis()

            response.isSuccessful

            val headers = response.headers
            headers["content-type"]
            headers["content-length"]?.toLong()

            val responseBody: ResponseBody? = response.body
            // A null body becomes an empty string rather than throwing.
            val responseString = responseBody?.string().orEmpty()

            try {
                response.close()
            } catch (_: Throwable) { /* 무시 */ }

            val country: String = parseCountry(responseString)

            emitter.onNext(UrlCountryResponse(endpoint, responseString, country))
            emitter.onComplete()
        } catch (_: Throwable) {
            // Errors from the request, the body read or JSON parsing in parseCountry all end up
            // here.
            emitter.onNext(UrlCountryResponse(endpoint, "", "UNKNOWN"))
            emitter.onComplete()
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseCountry(json: String): String {
            val str = "UNKNOWN"
            // Drops any text before the first "{" and after the last "}", so JSON wrapped in other
            // text still parses, and a missing "country" key gives "UNKNOWN". For example,
            // cb({"country":"KR"}) cuts from index 3 to just past the last brace, giving
            // {"country":"KR"}, which yields "KR".
            if (!MediaUtils.isEmpty(json)) {
                val substring = json.substring(
                    json.indexOf("{"),
                    json.lastIndexOf("}") + 1
                )
                return JSONObject(substring).optString("country", str)
            }
            return str
        }
    }
}

package unnamed

import com.google.gson.Gson
import okhttp3.Cookie
import okhttp3.Headers

/** Header, cookie and request-variable helpers of the HTTP callers. */
class HeaderUtils {
    /** Response headers as a map of lower-case name to its last value. */
    fun parseHeaders(headers: Headers): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (i in 0 until headers.size) {
            map[headers.name(i).lowercase()] = headers.value(i)
        }
        return map
    }

    fun processHeaders(headers: Headers): Map<String, String> = parseHeaders(headers)

    /** The cookies that have not expired yet. */
    fun cleanCookies(cookies: List<Cookie>): List<Cookie> {
        val now = System.currentTimeMillis()
        return cookies.filter { it.expiresAt > now }
    }

    /** The map as a JSON object text. */
    fun serialize(map: Map<*, *>): String = Gson().toJson(map)
}

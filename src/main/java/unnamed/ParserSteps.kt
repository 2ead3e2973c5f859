/*
 * RxJava functions for a link parse: ParserLambda turns an address into fetched text, and
 * HolderOutputMapper pulls a video address out of such text. Two singletons hold mutable script
 * settings.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.json.JSONArray

/** A page step of a link parse: kind 8 fetches the media list at the address the previous step found. */
class ParserLambda(@JvmField val parser: ApiRequester, @JvmField val kind: Int) : Function<String, Observable<String>> {
    override fun apply(address: String): Observable<String> = VideoRepository.getInstance().fetchByUrl(address)
}

/** Picks the first mp4 entry's address from a fetched media list; the page title stays in [video]. */
class HolderOutputMapper(@JvmField val video: ImpressionHolder) : Function<String, String> {
    override fun apply(json: String): String {
        val list = JSONArray(json)
        for (i in 0 until list.length()) {
            // Entries that are not objects are skipped, not fatal.
            val item = list.optJSONObject(i) ?: continue
            // Case-insensitive, and the first match wins; a missing videoUrl yields empty text.
            if (item.optString("format").equals("mp4", ignoreCase = true)) return item.optString("videoUrl")
        }
        // No mp4 entry gives empty text rather than an error; malformed JSON throws from the
        // JSONArray constructor.
        return ""
    }
}

/** Script evaluation settings that VideoInfoParser2 reads before it gives up on the flashvars script. */
object ScriptEnv {
    @JvmField var args: Array<Any?>? = null
}

object ScriptFlags {
    @JvmField var mode: Int = 0
}

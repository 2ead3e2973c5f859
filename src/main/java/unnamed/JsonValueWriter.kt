/*
 * On subscribe, parses every map value as a JSON object, collects them into one array, stores the
 * array's text under a fixed preference key, then emits the count and completes. Any failure goes
 * to onError.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes the saved browser tabs (tab id -> BrowserItem.serialize()) to the preference that
 * DispatchKind mode 26 reads back as a JSON array; emits the number of tabs written.
 */
class JsonValueWriter : EmitterSource<Any> {
    /**
     * Only the values are written, in HashMap iteration order, so the array order need not match
     * the order in which tabs were added. An empty map stores "[]" and emits 0.
     */
    @JvmField var map: HashMap<String, String> = HashMap()
    /** True when the saved tabs are being cleared rather than saved from open tabs. */
    @JvmField var calledFromReleaseUnsusedMethod: Boolean = false

    override fun subscribe(emitter: Emitter<Any>) {
        try {
            val context = ContextHolder.getAppContext() ?: throw RuntimeException("a null context for use?")
            val array = JSONArray()
            // A value that is not valid JSON throws JSONException here, so onError runs before the
            // preference is written.
            for (value in map.values) array.put(JSONObject(value))
            PrefsStore.putString(context, "vrrqedv07adc", array.toString())
            emitter.onNext(array.length())
            emitter.onComplete()
        } catch (throwable: Throwable) {
            emitter.onError(throwable)
        }
    }
}

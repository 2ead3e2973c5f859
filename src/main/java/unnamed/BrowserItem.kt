/*
 * serialize writes every field except webViewRef into one JSON object, writing nulls as empty
 * strings, and fromJson reads the same keys back. Example: a tab with a null title is saved as
 * "title":"" and comes back as an empty string, not null.
 */
package unnamed

import app.widget.ScrollWebView
import java.lang.ref.SoftReference
import org.json.JSONObject

/**
 * One open browser tab. WebTabManager keeps the list; serialize/fromJson carry a tab through the
 * saved-tabs preference ("vrrqedv07adc"), without its web view.
 */
class BrowserItem {
    @JvmField var id: String = ""
    @JvmField var title: String? = ""
    @JvmField var url: String? = ""
    @JvmField var host: String? = ""
    @JvmField var faviconUrl: String? = ""
    /** Path of the last captured thumbnail of the page. */
    @JvmField var capture: String? = ""
    /** 1 for the active tab, 0 otherwise. */
    @JvmField var active: Int = 0
    /**
     * Held softly, so a tab entry does not keep its web view in memory; it is never written to
     * JSON.
     */
    @JvmField var webViewRef: SoftReference<ScrollWebView?>? = null

    fun serialize(): String {
        val o = JSONObject()
        o.put("id", id)
        o.put("title", title ?: "")
        o.put("url", url ?: "")
        o.put("host", host ?: "")
        o.put("faviconUrl", faviconUrl ?: "")
        o.put("capture", capture ?: "")
        o.put("active", active)
        return o.toString()
    }

    fun fromJson(o: JSONObject?) {
        // A null object leaves the tab unchanged.
        if (o == null) return
        // A missing id keeps the current id, while the other fields fall back to empty strings or
        // 0.
        id = o.optString("id", id)
        title = o.optString("title", "")
        url = o.optString("url", "")
        host = o.optString("host", "")
        faviconUrl = o.optString("faviconUrl", "")
        capture = o.optString("capture", "")
        active = o.optInt("active", 0)
    }
}

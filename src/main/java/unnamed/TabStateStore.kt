/*
 * Every access goes through get, which creates a tab's state on first use and, on each call,
 * points it at the current browser screen. The map is guarded by lock for both get and detach, so
 * once detach has removed a state, get never hands it out again and makes a new one instead.
 */
package unnamed

import android.content.Context
import app.bookmark.BrowserActivity
import java.lang.ref.SoftReference

/**
 * Per-tab page state of the browser, keyed by tab id, plus the browser screen and app context
 * that the tabs report to. BrowserActivity sets the references in initViews and drops them when
 * it finishes.
 */
object TabStateStore {
    @JvmField val lock = Object()
    /**
     * Keyed by tab id; a state stays here until detach removes it.
     */
    @JvmField val map = HashMap<String, TabState>()
    @JvmField var contextRef: SoftReference<Context>? = null
    @JvmField var viewRef: SoftReference<BrowserActivity>? = null
    @JvmField var callbackHandler: CallbackHandler? = null

    /** The state of this tab, created on first use and bound to the current browser screen. */
    @JvmStatic
    fun get(tabId: String): TabState {
        synchronized(lock) {
            var state = map[tabId]
            if (state == null) {
                state = TabState(tabId)
                map[tabId] = state
            }
            // Rebound on every call, so a state created under an old screen follows the current
            // one; an unset or cleared viewRef gives an empty reference.
            state.hostRef = SoftReference(viewRef?.get())
            return state
        }
    }

    @JvmStatic
    fun getState(tabId: String): TabState = get(tabId)

    /** A tab whose cached web view is shown again starts from the page it shows. */
    @JvmStatic
    fun onTabRestored(tabId: String, url: String) {
        val state = get(tabId)
        // reset then setUrl leaves pageUrl equal to url.
        state.reset()
        state.setUrl(url)
    }

    @JvmStatic
    fun updatePageUrl(tabId: String, url: String) {
        get(tabId).setUrl(url)
    }

    /** Page state of one tab. */
    class TabState(@JvmField val tabId: String) {
        @JvmField var hostRef: SoftReference<BrowserActivity?> = SoftReference(null)
        @JvmField var pageUrl: String = ""

        fun setUrl(url: String) {
            pageUrl = url
        }

        fun reset() {
            pageUrl = ""
        }

        /** Removes this state from the store; the next get starts a fresh one. */
        fun detach() {
            synchronized(lock) {
                // Identity check: if a newer state has already replaced this one under the same
                // id, the newer one is left in place.
                if (map[tabId] === this) map.remove(tabId)
            }
        }
    }
}

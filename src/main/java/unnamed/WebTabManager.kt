package unnamed

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.widget.ScrollWebView
import q.p.x.v.u.w.ng.R
import java.lang.ref.SoftReference
import java.util.Random

/**
 * Holds the open browser tabs. Every read or write of tabs goes through lock, and a SoftReference
 * lets an unused tab's web view be collected.
 */
object WebTabManager {
    val tabs = ArrayList<BrowserItem>()
    val lock = Object()
    /**
     * Updates only the first tab with this id. An unknown id leaves every tab unchanged.
     */
    fun updateTab(tabID: String, title: String, url: String, host: String, bp: ScrollWebView?) {
        synchronized(lock) {
            for (o in tabs) {
                if (o.id != tabID) continue
                o.title = title
                o.url = url
                o.host = host
                o.webViewRef = SoftReference(bp)
                val v = if (MediaUtils.isNotEmpty(host)) "$host" + "favicon.ico" else ""
                o.faviconUrl = v
                o.toString()
                break
            }
        }
    }

    /**
     * Tabs are serialized under the lock, but the map is handed on outside it. A throw partway
     * through still passes on the entries built so far.
     */
    fun persistTabs() {
        val map = HashMap<String, String>()
        synchronized(lock) {
            try {
                for (o in tabs) map[o.id] = o.serialize()
            } catch (ignored: Throwable) {
            }
        }
        persistTabMap(map, false)
    }

    fun findTab(tabID: String): BrowserItem? {
        // An empty id returns null without taking the lock.
        if (MediaUtils.isEmpty(tabID)) return null
        var result: BrowserItem? = null
        synchronized(lock) {
            for (o in tabs) {
                if (o.id == tabID) {
                    result = o
                    break
                }
            }
        }
        return result
    }

    /**
     * The matching tab becomes active and every other tab inactive. An unknown id leaves no tab
     * active. Inactive tabs lose their scroll listener so only the active view reports scrolling.
     */
    fun selectTab(tabID: String) {
        synchronized(lock) {
            for (o in tabs) {
                if (o.id == tabID) {
                    o.active = 1
                    continue
                }
                o.active = 0
                val webViewRef = o.webViewRef
                if (webViewRef != null) {
                    val bp = webViewRef.get()
                    bp?.setOnCustomScrollChangeListener(null)
                }
            }
        }
    }

    /**
     * The saved preference comes first, then the bundled resource string, then a fixed default, so
     * the result is never empty.
     */
    fun getHomepage(context: Context): String {
        var url = PrefsStore.getString(context, "btehgrqe08eqw", "")
        if (MediaUtils.isEmpty(url)) {
            url = ContextCompat.getString(context, R.string.example_browser_homepage)
        }
        if (MediaUtils.isEmpty(url)) {
            url = "https://www.google.com/"
        }
        return url!!
    }

    fun clearFocusAll() {
        synchronized(lock) {
            for (o in tabs) {
                try {
                    val webViewRef = o.webViewRef
                    if (webViewRef != null) {
                        val bp = webViewRef.get()
                        bp?.clearFocus()
                    }
                } catch (e: Throwable) {
                    Analytics.logError(e)
                }
            }
        }
    }

    fun getTabCount(): Int {
        synchronized(lock) { return tabs.size }
    }

    fun isTabActive(tabID: String): Boolean {
        if (MediaUtils.isEmpty(tabID)) return false
        var isActive = false
        synchronized(lock) {
            for (o in tabs) {
                if (o.active == 1 && o.id == tabID) {
                    isActive = true
                    break
                }
            }
        }
        return isActive
    }

    /**
     * Returns the first active tab in list order, or null if none is active.
     */
    fun getActiveTab(): BrowserItem? {
        synchronized(lock) {
            for (o in tabs) if (o.active == 1) return o
            return null
        }
    }

    /**
     * releaseViews runs first, so each view is detached from its parent and paused before it is
     * destroyed. The list is emptied at the end.
     */
    fun clearAllTabs() {
        releaseViews()
        synchronized(lock) {
            for (o in tabs) {
                var bp: ScrollWebView? = null
                val webViewRef = o.webViewRef
                if (webViewRef != null) {
                    bp = webViewRef.get()
                }
                bp?.setOnCustomScrollChangeListener(null)
                destroyWebView(bp)
                val ref = o.webViewRef
                ref?.clear()
                o.webViewRef = null
            }
            tabs.clear()
        }
    }

    /**
     * The new tab is marked active, but other tabs keep their flag. It is appended to the end of
     * the list.
     */
    fun createTab(url: String, host: String, bp: ScrollWebView?): String {
        var result = ""
        synchronized(lock) {
            val o = BrowserItem()
            o.title = ""
            o.url = url
            o.host = host
            o.webViewRef = SoftReference(bp)
            o.active = 1
            try {
                // Views that are null hash as -1.
                val code = bp?.hashCode() ?: -1
                result = MediaUtils.md5(
                    "/$url/$host/" + tabs.size + "/" + System.currentTimeMillis() + "/" + 1 + "/" + code
                )!!
            } catch (e: Throwable) {
                // If hashing fails, the id falls back to 32 random characters from the 36 shown.
                try {
                    val rnd = Random()
                    val sb = StringBuilder()
                    for (i in 0..31) sb.append("0123456789abcdefghijklmnopqrstuvwxyz"[rnd.nextInt(
                        "0123456789abcdefghijklmnopqrstuvwxyz".length
                    )])
                    result = sb.toString()
                } catch (ignored: Throwable) {
                }
            }
            // The last fallback is the current time in milliseconds, so the id is never empty.
            if (MediaUtils.isEmpty(result)) result = System.currentTimeMillis().toString()
            o.id = result
            val v = if (MediaUtils.isNotEmpty(host)) "$host" + "favicon.ico" else ""
            o.faviconUrl = v
            tabs.add(o)
        }
        return result
    }

    /**
     * Tabs whose view has already been collected are skipped.
     */
    fun releaseViews() {
        synchronized(lock) {
            val context = ContextHolder.getAppContext()
            for (o in tabs) {
                val webViewRef = o.webViewRef
                if (webViewRef != null) {
                    val bp = webViewRef.get() ?: continue
                    bp.setOnCustomScrollChangeListener(null)
                    if (context != null) {
                        val baseContext = bp.context
                        // Repointing the wrapper at the application context stops the view keeping
                        // its original context alive.
                        if (baseContext is MutableContextWrapper) baseContext.baseContext =
                            context.applicationContext
                    }
                    try {
                        val parent = bp.parent
                        if (parent != null && parent is ViewGroup) parent.removeView(bp)
                        bp.onPause()
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
    }

    fun setCapture(tabID: String, capture: String) {
        synchronized(lock) {
            for (o in tabs) {
                if (o.id == tabID) {
                    o.capture = capture
                    break
                }
            }
        }
    }

    /**
     * persistTabs always passes false for the flag.
     */
    fun persistTabMap(map: HashMap<String, String>, calledFromReleaseUnsusedMethod: Boolean) {
        val writer = JsonValueWriter()
        writer.map = map
        writer.calledFromReleaseUnsusedMethod = calledFromReleaseUnsusedMethod
        RxObservable.create(writer)
            .map(RxCallbacks.SELECTOR_19)
            .observeOn(Y0O0NOok0O0.d000O0000jc0o0())
            .subscribeOn(oOOooX0pOh.Q000O00dr000oO)
            .subscribe(RxCallbacks.SELECTOR_20, RxCallbacks.SELECTOR_21)
    }

    /**
     * Returns null both for an unknown id and for a tab whose view was collected.
     */
    fun getTabView(tabID: String): ScrollWebView? {
        if (MediaUtils.isEmpty(tabID)) return null
        var result: ScrollWebView? = null
        synchronized(lock) {
            for (o in tabs) {
                if (o.id != tabID) continue
                val webViewRef = o.webViewRef
                if (webViewRef != null) {
                    result = webViewRef.get()
                }
                break
            }
        }
        return result
    }
}

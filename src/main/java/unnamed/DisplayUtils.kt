/*
 * Provides process-wide display helpers. Screen size and status bar height are measured from a
 * Context or activity, kept in fields and persisted through PrefsStore, so the getters can answer
 * before any measurement in the current process. Until the cache methods have run, a getter reads
 * the stored value under the key those methods write, or keeps the field's 0 when no app context
 * is available. The object also holds a shared RemoteConfig2, filled by copySettings, and small
 * window styling helpers.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import kotlin.math.max

object DisplayUtils {
    /**
     * Guards configLoaded as read by isConfigLoaded.
     */
    @JvmField
    val lock = Any()
    @JvmField
    val settings: RemoteConfig2 = RemoteConfig2()
    @JvmField
    val sharedConfig: ModeConfig = ModeConfig(2, false).apply {
        includeAll = true
    }
    @JvmField
    var configLoaded: Boolean = false
    @JvmField
    var savedText: String? = null
    @JvmField
    var cachedWidthPx: Int = 0
    @JvmField
    var cachedHeightPx: Int = 0
    @JvmField
    var cachedStatusBarHeight: Int = 0
    @JvmField
    var mainHandler: android.os.Handler? = null

    @JvmStatic
    fun isDebugBuild(): Boolean {
        // The literal never contains "debug", so this always returns false.
        return "release".contains("debug")
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        // A field value of 0 or less counts as not measured; before cacheScreenSize runs, the
        // width comes from PrefsStore instead.
        var widthPx = cachedWidthPx
        if (widthPx <= 0) {
            val appContext = ContextHolder.getAppContext()
            if (appContext != null) {
                widthPx = PrefsStore.getInt(appContext, 0, "gbetynyteas02vfv")
            }
        }
        return widthPx
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        var heightPx = cachedHeightPx
        if (heightPx <= 0) {
            val appContext = ContextHolder.getAppContext()
            if (appContext != null) {
                heightPx = PrefsStore.getInt(appContext, 0, "tynum6uywer03vrv")
            }
        }
        return heightPx
    }

    @JvmStatic
    fun copySettings(bean: RemoteConfig2) {
        // Each lock is taken and released on its own, never nested, so the two objects need no
        // lock order. Every field after web is copied without holding any lock.
        val limitUseAppVersionCode = synchronized(bean.lock) { bean.limitUseAppVersionCode }
        synchronized(settings.lock) { settings.limitUseAppVersionCode = limitUseAppVersionCode }
        val web = bean.getWeb()
        synchronized(settings.lock) { settings.web = web }
        settings.adShowI = bean.adShowI
        settings.adShowN = bean.adShowN
        settings.adCountI = bean.adCountI
        settings.adCountN = bean.adCountN
        settings.adClickI = bean.adClickI
        settings.adClickN = bean.adClickN
        settings.adGapHour = bean.adGapHour
        settings.limitCheck = bean.limitCheck
        // An empty adConfig is replaced with the default in the passed bean itself, so the
        // caller's object changes too.
        if (MediaUtils.isEmpty(bean.adConfig)) {
            bean.adConfig = "11111111111111111111"
        }
        settings.adConfig = bean.adConfig
        settings.code = bean.code
        settings.adRefresh = bean.adRefresh
        settings.isPY = bean.isPY
    }

    @JvmStatic
    fun isConfigLoaded(): Boolean = synchronized(lock) { configLoaded }

    @JvmStatic
    fun isVersionAtLeast35(): Boolean {
        val code = settings.code
        // Example: code 35 gives true, while 34 gives false, and so do 0 and negative codes.
        if (code <= 0) {
            return false
        }
        return 35 <= code
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        var statusBarHeight = cachedStatusBarHeight
        if (statusBarHeight <= 0) {
            val appContext = ContextHolder.getAppContext()
            if (appContext != null) {
                statusBarHeight = PrefsStore.getInt(appContext, 0, "vtbwmortgew01rgt")
            }
        }
        return statusBarHeight
    }

    @JvmStatic
    fun cacheScreenSize(context: Context) {
        // Once both sizes are positive, this returns at once, so later display changes are not
        // picked up.
        if (cachedWidthPx > 0 && cachedHeightPx > 0) {
            return
        }

        val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
        val baselineWidth = metrics.widthPixels
        val baselineHeight = metrics.heightPixels

        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val defaultDisplay = dm.getDisplay(Display.DEFAULT_DISPLAY)
        val realMetrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(realMetrics)
        val realWidth = realMetrics.widthPixels
        val realHeight = realMetrics.heightPixels

        // getRealMetrics reports the full display, including areas the resource metrics may leave
        // out. Taking the larger value in each dimension keeps the full size; for example,
        // 1080x2220 against 1080x2400 caches 1080x2400.
        val width = max(baselineWidth, realWidth)
        val height = max(baselineHeight, realHeight)

        val safeWidth = if (width < 0) 0 else width
        val safeHeight = if (height < 0) 0 else height

        // Each dimension is saved separately, so a zero height does not prevent the width from
        // being cached.
        if (safeWidth > 0) {
            cachedWidthPx = safeWidth
            PrefsStore.putInt(context, safeWidth, "gbetynyteas02vfv")
        }
        if (safeHeight > 0) {
            cachedHeightPx = safeHeight
            PrefsStore.putInt(context, safeHeight, "tynum6uywer03vrv")
        }
    }

    @JvmStatic
    fun cacheStatusBarHeight(activity: BaseActivity, force: Boolean) {
        if (!force && cachedStatusBarHeight > 0) {
            return
        }

        // resId holds the pixel size of the system status_bar_height dimen, not an id. Each of the
        // three sources is wrapped on its own, so a failing one is logged and stays 0 while the
        // others still count.
        var resId = 0
        try {
            resId = Resources.getSystem()
                .getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"))
        } catch (t: Throwable) {
            Analytics.logError(t)
        }

        var rectTop = 0
        if (activity != null) {
            try {
                val rect = Rect()
                val decor = activity.getWindow().getDecorView()
                decor.getWindowVisibleDisplayFrame(rect)
                rectTop = rect.top
            } catch (t: Throwable) {
                Analytics.logError(t)
            }
        }

        var insetsTop = 0
        try {
            val content = activity.findViewById<View>(android.R.id.content)
            val insets = ViewCompat.getRootWindowInsets(content)
            if (insets != null) {
                insetsTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            }
        } catch (t: Throwable) {
            Analytics.logError(t)
        }

        var minBottomOffset = 60
        minBottomOffset = VideoMediaUtils.dp2px(activity, minBottomOffset.toFloat())

        if (resId < 0) resId = 0
        if (rectTop < 0) rectTop = 0
        if (insetsTop < 0) insetsTop = 0

        // The largest source wins. Example at density 3: dimen 72, frame top 0 and insets 72 give
        // 72, which is under the 180px cap; a reading of 250 would be cut to 180.
        var chosen = max(max(resId, rectTop), insetsTop)
        if (chosen < 0) chosen = 0

        // The measured height is capped at 60dp
        if (minBottomOffset > 0 && chosen > minBottomOffset) {
            chosen = minBottomOffset
        }

        // A result of 0 leaves both the field and the stored value untouched, so an earlier good
        // value survives.
        if (chosen > 0) {
            cachedStatusBarHeight = chosen
            PrefsStore.putInt(activity, chosen, "vtbwmortgew01rgt")
        }
    }

    @JvmStatic
    fun getMainHandler(context: FragmentActivity): android.os.Handler {
        // The handler is created once on the main looper. Later
        // calls ignore the activity passed in.
        if (mainHandler == null) {
            mainHandler = android.os.Handler(context.getMainLooper())
        }
        return mainHandler!!
    }

    /** Android 10+: the system draws no contrast scrim behind transparent status and navigation bars. */
    @JvmStatic
    @android.annotation.TargetApi(29)
    fun applyApi29Style(window: android.view.Window) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }

    /** Lets the activity draw under a transparent status bar. */
    @JvmStatic
    fun setupStatusBar(activity: android.app.Activity) {
        val window = activity.window
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // With decor fitting off, the content is laid out behind the system bars and must apply
        // insets itself.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /** The orientation of the application's configuration (1 portrait, 2 landscape), 0 without a context. */
    @JvmStatic
    fun currentOrientation(): Int = ContextHolder.getAppContext()?.resources?.configuration?.orientation ?: 0
}

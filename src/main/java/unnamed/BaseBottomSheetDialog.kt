/*
 * Base for bottom-sheet dialogs that sets up the window during creation and removes a local
 * broadcast receiver on detach. onCreate is final: it stretches the window to full width with
 * wrapped height, styles it by API level, runs super.onCreate and then the subclass's initContent,
 * so subclasses hook in through initContent rather than overriding onCreate.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import q.p.x.v.u.w.ng.R

abstract class BaseBottomSheetDialog : BottomSheetDialog, View.OnClickListener {
    /**
     * When non-null at detach, it is unregistered from the LocalBroadcastManager of the dialog's
     * context and then cleared, so a second detach does nothing.
     */
    var receiver: BroadcastActionReceiver? = null

    /**
     * Creates a BaseBottomSheetDialog with the default theme.
     */
    constructor(activity: FragmentActivity) : this(
        activity,
        R.style.SimpleBottomSheet
    )

    /**
     * Creates a BaseBottomSheetDialog with a specific theme resource.
     */
    constructor(context: FragmentActivity, theme: Int) : super(context, theme)
    constructor(context: Context, theme: Int) : super(context, theme)



    public final override fun onCreate(bundle: Bundle?) {
        // Any failure while styling the window is swallowed, so super.onCreate and initContent
        // still run.
        try {
            val window = getWindow()
            window!!.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            if (Build.VERSION.SDK_INT >= 29) {
                DisplayUtils.applyApi29Style(window)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // A navigation bar colour with alpha below 255, e.g. alpha 128, is translucent;
                // the bar is hidden only in that case, only with edge-to-edge on, and only on API
                // 35 and up.
                val shouldHideNavBar = Color.alpha(window.navigationBarColor) < 255
                if (edgeToEdgeEnabled && shouldHideNavBar) {
                    val insetsController =
                        WindowCompat.getInsetsController(window, window.decorView)
                    insetsController.hide(WindowInsetsCompat.Type.navigationBars())
                }
            }
        } catch (ignored: Throwable) {
        }
        super.onCreate(bundle)
        this.initContent()
    }

    /**
     * Called at the end of onCreate, after the dialog has been created.
     */
    abstract fun initContent()

    open fun onContentReady() {
    }

    /**
     * True when this click falls within the throttle window of its key and is to be dropped.
     */
    fun canShowAgain(index: Int, interval: Long, tag: String): Boolean {
        // The throttle key joins tag and index, so tag "share" with index 3 is throttled under
        // "share_3", apart from other indices of the same tag.
        return ClickThrottle.isThrottled(interval, tag + "_" + index)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (receiver != null) {
            val broadcastManager = LocalBroadcastManager.getInstance(
                context
            )
            broadcastManager.unregisterReceiver(receiver!!)
            receiver = null
        }
    }
}

/*
 * The init block inflates the layout, sets the texts, wires both buttons and the dismiss listener,
 * then tries once to fill the ad slot. Both owners are optional and either may be null; each is
 * told only through its own callback.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

/**
 * Shown when the play URL of an online video could not be found: retry asks the explore tab
 * (listener) or the search screen (searchSheetOwner) to look it up again; cancel closes the sheet.
 */
class ExploreSheet(activity: FragmentActivity) : BottomSheetDialog(activity, R.style.SimpleBottomSheet) {
    var listener: RetryListener? = null
    var searchSheetOwner: ExploreSheetListener? = null

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.xdialog_qxyuery_fxyailed, null)
        setContentView(view)
        view.findViewById<TextView>(R.id.mViewsTv)?.setText(R.string.tips_explore_request_failed)
        val cancel: TextView? = view.findViewById(R.id.mOrderBTv)
        val retry: TextView? = view.findViewById(R.id.mTabTv)
        cancel?.setText(R.string.bt_cancel)
        retry?.setText(R.string.bt_retry)
        cancel?.setOnClickListener { dismiss() }
        retry?.setOnClickListener {
            dismiss()
            listener?.onRetry()
            searchSheetOwner?.resumePendingItem()
        }
        // Every way of closing (cancel, retry or back) reaches onSheetClosed.
        setOnDismissListener { searchSheetOwner?.onSheetClosed() }
        loadAd()
    }

    /**
     * Fills the sheet's ad slot (mAdFl) with a native ad; after a click NativeAdDisplayTask (mode 2)
     * empties the slot and calls this again.
     */
    fun loadAd() {
        val container = findViewById<FrameLayout>(R.id.mAdFl) ?: return
        if (!NativeAdManager.isAdAllowed(4, true)) return
        if (!NativeAdManager.isNativeLoaded()) return
        // A slot that already has a child is left alone, so a repeat call never stacks a second
        // ad.
        if (container.childCount > 0) return
        // Soft references let the container and the sheet be collected while the ad callback is
        // pending.
        val displayTask = NativeAdDisplayTask(SoftReference(container), SoftReference(this), 2)
        NativeAdManager.showNativeAd(container, 7, "nqfailed", callback = displayTask)
    }
}

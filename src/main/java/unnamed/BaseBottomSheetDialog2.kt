/*
 * Because initContent is final, every subclass runs the same order: the content view is set first,
 * then setupViews runs and can find the views. The ad-ready receiver lives in receiver and is
 * registered only with LocalBroadcastManager.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.SoftReference

/**
 * Bottom sheet built from a content view: createContentView supplies the view, setupViews wires it.
 * Sheets that show an ad call setupAdContainer, so the ad-ready broadcast reaches onContentReady,
 * and onConfirm when they close through their own button.
 */
abstract class BaseBottomSheetDialog2(context: Context, theme: Int) : BaseBottomSheetDialog(context, theme) {

    abstract fun createContentView(): View

    open fun setupViews() {
    }

    final override fun initContent() {
        setContentView(createContentView())
        setupViews()
    }

    /**
     * Registers for the ad-ready broadcast; a second call replaces the first registration.
     */
    fun setupAdContainer() {
        // Clearing any earlier receiver first is what makes a repeated call replace a registration
        // instead of adding a second one.
        onConfirm()
        val filter = IntentFilter()
        filter.addAction("cx11vfgbstbtrbtr")
        // The dialog is held through a SoftReference, so the registration alone does not keep a
        // closed dialog in memory.
        receiver = BroadcastActionReceiver(SoftReference(this), 2)
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver!!, filter)
    }

    /**
     * Drops the ad-ready registration; detaching the window does the same.
     */
    fun onConfirm() {
        // A second call finds receiver already null and does nothing.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver!!)
            receiver = null
        }
    }
}

/*
 * Shows a dialog that starts a BreakCountdownTimer when its view is set up, and logs event 1307.
 * The timer holds the dialog only through a SoftReference. cleanUp tears it all down: it clears
 * that reference, cancels the timer, dismisses the dialog and, if a callback was set, runs
 * MultiTypeCallback's pending runnable and then clears its references.
 */
package app.dialog2

import unnamed.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.BreakCountdownBinding
import unnamed.BreakCountdownTimer
import unnamed.MultiTypeCallback
import java.lang.ref.SoftReference

class BreakCountdownDialog: BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: BreakCountdownBinding
    var binding2: BreakCountdownTimer? = null

    var callback: MultiTypeCallback? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.xdialog_axyd_bxyreak,
            container,
            false
        )
        return binding.root
    }

    override fun initView(contentView: View) {
        // The SoftReference lets the timer reach the dialog without holding it strongly.
        binding2 = BreakCountdownTimer(SoftReference(this))
        binding2!!.start()

        // track
        Analytics.logEvent(1307, null)
    }

    /**
     * Clicks are ignored, so nothing in the layout can close this dialog.
     */
    override fun onClick(view: View?) {
    }

    companion object {
        @JvmStatic
        fun cleanUp(old: BreakCountdownDialog) {
            old.binding2?.dialogRef?.clear()
            old.binding2?.cancel()
            old.dismissQuietly()

            // The callback field is only tested for null. The runnable that runs is the static
            // MultiTypeCallback.pendingRunnable, not anything held by this field.
            if (old.callback != null) {
                MultiTypeCallback.pendingRunnable?.get()?.run()
                MultiTypeCallback.clearReferences()
            }
        }
    }
}

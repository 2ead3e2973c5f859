package app.dialog2

import unnamed.Analytics
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.SingleButtonBinding2
import unnamed.TipsCallback

class DisclaimerTipsDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Typed as Any, but when set it must be a TipsCallback: onClick casts it, and any other type
     * throws ClassCastException.
     */
    var callback: Any? = null
    lateinit var binding: SingleButtonBinding2

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.xdialog_dxyisclaimer_txyips, container, false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ratios of 1 make the dialog fill the window, centred.
        widthRatio = 1f
        heightRatio = 1f
        gravity = Gravity.CENTER
    }

    override fun initView(contentView: View) {
        binding.actionButton.setOnClickListener(this)

        // send msg
        Analytics.logEvent(1300, null)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id
        if (id == R.id.mBottomBt) {
            // Dismissal and tracking happen before the callback check, so both occur even when
            // callback is null.
            dismissQuietly()

            // track
            Analytics.logEvent(1301, null)

            // callback
            val cb = callback ?: return
            (cb as TipsCallback).onConfirm()

        }
    }

}

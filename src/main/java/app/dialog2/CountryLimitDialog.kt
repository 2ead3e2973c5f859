package app.dialog2

import unnamed.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.CountryLimitBinding

/**
 * Sets no click listeners of its own; shows the dialog and tracks the event.
 */
class CountryLimitDialog: BaseDialogFragment() {

    private lateinit var binding: CountryLimitBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.xdialog_axypp_lxyimit_cxyountry,
            container,
            false
        )
        return binding.root
    }

    override fun initView(contentView: View) {
        // track
        Analytics.logEvent(1305, null)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        // The result of allowClick is ignored, so all handling of this id, the 1000L value and the
        // "ap_lc" tag happens there.
        allowClick(view.id, 1000L, "ap_lc")
    }
}

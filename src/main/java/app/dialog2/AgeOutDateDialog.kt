package app.dialog2

import unnamed.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.GuideButtonBindingBase
import unnamed.rateApp

/**
 * Dialog whose bottom button asks the user to rate the app.
 */
class AgeOutDateDialog: BaseDialogFragment() {

    lateinit var binding: GuideButtonBindingBase

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.xdialog_axypp_oxyut_dxyate,
            container,
            false
        )
        return binding.root
    }

    override fun initView(contentView: View) {
        binding.button.setOnClickListener(this)
        // track
        Analytics.logEvent(1306, null)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id

        // When allowClick returns true the click stops here and the rating prompt is not shown.
        if (allowClick(id, 1000L, "ap_od")) return

        if (id == R.id.mBottomBt) {
            // rateApp needs an activity; a detached dialog ignores the click.
            val ct = activity ?: return
            ct.rateApp()
        }
    }
}

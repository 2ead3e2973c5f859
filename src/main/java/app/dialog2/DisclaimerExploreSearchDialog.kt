package app.dialog2

import unnamed.Analytics
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import app.dialog3.ExploreFragment
import q.p.x.v.u.w.ng.R
import unnamed.DialogCallback
import unnamed.PanelBaseBinding
import unnamed.TrackUtils

/**
 * Full-window centred dialog whose button closes it, opens search on the explore fragment held by
 * the presenter, then launches an action from that fragment's activity.
 */
class DisclaimerExploreSearchDialog : BaseDialogFragment(), View.OnClickListener {

    var presenter: DialogCallback? = null
    lateinit var binding: PanelBaseBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.xdialog_dxyisclaimer_exyxplore_sxyearch,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ratios of 1 make the dialog fill the window; onCreate runs before the content view is
        // built.
        widthRatio = 1f
        heightRatio = 1f
        gravity = Gravity.CENTER
    }

    override fun initView(contentView: View) {
        binding.button.setOnClickListener(this)

        // send msg
        Analytics.logEvent(9003, null)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id
        if (id == R.id.mBottomBt) {
            dismissQuietly()

            // The dialog is dismissed first, so the button closes it even when no presenter or
            // fragment is left to act on.
            val targetPresenter = presenter ?: return
            val ref = targetPresenter.fragmentRef.get() as ExploreFragment? ?: return

            ref.openSearchPage()

            // The action launch needs the host activity; a detached fragment skips it after search
            // has opened.
            val hostActivity = ref.activity ?: return
            TrackUtils.launchAction(
                hostActivity,
                "opqrigreqn24vnu",
                true
            )

        }
    }

}

/*
 * Shows a full-window, centred dialog whose mBottomBt button closes it and, if an item has been
 * set, hands selectedItem to listener.onPlayAuthorized. It logs event 9002 when it opens. Callers
 * set selectedItem and listener before the click, and both may be null.
 */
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
import unnamed.AdapterCallback
import unnamed.SingleButtonBinding
import unnamed.VideoInfo3

class DisclaimerTipsExploreDialog : BaseDialogFragment(), View.OnClickListener {

    var listener: AdapterCallback? = null
    var selectedItem: VideoInfo3? = null
    lateinit var binding: SingleButtonBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.xdialog_dxyisclaimer_txyips_exyxplore, container, false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widthRatio = 1f
        heightRatio = 1f
        gravity = Gravity.CENTER
    }

    override fun initView(contentView: View) {
        binding.button.setOnClickListener(this)

        // send msg
        Analytics.logEvent(9002, null)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id
        if (id == R.id.mBottomBt) {
            dismissQuietly()

            // Without a selected item the dialog only closes. A null listener is also tolerated by
            // the safe call below, so the dismiss still happens.
            val itemObj = selectedItem ?: return
            val lis = listener
            lis?.onPlayAuthorized(itemObj)
        }
    }
}

/*
 * Bottom sheet: createContentView inflates the tips layout, and setupViews picks the message by
 * isStream and routes the button's clicks to onClick. onClick dismisses the sheet, then finishes
 * the listener activity if one is set.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import q.p.x.v.u.w.ng.R

/**
 * Told when the video player cannot play its media: the tip (for a network stream, to check the
 * link; for a local video, to check the file) and one button that closes the sheet and the player
 * (listener).
 */
class ErrorSheet(context: FragmentActivity, private val isStream: Boolean) :
    BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet) {

    lateinit var binding: PlayVideoErrorTipsDialogBinding
    var listener: Activity? = null

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.xdialog_pxylay_vxyideo_exyrror_txyips, null, false)
        return binding.root
    }

    override fun setupViews() {
        binding.fBottomTv.setText(if (isStream) R.string.des_play_video_tips_check2 else R.string.des_play_video_tips_check)
        binding.mOrderBTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks on any other view, or a null view, are ignored.
        if (v?.id != R.id.mOrderBTv) return
        dismiss()
        listener?.finish()
    }
}

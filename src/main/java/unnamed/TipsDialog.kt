/*
 * Builds its content once in init from an inflated binding, fills every text from string resources
 * and wires two clicks: the arrow only closes, while the bottom button closes first and then calls
 * listener. listener is read at click time, so it may be set after construction, and when it is
 * null the button just closes.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import q.p.x.v.u.w.ng.R

/**
 * Shown when a link could not be parsed because Instagram wants a logged-in session (or the
 * session was refused): explains it and offers to log in; the button closes the dialog and tells
 * the listener (which opens the web log-in page, or the account sheet when already logged in).
 * outsideCancels lets a touch outside close it.
 */
class TipsDialog(context: Context, private val outsideCancels: Boolean) : AppCompatDialog(context, R.style.BaseTopDialog) {
    var listener: CompletionListener? = null
    private val binding: ArrowRowBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.xdialog_txyips_lxyogin_ixynstagram, null, false
    )

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(outsideCancels)
        // Title and description are looked up by id with safe calls, so a layout lacking them is
        // tolerated, while the four binding fields used below must exist.
        binding.root.findViewById<TextView>(R.id.mTitleTv)?.setText(R.string.title_tips)
        binding.root.findViewById<TextView>(R.id.mDesTv)?.setText(R.string.des_tips_login_instagram)
        binding.mTitle2Tv.setText(R.string.des_tips_login_instagram2)
        binding.mDes2Tv.setText(R.string.des_tips_login_instagram3)
        binding.mBottomTv.setText(R.string.bt_login)
        binding.mArrowIv.setOnClickListener { dismiss() }
        binding.mBottomTv.setOnClickListener {
            dismiss()
            listener?.onComplete()
        }
    }
}

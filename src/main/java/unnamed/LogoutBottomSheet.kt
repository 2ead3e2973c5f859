/*
 * Shows a confirm/cancel sheet built from an inflated binding. Confirming closes the sheet first,
 * then clears the Instagram cookies through the listener or, failing that, the hosting activity.
 * The success toast shows only when a listener is set.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.audioplayer.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import q.p.x.v.u.w.ng.R

/**
 * Settings' "log out of Instagram" sheet: confirming expires the stored Instagram cookies
 * (the web log-in session) and tells the settings screen; cancel only closes the sheet.
 */
class LogoutBottomSheet(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    var listener: SettingsActivity? = null
    /**
     * Inflated with no parent and without attaching, so setContentView below supplies the sheet as
     * its container.
     */
    private val binding: TipsLogoutInstagramDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.xdialog_txyips_lxyogout_ixynstagram, null, false
    )

    init {
        setContentView(binding.root)
        // The title and body texts are set only when the layout has these views.
        binding.root.findViewById<TextView>(R.id.mViewsTv)?.setText(R.string.title_logout_instagram)
        binding.root.findViewById<TextView>(R.id.fBottomTv)?.setText(R.string.des_tips_logout_instagram)
        binding.mOrderBTv.setText(R.string.bt_cancel)
        binding.mTabTv.setText(R.string.title_logout)
        binding.mOrderBTv.setOnClickListener { dismiss() }
        binding.mTabTv.setOnClickListener { logout() }
    }

    private fun logout() {
        dismiss()
        // The sheet is dismissed before this check, so it closes even when neither a listener nor
        // a FragmentActivity context is found and nothing is cleared.
        val host = listener ?: (context as? FragmentActivity) ?: return
        MediaUtils.clearInstagramCookies(host)
        MediaUtils.clearExpiredCookies(host)
        // When the context was used as the fallback, the cookies are cleared without a toast.
        listener?.showToast(R.string.tips_logout_instagram_success, false)
    }
}

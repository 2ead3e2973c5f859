/*
 * Shows a dialog with two buttons, and logs event 1302 when it opens. Either button closes it and
 * logs its own event: 1303 for confirm and 1304 for cancel. initView uses the binding that
 * createContentView set to make this fragment the listener of both buttons.
 */
package app.dialog2

import unnamed.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.AgeVerificationBinding

class AgeVerificationDialog: BaseDialogFragment() {

    lateinit var binding: AgeVerificationBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.xdialog_axypp_axyge_vxyerification,
            container,
            false
        )
        return binding.root
    }

    override fun initView(contentView: View) {
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        // track
        Analytics.logEvent(1302, null)

    }

    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id

        // allowClick sees every id first, with the 1000L value and the "age_ver" tag; a true result
        // skips the dismiss and tracking below.
        if (allowClick(id, 1000L, "age_ver")) return

        // The two ids are checked in separate ifs rather than with else, but a view has a single
        // id, so at most one branch runs per click.
        if (id == R.id.mConfirmBt) {
            dismissQuietly()
            // track
            Analytics.logEvent(1303, null)
        }
        if (id == R.id.mCancelBt) {
            dismissQuietly()

            // track
            Analytics.logEvent(1304, null)
        }

    }
}

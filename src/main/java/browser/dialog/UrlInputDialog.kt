/*
 * Lets the user type an address in a dialog and, on confirm, stores it as a preference and shows
 * it in the host settings activity's URL field. onCreate reads the starting address from the
 * arguments, createContentView inflates the layout, and initView fills the field and wires both
 * buttons to onClick. Both buttons hide the keyboard and dismiss the dialog, but only confirm
 * produces a result, and only when tabHost has been set.
 */
package browser.dialog

import unnamed.PrefsStore
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import app.bookmark.BrowserSettingsActivity
import q.p.x.v.u.w.ng.R
import unnamed.CommonUtils2
import unnamed.InputDialogBindingBase
import unnamed.MediaUtils

class UrlInputDialog : BaseDialogFragment(), View.OnClickListener {
    var initialAddress = ""
    lateinit var binding: InputDialogBindingBase
    var tabHost: BrowserSettingsActivity? = null


    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.xdialog_bxyrowser_hxyomepage_ixynput, parent, false)
        return binding.root
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // The text is set before the 200-character filter is installed, so a longer preset address
        // is not cut; the filter only limits later edits.
        binding.mInputEt.setText(initialAddress)
        binding.mInputEt.apply {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        }
        binding.mCancelBt.setOnClickListener(this)
        binding.mConfirmBt.setOnClickListener(this)

        CommonUtils2.showKeyboard(binding.mInputEt, 200)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.mCancelBt) {

            CommonUtils2.hideKeyboard(binding.mInputEt)

            dismissAllowingStateLoss()
        }
        if (v.id == R.id.mConfirmBt) {
            var url = binding.mInputEt.text.toString().trim()

            CommonUtils2.hideKeyboard(binding.mInputEt)

            dismissAllowingStateLoss()

            // Inside run, this is the host activity, so the preference is written against it; when
            // tabHost is null the typed address is dropped without notice.
            tabHost?.run {
                // An empty input falls back to the default homepage
                if( MediaUtils.isEmpty( url ) )url = "https://www.google.com/"
                PrefsStore.putString( this , "btehgrqe08eqw" , url )
                binding.urlEdit.setText( url )
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing "address" key both leave the field empty.
        initialAddress = arguments?.getString("address") ?: ""
        widthRatio = 1.0f
        heightRatio = 1.0f
        gravity = Gravity.CENTER
    }

}

package unnamed

import android.text.InputFilter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import android.view.View
import app.base.MediaPermissionFragment
import q.p.x.v.u.w.ng.R

/**
 * On confirm, the trimmed new name for itemId is handed to callback.
 */
class RenameDialog(val activity: FragmentActivity, val itemId: Long, val oldName: String)
    : FragmentDialogBase(activity) {
    lateinit var binding: RenameDialogBinding
    var callback: MediaPermissionFragment? = null

    override fun initContent() {
        val inflater = layoutInflater
        binding = DataBindingUtil.inflate(
                inflater, R.layout.xdialog_txyab_rxyecord_rxyename, null, false
        )
        setContentView(binding.root)
        binding.mInputEt.setText(oldName)
        // The filter is set after setText, so an oldName longer than 50 characters is shown whole;
        // only later edits are limited.
        binding.mInputEt?.filters = arrayOf(InputFilter.LengthFilter(50))
        binding.mCancelBt.setOnClickListener(this@RenameDialog)
        binding.mConfirmBt.setOnClickListener(this@RenameDialog)

        binding.mInputEt.postDelayed(
                DelayedHideTask(this@RenameDialog, 20), 0
        )
        binding.mInputEt?.let { CommonUtils2.showKeyboard(it, 200) }
    }

    override fun hostActivity(): FragmentActivity? {
        return activity
    }

    override fun onClick(v: View?) {
        v ?: return
        val id = v.id
        if (id == R.id.mCancelBt) {
            binding.mInputEt?.let { CommonUtils2.hideKeyboard(it) }
            AppUtils.dismissBottomSheetSafely(this@RenameDialog)
        }
        if (id == R.id.mConfirmBt) {
            // Trimming makes a whitespace-only name count as empty: a toast shows and the dialog
            // stays open.
            val name = binding.mInputEt.text.toString().trim()
            if (MediaUtils.isEmpty(name)) {
                FragmentDialogBase.showToast(this@RenameDialog, R.string.tips_rename_input_empty)
                return
            }
            binding.mInputEt?.let { CommonUtils2.hideKeyboard(it) }
            AppUtils.dismissBottomSheetSafely(this@RenameDialog)
            // callback must implement TimestampedEventListener or this cast throws; with no
            // callback the dialog still closes and the name is dropped.
            callback?.let {
                (it as TimestampedEventListener).onEvent(itemId, name)
            }
        }
    }
}

package app.permission.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import app.base.StoragePermissionActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.DialogPermissionBinding
import unnamed.openAppSettings

/**
 * Explains the missing video permission and offers the app settings screen. The outcome is
 * reported to listener.
 */
class VideoPermissionDialog : BaseDialogFragment(), View.OnClickListener {
    lateinit var binding: DialogPermissionBinding
    var listener: StoragePermissionActivity? = null
    var contextRef: SoftReference<Context>? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.xdialog_pxyermssion_sxytorage,
            container,
            false
        )
        return binding.root
    }

    override fun initView(view: View) {
        // The soft reference may be cleared. The dialog then closes without setting any text.
        val context = contextRef?.get()
        if (context == null) {
            dismissQuietly()
            return
        }

        // From Android 13 video has its own media permission, so a different text is shown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.descriptionText.text =
                Html.fromHtml(context.resources.getString(R.string.des_permission_video_one))
        } else {
            binding.descriptionText.text =
                Html.fromHtml(context.resources.getString(R.string.des_permission_video_two))
        }
        binding.buttonOne.setOnClickListener(this)
        binding.buttonTwo.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val viewId = v.id
        if (viewId == R.id.mCancelBt) {
            dismissQuietly()
            listener?.notifyStoragePermissionResult(false)
        }
        if (viewId == R.id.mConfirmBt) {
            dismissQuietly()
            // Only a successful settings launch leaves the activity pending. A failure is reported
            // as denied at once. With no listener, confirm only closes the dialog.
            listener?.let { activity ->
                if (openAppSettings(activity)) {
                    activity.pendingStoragePermissionCheck = true
                } else {
                    activity.showToast(R.string.tips_permission_jump_settings_storage_failed, true)
                    activity.notifyStoragePermissionResult(false)
                }
            }
        }
    }
}

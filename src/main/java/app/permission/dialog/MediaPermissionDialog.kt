package app.permission.dialog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import app.base.MediaPermissionActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.DialogPermissionBinding
import unnamed.openAppSettings

/**
 * Explains which media permissions are still missing and offers the app settings screen. The
 * outcome is reported to listener.
 */
class MediaPermissionDialog : BaseDialogFragment(), View.OnClickListener {
    lateinit var binding: DialogPermissionBinding
    var listener: MediaPermissionActivity? = null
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
        // contextRef is a soft reference, so the context may already be cleared. In that case the
        // dialog closes without setting any text.
        val context = contextRef?.get()
        if (context == null) {
            dismissQuietly()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val needStorageV =
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
            val needStorageA =
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
            // Describe whichever media permissions are still missing
            val textId = if (needStorageV && needStorageA) {
                R.string.des_permission_media_one
            } else if (needStorageV) {
                R.string.des_permission_video_one
            } else {
                // This branch runs when only audio is missing and also when neither is missing, so
                // a fully granted state still shows the audio text.
                R.string.des_permission_audio_one
            }
            binding.descriptionText.text = Html.fromHtml(context.resources.getString(textId))
        } else {
            binding.descriptionText.text = Html.fromHtml(
                context.resources.getString(
                    R.string.des_permission_media_two
                )
            )
        }

        binding.buttonOne.setOnClickListener(this)
        binding.buttonTwo.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val viewId = v.id
        if (viewId == R.id.mCancelBt) {
            dismissQuietly()
            listener?.onMediaResult(false)
        }
        if (viewId == R.id.mConfirmBt) {
            dismissQuietly()
            // Opening settings leaves the activity pending. If settings cannot open, a denial is
            // reported at once. With no listener, confirm only closes the dialog.
            listener?.let { activity ->
                if (openAppSettings(activity)) {
                    activity.pendingPermissionCheck = true
                } else {
                    activity.showToast(R.string.tips_permission_jump_settings_storage_failed, true)
                    activity.onMediaResult(false)
                }
            }
        }
    }
}

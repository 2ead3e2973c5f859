/*
 * Shows an explanation for storage or file access and, on confirm, sends the user to a settings
 * screen chosen by SDK level. The creator passes an int "type" in the arguments; onCreate copies
 * it into type, which initView reads to pick the text. Both buttons call dismissDialog on the
 * BasePermissionActivity listener. Cancel then calls onPermissionCheckPassed. Confirm launches app
 * details settings below API 30, and from API 30 tries two all-files-access screens, setting
 * pendingStorageCheck only when one of them starts. Unlike the sibling dialogs, the text comes
 * from getAppContext() instead of a held context.
 */
package app.permission.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BasePermissionActivity
import app.base.BaseDialogFragment
import q.p.x.v.u.w.ng.R
import unnamed.DialogPermissionBinding
import unnamed.getAppContext
import unnamed.isIntentResolvable

class StoragePermissionDialog : BaseDialogFragment(), View.OnClickListener {
    lateinit var binding: DialogPermissionBinding
    var listener: BasePermissionActivity? = null
    /**
     * 0 selects the storage texts, any other value the file texts. onCreate overwrites it, and it
     * falls back to 0 when there are no arguments or no "type" key.
     */
    var type = 0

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
        if (type == 0) {
            // If getAppContext() returns null, the !! throws. That error, like any failure in the
            // lookup or in Html.fromHtml, is caught, and the plain _2 string is set by resource id
            // without HTML parsing.
            try {
                binding.descriptionText.text = Html.fromHtml(
                    getAppContext()!!.resources.getString(
                        R.string.des_permission_storage
                    )
                )
            } catch (e: Throwable) {
                binding.descriptionText.setText(R.string.des_permission_storage_2)
            }
        } else {
            try {
                binding.descriptionText.text = Html.fromHtml(
                    getAppContext()!!.resources.getString(
                        R.string.des_permission_file
                    )
                )
            } catch (e: Throwable) {
                binding.descriptionText.setText(R.string.des_permission_file_2)
            }
        }
        binding.buttonOne.setOnClickListener(this)
        binding.buttonTwo.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type", 0) ?: 0
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val viewId = v.id
        // After dismissDialog, cancel calls onPermissionCheckPassed on the activity. With a null
        // listener, only this dialog is dismissed.
        if (viewId == R.id.mCancelBt) {
            dismissQuietly()
            listener?.let { activity ->
                activity.dismissDialog()
                activity.onPermissionCheckPassed()
            }
        }
        if (viewId == R.id.mConfirmBt) {
            dismissQuietly()
            listener?.let { activity ->
                activity.dismissDialog()
                when {
                    // Below API 30, the app details settings page for this package is opened with
                    // startActivity. If that throws, only a toast is shown; nothing further is
                    // reported to the activity.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                        try {
                            val intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", activity.packageName, null)
                            activity.startActivity(intent)
                        } catch (e : Throwable) {
                            activity.showToast(
                                R.string.tips_permission_jump_settings_all_file_access_failed,
                                true
                            )
                        }
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        // From API 30, two settings screens are tried in order. Each is tried only
                        // when isIntentResolvable accepts it, and each is started with request
                        // code 512.
                        var intent: Intent? = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // 优先试 android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                            intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                            intent.data = Uri.fromParts("package", activity.packageName, null)
                            if (isIntentResolvable(activity, intent)) {
                                try {
                                    // pendingStorageCheck is set only after startActivityForResult
                                    // returns without throwing. The return then skips the second
                                    // intent and the failure toast.
                                    activity.startActivityForResult(intent, 512)
                                    // 已成功跳转，直接返回，后面不要执行
                                    activity.pendingStorageCheck = true
                                    return
                                } catch (ignore: Throwable) {
                                    // 跳转失败了，只能先跳android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION了
                                }
                            }
                            // 如果没有android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION，就试试android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION
                            intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // This broader screen is built without the package Uri used by the
                            // first intent.
                            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                            if (isIntentResolvable(activity, intent)) {
                                try {
                                    activity.startActivityForResult(intent, 512)
                                    // 已成功跳转，直接返回，后面不要执行
                                    activity.pendingStorageCheck = true
                                    return
                                } catch (ignore: Throwable) {

                                }
                            }
                        }
                        // 都试过了还是不行，提示下不支持
                        activity.showToast(R.string.tips_permission_jump_settings_storage_failed, true)
                    }

                }
            }
        }
    }

}

/*
 * Checks and requests storage access below Android 11 with request code 256. When MainActivity
 * gets no rationale, it shows a StoragePermissionDialog instead of the system prompt. Both the
 * system result and the pendingStorageCheck flag read in onStart end in onStorageResult, which
 * subclasses override to react. The single dialog reference is replaced on each show and released
 * when the activity pauses while finishing and when it is destroyed.
 */
package app.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.audioplayer.MainActivity
import app.bookmark.BrowserActivity
import app.permission.dialog.StoragePermissionDialog

abstract class BasePermissionActivity : BaseActivity(), View.OnClickListener {
    var dialog: StoragePermissionDialog? = null
    /**
     * Holds the rationale answer recorded when checkStoragePermission ran in MainActivity. After a
     * denial, onRequestPermissionsResult compares it with a fresh answer to decide whether to show
     * the dialog.
     */
    var writeStorageRationale = false
    /**
     * When true, the next onStart clears it and reports once.
     */
    var pendingStorageCheck = false

    /**
     * The reference is dropped even when the dialog is not showing, so showPermissionDialog always
     * builds a fresh instance.
     */
    fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isDialogShowing()) {
                dialog?.dismissQuietly()
            }
            dialog = null
        }
    }

    fun showPermissionDialog() {
        // Any earlier dialog is closed first, so only one storage dialog is tracked at a time.
        dismissDialog()
        val args = Bundle()
        args.putInt("type", 0)
        val dialog = StoragePermissionDialog()
        dialog.arguments = args
        this.dialog = dialog
        this.dialog?.listener = this
        this.dialog?.dialogCancelable = false
        this.dialog?.show(
            supportFragmentManager,
            StoragePermissionDialog::class.java.getName()
        )
    }

    override fun onClick(v: View?) {

    }

    open fun onStorageResult() {

    }

    open fun onPermissionCheckPassed() {

    }

    /**
     * Returns true on API 30 and above, or when both permissions are already granted. Otherwise it
     * starts a request or shows the dialog and returns false, so callers must wait for
     * onStorageResult. Whichever of the two is missing, the system request names only
     * WRITE_EXTERNAL_STORAGE.
     */
    fun checkStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val permissionList = ArrayList<String>()
            val readResult = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val writeResult = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (readResult != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            if (writeResult != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (permissionList.size > 0) {
                // Only MainActivity consults the rationale. A true answer sends the system
                // request, and a false one shows the app's dialog instead. Other activities always
                // request directly.
                if (this is MainActivity) {
                    writeStorageRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (writeStorageRationale) {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 256
                        )
                    } else {
                        showPermissionDialog()
                    }
                } else {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 256
                    )
                }
                return false
            }

            return true
        } else {
            return true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        // isFinishing releases the dialog at pause when the activity is going away. An ordinary
        // pause keeps it.
        if (isFinishing) {
            dismissDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 256) {

            // Empty or mismatched arrays, as when the request is interrupted, still report through
            // onStorageResult.
            if (permissions.isEmpty() || grantResults.isEmpty() || permissions.size != grantResults.size) {
                onStorageResult()
                return
            }

            for (p in permissions) {
            }

            for (i in grantResults) {
            }

            // onStorageResult runs on both outcomes, so subclasses must check the grant state
            // themselves.
            if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onStorageResult()
            } else {
                onStorageResult()
                // After a denial in MainActivity or BrowserActivity, the dialog appears only when
                // both the fresh rationale answer and the one stored at request time are false.
                if (this is MainActivity || this is BrowserActivity) {
                    val isRational =
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    if (!isRational && !writeStorageRationale) {
                        showPermissionDialog()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing the flag first means one set of the flag yields one report. Below API 30 the
        // flag is cleared with no call. From 30 up, onStorageResult runs whatever
        // isExternalStorageManager returns.
        if (pendingStorageCheck) {
            pendingStorageCheck = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val isWrite = Environment.isExternalStorageManager()
                if (isWrite) {
                    onStorageResult()
                } else {
                    onStorageResult()
                }
            }
        }
    }
}

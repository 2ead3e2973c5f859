/*
 * Runs the audio side of the storage permission flow. It takes the system's answer for the request
 * coded permissionRequestCode, maps it per API level to one permission, and reports through
 * onPermissionResult, or shows an AudioPermissionDialog when a denial came without a system
 * rationale. StoragePermissionActivity extends it with the same pattern for video under another
 * code, and its final onRequestPermissionsResult and onStart call these versions first. A one-shot
 * pending flag makes onStart report the current grant again, and the dialog is dismissed when the
 * activity finishes or is destroyed.
 */
package app.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.audioplayer.MainActivity
import app.permission.dialog.AudioPermissionDialog
import java.lang.ref.SoftReference

/**
 * Base activity that handles the result of the audio storage permission request:
 * - Android 13+ (Tiramisu): READ_MEDIA_AUDIO
 * - Android 11-12: READ_EXTERNAL_STORAGE
 * - Android 10 and below: WRITE_EXTERNAL_STORAGE
 *
 * Results are delivered via [onPermissionResult].
 */
abstract class StoragePermissionActivityBase : MediaPermissionActivity() {

    /**
     * Gates for the denial fallback: after a denial the dialog appears only while the flag for the
     * current level's permission is false. That means audio on 13+, read on 11 and 12, and write
     * below.
     */
    var audioRationaleShown: Boolean = false
    var writeRationaleShown: Boolean = false
    var readRationaleShown: Boolean = false

    /**
     * The single audio dialog reference, replaced on each show and cleared on dismiss.
     */
    var rationaleDialog: AudioPermissionDialog? = null
    /**
     * One-shot flag consumed by onStart.
     */
    var pendingPermissionCheck2: Boolean = false
    /**
     * It is 0 by default; StoragePermissionActivity sets it to 904 in its init block, and
     * onRequestPermissionsResult ignores every other code.
     */
    var permissionRequestCode: Int = 0

    /**
     * Notifies the subclass of the permission check result.
     * Override in subclasses to react to permission availability.
     *
     * @param requestCode The permission request code.
     * @param permissionGranted true if permission is granted, false otherwise.
     */
    open fun onPermissionResult(requestCode: Int, permissionGranted: Boolean) {
        // Override in subclasses if needed
    }

    /**
     * Calls [onPermissionResult] with the current request code.
     *
     * @param permissionGranted true if permission is granted, false otherwise.
     */
    fun notifyPermissionGranted(permissionGranted: Boolean) {
        // Forwards the stored code rather than the code of a result, so overrides see
        // permissionRequestCode even when called from onStart.
        onPermissionResult(this.permissionRequestCode, permissionGranted)
    }

    /**
     * Shows the audio permission dialog, replacing any one already shown.
     */
    fun showMediaRationaleDialog() {
        // Dismissing first means a second call replaces the dialog this activity tracks rather
        // than stacking another.
        dismissRationaleDialog()
        val arguments: Bundle = Bundle()
        val dialog: AudioPermissionDialog = AudioPermissionDialog()
        dialog.arguments = arguments
        rationaleDialog = dialog
        // The dialog reaches the activity through a SoftReference, which does not keep it alive,
        // and reports back through the listener set next.
        dialog.contextRef = SoftReference(this)
        rationaleDialog?.listener = this
        rationaleDialog?.dialogCancelable = false
        rationaleDialog?.cancelOnTouchOutside = false
        rationaleDialog?.show(supportFragmentManager, AudioPermissionDialog::class.java.name)
    }

    fun dismissRationaleDialog() {
        // Does nothing without a dialog. A dialog no longer showing is not dismissed again, but
        // the reference is always cleared.
        if (rationaleDialog != null) {
            if (rationaleDialog!!.isDialogShowing()) {
                rationaleDialog!!.dismissQuietly()
            }
            rationaleDialog = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing after super.onDestroy keeps the reference from outliving the activity.
        dismissRationaleDialog()
    }

    override fun onPause() {
        super.onPause()
        // A pause for the system permission prompt does not remove the dialog; only finishing
        // does.
        if (isFinishing) {
            dismissRationaleDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Returns early for other codes, including the video code that StoragePermissionActivity
        // handles after this call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != this.permissionRequestCode) {
            return
        }
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Empty arrays, which arrive when the request is interrupted, or mismatched
                // lengths report a denial and keep the [0] reads in range.
                if (permissions.size <= 0 || permissions.size != grantResults.size) {
                    notifyPermissionGranted(false)
                    return
                }
                // Only the first permission and result are checked.
                if (permissions[0] == Manifest.permission.READ_MEDIA_AUDIO && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notifyPermissionGranted(true)
                    return
                }
                // Denied without a rationale to show: fall back to the permission dialog
                if (this is MainActivity
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_AUDIO)
                    && !audioRationaleShown) {
                    // Chosen when the host is MainActivity, the system reports no rationale to
                    // show, and audioRationaleShown is false; onPermissionResult is not called on
                    // this path. Example: grantResults [-1] for READ_MEDIA_AUDIO with both false
                    // shows the dialog; with audioRationaleShown true it reports false.
                    showMediaRationaleDialog()
                } else {
                    notifyPermissionGranted(false)
                }
            }
            // Android 11 and 12: READ_EXTERNAL_STORAGE, gated by readRationaleShown.
            Build.VERSION.SDK_INT in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 -> {
                if (permissions.size <= 0 || permissions.size != grantResults.size) {
                    notifyPermissionGranted(false)
                    return
                }
                if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notifyPermissionGranted(true)
                    return
                }
                if (this is MainActivity
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !readRationaleShown) {
                    showMediaRationaleDialog()
                } else {
                    notifyPermissionGranted(false)
                }
            }
            else -> {
                // Android 10 and below: WRITE_EXTERNAL_STORAGE, gated by writeRationaleShown.
                if (permissions.size <= 0 || permissions.size != grantResults.size) {
                    notifyPermissionGranted(false)
                    return
                }
                if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notifyPermissionGranted(true)
                    return
                }
                if (this is MainActivity
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !writeRationaleShown) {
                    showMediaRationaleDialog()
                } else {
                    notifyPermissionGranted(false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs before StoragePermissionActivity's own pending check, which follows its call
        // to super.onStart.
        if (pendingPermissionCheck2) {
            // Cleared first, so each setting of the flag produces a single report.
            pendingPermissionCheck2 = false
            // Re-reads the grant with the same per-level permission as the result handler and
            // reports either way; no dialog is shown from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    notifyPermissionGranted(true)
                    return
                } else {
                    notifyPermissionGranted(false)
                    return
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    notifyPermissionGranted(true)
                    return
                } else {
                    notifyPermissionGranted(false)
                    return
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    notifyPermissionGranted(true)
                    return
                } else {
                    notifyPermissionGranted(false)
                }
            }
        }
    }
}

/*
 * Extends the audio permission flow of StoragePermissionActivityBase with a second, parallel flow
 * for video or general storage access, keyed by storagePermissionRequestCode instead of
 * permissionRequestCode. MediaPermissionFragment.requestMediaPermission writes the request code
 * and the rationale flags here, then asks the system. The answer comes back through
 * onRequestPermissionsResult, which reports to onStoragePermissionResult or, after some denials,
 * shows a VideoPermissionDialog with this activity as its listener. A pending flag lets onStart
 * re-read the grant, and the dialog is dropped when the activity finishes or is destroyed.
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
import app.permission.dialog.VideoPermissionDialog
import java.lang.ref.SoftReference

/**
 * Activity that additionally handles the video storage permission request.
 * Inherits the audio permission handling from [StoragePermissionActivityBase].
 *
 * Request codes:
 * - [permissionRequestCode] = 904 (audio)
 * - [storagePermissionRequestCode] = 906 (video)
 */
abstract class StoragePermissionActivity : StoragePermissionActivityBase() {

    /**
     * Each flag holds the value shouldShowRequestPermissionRationale gave for its permission,
     * written by MediaPermissionFragment before it requests. After a denial,
     * onRequestPermissionsResult shows the dialog only while the flag for the current API level is
     * false.
     */
    var videoRationaleShown: Boolean = false
    var readStorageRationaleShown: Boolean = false
    var writeStorageRationaleShown: Boolean = false

    /**
     * The one video dialog this activity keeps a reference to; showStorageRationaleDialog replaces
     * it and dismissStorageRationaleDialog clears it.
     */
    var storageRationaleDialog: VideoPermissionDialog? = null
    /**
     * One-shot flag: when it is set, the next onStart re-reads the current grant, reports it and
     * clears the flag.
     */
    var pendingStoragePermissionCheck: Boolean = false
    /**
     * The request code that onRequestPermissionsResult matches. MediaPermissionFragment overwrites
     * it with its mediaType argument before each request, so 906 holds only until then.
     */
    var storagePermissionRequestCode: Int = 906

    /**
     * The audio flow in the base class uses 904, which differs from the default 906 here, so the
     * two result handlers do not both act on one result; if storagePermissionRequestCode is set to
     * 904, both would.
     */
    init {
        this.permissionRequestCode = 904
    }

    /**
     * Shows the video permission dialog, replacing any one already shown.
     */
    fun showStorageRationaleDialog() {
        // Dismissing first keeps at most one dialog referenced by this activity.
        dismissStorageRationaleDialog()
        val arguments: Bundle = Bundle()
        val dialog: VideoPermissionDialog = VideoPermissionDialog()
        dialog.setArguments(arguments)
        storageRationaleDialog = dialog
        // A SoftReference lets the dialog reach the activity without keeping it alive.
        dialog.contextRef = SoftReference(this)
        storageRationaleDialog?.listener = this
        storageRationaleDialog?.dialogCancelable = false
        storageRationaleDialog?.cancelOnTouchOutside = false
        storageRationaleDialog?.show(supportFragmentManager, AudioPermissionDialog::class.java.name)
    }

    /**
     * Calls [onStoragePermissionResult] with the current storage request code.
     *
     * @param permissionGranted true if permission was granted.
     */
    fun notifyStoragePermissionResult(permissionGranted: Boolean) {
        // Passes the stored code, which may be the mediaType the fragment wrote, so overrides can
        // tell requests apart.
        onStoragePermissionResult(this.storagePermissionRequestCode, permissionGranted)
    }

    /**
     * Notifies subclass of storage permission result.
     * Override in subclasses to handle the result.
     */
    open fun onStoragePermissionResult(requestCode: Int, permissionGranted: Boolean) {
        // Override in subclasses if needed
    }

    fun dismissStorageRationaleDialog() {
        // Does nothing when no dialog is held. Otherwise it dismisses the dialog only if it is
        // still showing, but always drops the reference, so a later show starts fresh.
        if (storageRationaleDialog != null) {
            if (storageRationaleDialog!!.isDialogShowing()) {
                storageRationaleDialog!!.dismissQuietly()
            }
            storageRationaleDialog = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, which has already dismissed the base class's audio dialog.
        dismissStorageRationaleDialog()
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity loses its dialog here; a plain pause, such as one caused by
        // the system permission prompt, keeps it.
        if (isFinishing) {
            dismissStorageRationaleDialog()
        }
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The base class handles its own code first. This override is final, so subclasses get
        // results through onPermissionResult and onStoragePermissionResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other code, including the audio request, end here.
        if (requestCode != this.storagePermissionRequestCode) {
            return
        }
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // An interrupted request can arrive with empty arrays. That case and any length
                // mismatch count as a denial, which also keeps the [0] reads below in range.
                if (permissions.size <= 0 || permissions.size != grantResults.size) {
                    notifyStoragePermissionResult(false)
                    return
                }
                // Only the first entry is read, matching the single-permission arrays that
                // MediaPermissionFragment requests.
                if (permissions[0] == Manifest.permission.READ_MEDIA_VIDEO && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notifyStoragePermissionResult(true)
                    return
                }
                // Denied without a rationale to show: fall back to the permission dialog
                if (this is MainActivity
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO)
                    && !videoRationaleShown) {
                    // Reached when the host is MainActivity, the system would show no rationale
                    // now, and videoRationaleShown is false; onStoragePermissionResult is not
                    // called on this path. Example: READ_MEDIA_VIDEO denied with grantResults
                    // [-1], shouldShow false and the flag false shows the dialog; with the flag
                    // true it reports false.
                    showStorageRationaleDialog()
                } else {
                    notifyStoragePermissionResult(false)
                }
            }
            // Android 11 and 12 need only READ_EXTERNAL_STORAGE, gated by
            // readStorageRationaleShown.
            Build.VERSION.SDK_INT in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 -> {
                if (permissions.size <= 0 || permissions.size != grantResults.size) {
                    notifyStoragePermissionResult(false)
                    return
                }
                if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notifyStoragePermissionResult(true)
                    return
                }
                if (this is MainActivity
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !readStorageRationaleShown) {
                    showStorageRationaleDialog()
                } else {
                    notifyStoragePermissionResult(false)
                }
            }
            else -> {
                // Android 10 and below: the request carries WRITE_EXTERNAL_STORAGE alone, gated by
                // writeStorageRationaleShown.
                if (permissions.size <= 0 || permissions.size != grantResults.size) {
                    notifyStoragePermissionResult(false)
                    return
                }
                if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notifyStoragePermissionResult(true)
                    return
                }
                if (this is MainActivity
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !writeStorageRationaleShown) {
                    showStorageRationaleDialog()
                } else {
                    notifyStoragePermissionResult(false)
                }
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        // super.onStart has already run the base class's audio pending check, so when both flags
        // are set the audio result is reported before the video one.
        if (pendingStoragePermissionCheck) {
            // The flag is cleared before reporting, so each setting of it yields one report.
            pendingStoragePermissionCheck = false
            // Checks the same permission per API level as onRequestPermissionsResult and reports
            // either way, without showing the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {
                    notifyStoragePermissionResult(true)
                    return
                } else {
                    notifyStoragePermissionResult(false)
                    return
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    notifyStoragePermissionResult(true)
                    return
                } else {
                    notifyStoragePermissionResult(false)
                    return
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    notifyStoragePermissionResult(true)
                    return
                } else {
                    notifyStoragePermissionResult(false)
                }
            }
        }
    }
}

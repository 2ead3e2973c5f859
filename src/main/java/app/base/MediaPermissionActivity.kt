/*
 * Adds media access on top of the storage flow, split by API level. Up to 29 it needs read and
 * write storage (code 500), on 30 to 32 read storage (code 501), and from 33 READ_MEDIA_VIDEO and
 * READ_MEDIA_AUDIO (code 502). hasPermissions only tests. checkAndRequestPermissions also acts
 * when something is missing: it either asks the system or shows a MediaPermissionDialog, then
 * returns false so the caller waits for onMediaResult. Results arrive in
 * onRequestPermissionsResult after the parent handles its own code, or in onStart when
 * pendingPermissionCheck is set. Each rationale field keeps the answer seen at request time and is
 * compared with a fresh answer after a denial.
 */
package app.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.audioplayer.MainActivity
import app.permission.dialog.MediaPermissionDialog
import java.lang.ref.SoftReference
import unnamed.HeaderUtils

/**
 * Subclasses override onMediaResult to react. The parent's storage dialog and dialog2 are tracked
 * separately, and both are released on destroy.
 */
abstract class MediaPermissionActivity : BasePermissionActivity() {

    /**
     * Kept apart from the parent's dialog field; dismissDialog2 releases only this one.
     */
    var dialog2: MediaPermissionDialog? = null
    /**
     * Set in the API 30–32 branch and read when code 501 is denied.
     */
    var readStorageRationale = false
    /**
     * Set in the branch for API 29 and below, and read when code 500 is denied.
     */
    var writeRationale = false
    /**
     * Set in the API 33+ branch from READ_MEDIA_VIDEO alone, and read when code 502 is denied.
     */
    var videoRationale = false
    /**
     * When true, the next onStart clears it and reports the current grant state through
     * onMediaResult once.
     */
    var pendingPermissionCheck = false
    /**
     * Assigned only in the API 33+ branch, just before it is passed to requestPermissions.
     */
    var pendingPermissions: Array<String>? = null

    /**
     * In hasPermissions on API 33+, 1 selects READ_MEDIA_AUDIO and 0 selects READ_MEDIA_VIDEO.
     */
    val audioType = 1
    fun dismissDialog2() {
        if (dialog2 != null) {
            if (dialog2!!.isDialogShowing()) {
                dialog2?.dismissQuietly()
            }
            dialog2 = null
        }
    }

    /**
     * Returns true only when every permission checked for the running API level is granted, and
     * any throwable gives false. The type matters only from 33, where any value other than 0 or
     * audioType checks nothing and yields true. Example: on API 31 with READ_EXTERNAL_STORAGE
     * granted, the result is true for every type.
     */
    fun hasPermissions(type: Int): Boolean {
        return try {
            when {
                Build.VERSION.SDK_INT <= 29 -> {
                    val permissionList = ArrayList<String>()
                    val readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    val writeResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                    if (readResult != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }

                    if (writeResult != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }

                    // The list collects what is missing, so an empty list means all are granted.
                    permissionList.size <= 0
                }
                Build.VERSION.SDK_INT in 30..32 -> {
                    val permissionList = ArrayList<String>()
                    val readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    if (readResult != PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                    permissionList.size <= 0
                }
                Build.VERSION.SDK_INT >= 33 -> {
                    val permissionList = ArrayList<String>()
                    when (type) {
                        0 -> {
                            val videoResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                            if (videoResult != PackageManager.PERMISSION_GRANTED) {
                                permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
                            }
                        }
                        audioType -> {
                            val imageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                            if (imageResult != PackageManager.PERMISSION_GRANTED) {
                                permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
                            }
                        }
                    }
                    permissionList.size <= 0
                }
                else -> false
            }
        } catch (throwable: Throwable) {
            false
        }
    }

    /**
     * Uses the same API split as hasPermissions, but on 33+ it checks both media permissions
     * together. Returns true when nothing is missing. Otherwise it sends a request or shows
     * dialog2 and returns false, and the outcome arrives later through onMediaResult.
     */
    fun checkAndRequestPermissions(): Boolean {
        when {
            Build.VERSION.SDK_INT <= 29 -> {
                val permissionList = ArrayList<String>()
                val readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                val writeResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                if (readResult != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                if (writeResult != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                if (permissionList.size > 0) {
                    // Only MainActivity consults the rationale: true sends the system request with
                    // code 500, and false shows dialog2. Other activities request directly. The
                    // request names only WRITE_EXTERNAL_STORAGE, even when only read is missing.
                    if (this is MainActivity) {
                        writeRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        if (writeRationale) {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                500
                            )
                        } else {
                            showPermissionDialog2()
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            500
                        )
                    }
                    return false
                }

                return true
            }
            Build.VERSION.SDK_INT in 30..32 -> {
                val permissionList = ArrayList<String>()
                val readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                if (readResult != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                if (permissionList.size > 0) {
                    // Same pattern as the branch above, using READ_EXTERNAL_STORAGE,
                    // readStorageRationale and code 501.
                    if (this is MainActivity) {
                        readStorageRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        if (readStorageRationale) {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                501
                            )
                        } else {
                            showPermissionDialog2()
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            501
                        )
                    }

                    return false
                }

                return true
            }
            else -> {
                val permissionList = ArrayList<String>()
                var hasVideoPermission = false
                var hasImagePermission = false

                val videoResult =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                val imageResult =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)

                // hasVideoPermission and hasImagePermission become true when the matching
                // permission is not granted, and together they choose the requested array.
                // Example: video granted and audio denied give just READ_MEDIA_AUDIO.
                if (videoResult != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
                    hasVideoPermission = true
                }

                if (imageResult != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
                    hasImagePermission = true
                }

                if (permissionList.size > 0) {
                    val requested = if (hasVideoPermission && hasImagePermission) {
                        arrayOf(
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                        )
                    } else if (hasVideoPermission) {
                        arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                    } else {
                        arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
                    }
                    pendingPermissions = requested

                    // HeaderUtils receives the same array. Any throwable from it is ignored, so
                    // the request below still goes ahead.
                    try {
                        val cardSpan = HeaderUtils()
                        cardSpan.register(requested)
                    } catch (throwable: Throwable) {
                    }

                    if (this is MainActivity) {
                        // The rationale is read from READ_MEDIA_VIDEO even when only audio is
                        // missing.
                        videoRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        if (videoRationale) {
                            ActivityCompat.requestPermissions(
                                this,
                                pendingPermissions!!,
                                502
                            )
                        } else {

                            showPermissionDialog2()
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            pendingPermissions!!,
                            502
                        )
                    }

                    return false
                }

                return true
            }
        }
    }

    /**
     * Replaces any existing dialog2, passes an empty argument bundle and turns off both cancel
     * fields. The dialog gets a SoftReference to this activity, which the garbage collector may
     * clear under memory pressure.
     */
    fun showPermissionDialog2() {
        dismissDialog2()
        val args = Bundle()
        val dialog = MediaPermissionDialog()
        dialog.arguments = args
        this.dialog2 = dialog
        dialog.contextRef =
            SoftReference<Context>(this)
        this.dialog2?.listener = this
        this.dialog2?.dialogCancelable = false
        this.dialog2?.cancelOnTouchOutside = false
        // The class name is the fragment tag.
        this.dialog2?.show(
            supportFragmentManager,
            MediaPermissionDialog::class.java.getName()
        )
    }

    open fun onMediaResult(granted: Boolean) {

    }

    /**
     * super.onDestroy runs the parent's dismissDialog first, so both dialogs are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissDialog2()
    }

    override fun onPause() {
        super.onPause()
        // The same order applies to a pause while finishing: the parent's dialog first, then
        // dialog2.
        if (isFinishing) {
            dismissDialog2()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The parent handles code 256 first. The codes below are then tested in turn, and only one
        // can match a given request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Code 503 reports nothing through onMediaResult, and any throwable inside this block is
        // ignored.
        if (requestCode == 503) {
            try {
                if (permissions.size == 0 || permissions.size != grantResults.size) {
                    return
                }

                for (per in permissions) {
                }

                if (permissions[0] == Manifest.permission.POST_NOTIFICATIONS) {
                    val result = grantResults[0]
                }
            } catch (throwable: Throwable) {
            }
        }


        if (requestCode == 500) {

            // Empty or mismatched arrays count as a denial.
            if (permissions.isEmpty() || permissions.size != grantResults.size) {
                onMediaResult(false)
                return
            }

            for (p in permissions) {
            }

            // Only the first entry is checked, because the code 500 request carries one
            // permission.
            if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onMediaResult(true)
            } else {
                onMediaResult(false)
                // After a denial in MainActivity, dialog2 appears only when both the fresh
                // rationale answer and writeRationale from request time are false.
                if (this is MainActivity) {
                    val isRational =
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    if (!isRational && !writeRationale) {
                        showPermissionDialog2()
                    }
                }
            }
        }
        if (requestCode == 501) {

            if (permissions.isEmpty() || permissions.size != grantResults.size) {
                onMediaResult(false)
                return
            }

            for (p in permissions) {
            }

            // Same test as for code 500, using READ_EXTERNAL_STORAGE and readStorageRationale.
            if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onMediaResult(true)
            } else {
                onMediaResult(false)
                if (this is MainActivity) {
                    val isRational =
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    if (!isRational && !readStorageRationale) {
                        showPermissionDialog2()
                    }
                }
            }
        }
        if (requestCode == 502) {

            if (permissions.isEmpty() || permissions.size != grantResults.size) {
                onMediaResult(false)
                return
            }

            // Every entry must be granted. Example: video granted and audio denied leave isGranted
            // false, so onMediaResult(false) follows.
            var isGranted = true
            for (index in permissions.indices) {
                val per = permissions[index]
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false
                }
            }

            if (isGranted) {
                onMediaResult(true)
            } else {
                onMediaResult(false)
                if (this is MainActivity) {
                    val isRational =
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else ""
                        )
                    // Compared with videoRationale, which was also read from READ_MEDIA_VIDEO when
                    // the request was made.
                    if (!isRational && !videoRationale) {
                        showPermissionDialog2()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before checking, so the result is reported only once per set. From
        // 33 up both READ_MEDIA_VIDEO and READ_MEDIA_AUDIO are checked here.
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val result =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                val audioResult =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                if (result == PackageManager.PERMISSION_GRANTED && audioResult == PackageManager.PERMISSION_GRANTED) {
                    onMediaResult(true)
                } else {
                    onMediaResult(false)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 to 32 only READ_EXTERNAL_STORAGE decides the result.
                val result = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                if (result == PackageManager.PERMISSION_GRANTED) {
                    onMediaResult(true)
                } else {
                    onMediaResult(false)
                }
            } else {
                // Below API 30 only WRITE_EXTERNAL_STORAGE decides the result; the read permission
                // is not checked here.
                val result = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val isWrite = result == PackageManager.PERMISSION_GRANTED
                if (isWrite) {
                    onMediaResult(true)
                } else {
                    onMediaResult(false)
                }
            }
        }
    }
}

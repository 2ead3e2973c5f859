/*
 * Base fragment that owns one download progress dialog at a time and ties its lifetime to the
 * fragment's view. showDownloadDialog always dismisses any earlier dialog first, then hands the
 * new dialog a callback that holds this fragment only through a SoftReference. dismissDialog is
 * run again from onDestroyView, so no dialog outlives the view.
 */
package app.dialog3

import android.os.Bundle
import android.view.View
import app.base.MediaPermissionFragment
import java.lang.ref.SoftReference
import ui.progress.DownloadProgressDialog
import unnamed.DialogCallback
import unnamed.DisplayUtils.getStatusBarHeight

abstract class BaseProgressFragment : MediaPermissionFragment() {
    var dialog: DownloadProgressDialog? = null
    var dialogRef: DialogCallback? = null

    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
    }

    /**
     * Replaces only the top padding with the status bar height and keeps the other sides,
     * swallowing any error.
     */
    fun fitStatusBarPadding(view: View?) {
        try {
            view?.let {
                val left = it.paddingLeft
                val right = it.paddingRight
                val bottom = it.paddingBottom
                it.setPadding(left, getStatusBarHeight(), right, bottom)
            }
        } catch (_: Throwable) {}
    }

    open fun onDialogHidden() {
    }

    open fun onDialogPrepared() {
    }

    override fun onPostShow() {
    }

    open fun onDialogCancelled() {
    }

    /**
     * Dismisses quietly only while showing, but clears the field in every case.
     */
    fun dismissDialog() {
        dialog?.let {
            if (it.isDialogShowing()) {
                dialog?.dismissQuietly()
            }
        }
        dialog = null
    }

    fun showDownloadDialog(isFromLeft: Boolean) {
        dismissDialog()
        // Without an attached activity it returns here, after the old dialog is already gone.
        val activity = activity ?: return
        dialogRef?.let {
            // Clears the previous callback's reference so the old callback no longer reaches this
            // fragment.
            it.fragmentRef?.clear()
            it.fragmentRef = null
        }
        dialogRef = null
        val baseFragmentReference = SoftReference(this)
        val dialogCallback = DialogCallback()
        dialogCallback.fragmentRef = baseFragmentReference
        dialogRef = dialogCallback
        val bundle = Bundle()
        bundle.putBoolean("extra_flag", isFromLeft)
        val progressDialog = DownloadProgressDialog()
        progressDialog.arguments = bundle
        dialog = progressDialog
        // Back can cancel the dialog, but a touch outside it cannot.
        progressDialog.dialogCancelable = true
        progressDialog.cancelOnTouchOutside = false
        progressDialog.dismissListener = dialogCallback
        progressDialog.show(
            activity.supportFragmentManager,
            DownloadProgressDialog::class.java.name
        )
    }
}

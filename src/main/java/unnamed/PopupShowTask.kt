/*
 * Runs as a Runnable; the target is read from its SoftReference only at run time, so if it has
 * been cleared, nothing happens.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.lang.ref.SoftReference
import videodialog.VideoPreviewDialog

/**
 * A delayed UI step that holds its target only softly, picked by kind:
 * 0: shows the soft keyboard for an EditText; 1: ends a VideoPreviewDialog whose countdown ran out
 * and moves its player to the next item; 2: shows the popup of a PopupRootClickListener over its
 * root layout.
 */
class PopupShowTask(@JvmField val targetRef: SoftReference<*>, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val target = targetRef.get() ?: return
        when (kind) {
            0 -> {
                // The target's type must match kind; a mismatch throws ClassCastException.
                val editText = target as EditText
                val inputMgr = editText.context.applicationContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val dialog = target as VideoPreviewDialog
                // The dialog closes first, then its player skips to the next item and resumes; a
                // null holder or null player skips both player steps.
                dialog.dismissQuietly()
                dialog.playerHolder?.player?.seekToNextMediaItem()
                dialog.playerHolder?.player?.playWhenReady = true
            }
            2 -> {
                val helper = target as PopupRootClickListener
                // With no root layout yet, nothing is shown; a null popupWindow also shows
                // nothing.
                val root = helper.rootLayout ?: return
                // The popup is placed at the bottom of the root's window and raised by
                // anchorOffset pixels.
                helper.popupWindow?.showAtLocation(root, Gravity.BOTTOM, 0, helper.anchorOffset)
            }
        }
    }
}

/*
 * A Runnable that checks both soft references and the dialog's state before touching the view, so
 * a late post after dismissal does nothing.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import java.lang.ref.SoftReference

/**
 * Posted by a dialog on its image once the view is laid out: while the dialog is still shown, the
 * image's drawable is started when it is an animated one. Both are held softly; once either is
 * gone, nothing happens. kind is the dialog's own tag for the task.
 */
class DelayedImageTask(
    @JvmField val kind: Int,
    private val dialogRef: SoftReference<DialogFragment>,
    private val viewRef: SoftReference<View>
) : Runnable {
    override fun run() {
        val dialog = dialogRef.get() ?: return
        // A view that is not an ImageView also ends the task silently.
        val view = viewRef.get() as? ImageView ?: return
        // isRemoving covers the window between dismiss and detachment, when isAdded can still be
        // true.
        if (!dialog.isAdded || dialog.isRemoving) return
        (view.drawable as? Animatable)?.start()
    }
}

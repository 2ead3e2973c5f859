/*
 * Hides a PhotoControlLayout's controls when run. Once the soft reference is cleared, running it
 * does nothing.
 */
package unnamed

import app.widget.PhotoControlLayout
import java.lang.ref.SoftReference

/** Hides the photo viewer's controls after the idle delay; holds the layout only softly. */
class HideRunnable(private val ref: SoftReference<PhotoControlLayout>) : Runnable {
    override fun run() {
        ref.get()?.hideController()
    }
}

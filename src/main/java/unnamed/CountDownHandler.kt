package unnamed

import android.os.Handler
import android.os.Looper
import java.lang.ref.SoftReference
import ui.progress.DownloadProgressDialog

/**
 * Runs the progress text of a DownloadProgressDialog on the main thread: one percent per tick,
 * stopping at 99 because the work's real end is not known here. The dialog is held softly, and a
 * cleared reference or a dialog without a view stops the ticks.
 */
class CountDownHandler(private val dialogRef: SoftReference<DownloadProgressDialog>) : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private var percent = 0

    fun start() {
        cancel()
        percent = 0
        run()
    }

    fun cancel() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        val dialog = dialogRef.get() ?: return
        if (dialog.view == null) return
        dialog.binding.progressView.text = "$percent%"
        if (percent < 99) {
            percent++
            handler.postDelayed(this, TICK_MS)
        }
    }

    companion object {
        const val TICK_MS = 100L
    }
}

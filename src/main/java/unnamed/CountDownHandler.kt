/*
 * Counts down on a CountDownTimer and writes the elapsed share into the dialog's progress view,
 * never showing 100%.
 */
package unnamed

import android.os.CountDownTimer
import java.lang.ref.SoftReference
import ui.progress.DownloadProgressDialog

/**
 * Drives the parse-loading dialog's progress text from 0% towards 99% over 30 seconds (one tick a
 * 300 ms); it reaches the dialog only through a SoftReference and stops once the dialog is gone.
 */
class CountDownHandler(private val dialogRef: SoftReference<DownloadProgressDialog>) :
    CountDownTimer(TOTAL_MS, TICK_MS) {

    override fun onTick(millisUntilFinished: Long) {
        val dialog = dialogRef.get()
        if (dialog == null || !dialog.isAdded) {
            // Stops further ticks once the dialog has been collected or detached, so the view is
            // never touched after removal.
            cancel()
            return
        }
        // The elapsed share is scaled to 99. With 15,000 ms left, (30,000 − 15,000) × 99 / 30,000
        // = 49, shown as "49%". Integer division rounds down.
        val percent = ((TOTAL_MS - millisUntilFinished) * 99 / TOTAL_MS).toInt()
        dialog.binding.progressView.text = "$percent%"
    }

    override fun onFinish() {
        dialogRef.get()?.takeIf { it.isAdded }?.binding?.progressView?.text = "99%"
    }

    private companion object {
        const val TOTAL_MS = 30_000L
        const val TICK_MS = 300L
    }
}

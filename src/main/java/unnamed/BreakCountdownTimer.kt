/*
 * Counts down 2000 ms in 500 ms ticks and checks on each tick that the dialog is still there.
 */
package unnamed

import android.os.CountDownTimer
import app.dialog2.BreakCountdownDialog
import java.lang.ref.SoftReference

/**
 * The short break shown before an ad: when it runs out, the dialog is cleaned up, which closes it
 * and runs the pending runnable (the ad or the action waiting behind it).
 */
class BreakCountdownTimer(@JvmField var dialogRef: SoftReference<BreakCountdownDialog>?) :
    CountDownTimer(2000L, 500L) {

    override fun onTick(millisUntilFinished: Long) {
        // A dialog closed meanwhile stops the countdown early.
        val dialog = dialogRef?.get()
        // cancel also stops onFinish, so a closed dialog never reaches cleanUp.
        if (dialog == null || !dialog.isAdded) cancel()
    }

    override fun onFinish() {
        // If the dialog has been collected, the timer ends without doing anything.
        val dialog = dialogRef?.get() ?: return
        BreakCountdownDialog.cleanUp(dialog)
    }
}

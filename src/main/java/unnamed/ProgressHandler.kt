/*
 * Holds the screen only softly, so a pending message cannot keep a closed screen alive.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import q.p.x.v.u.w.ng.R
import java.lang.ref.SoftReference

/**
 * Shows MediaConverter's progress on a converting screen: message 1000 carries the percent as text
 * ("33.33", finally "100"), shown as "33.33%" in the screen's progress text. kind 0 is the video
 * converting screen, 1 the audio one; both use the same converting layout. Nothing is shown once
 * the screen is gone or finishing.
 */
class ProgressHandler(val activityRef: SoftReference<out Activity>, looper: Looper, val kind: Int) :
    Handler(looper) {

    override fun handleMessage(msg: Message) {
        // Every other message code is ignored.
        if (msg.what != 1000) return
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        // A screen without that view ends the update silently.
        val progressView = activity.findViewById<TextView>(R.id.mProgressTv) ?: return
        // obj goes through string templating, so a null obj shows as "null%" and a number prints
        // in its own format.
        progressView.text = "${msg.obj}%"
    }
}

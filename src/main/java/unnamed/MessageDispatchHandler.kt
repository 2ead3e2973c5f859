/*
 * Runs on the given looper and routes each Message to the TaskHolder held in factory.latch. The
 * callback is chosen by msg.what codes 16 to 21, and obj is unpacked as a Long or as a message
 * object. Any failure is swallowed so the looper keeps running, such as a wrong obj type or a null
 * latch.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Forwards messages to the task held by the factory.
 */
class MessageDispatchHandler(val factory: ImpressionHolder, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        try {
            // latch is read again for every message, so a failed cast drops only that one message.
            val task = factory!!.latch as TaskHolder
            val what = msg!!.what
            if (what == 16) {
                task.resetDownloadSpeed(msg!!.obj as Long)
            }
            if (what == 17) {
                task.notifyBytesReceived(msg!!.obj as Long)
            }
            if (what == 18) {
                task.notifyTotalSize(msg!!.obj as Long)
            }
            if (what == 19) {
                // Code 19 carries a ProgressDetailMessage whose six fields are passed through in
                // order.
                val msg2 = msg!!.obj as ProgressDetailMessage
                task.notifyProgressDetail(
                    msg2!!.bytes, msg2!!.count, msg2!!.totalBytes,
                    msg2!!.elapsed, msg2!!.label, msg2!!.detail
                )
            }
            if (what == 20) {
                val msg3 = msg!!.obj as ErrorMessage
                task.notifyRateChanged(msg3!!.rate, msg3!!.label)
            }
            if (what == 21) {
                task.notifyBytesSent(msg!!.obj as Long)
            }
        } catch (ignored: Throwable) { }
    }
}

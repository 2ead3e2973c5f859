/*
 * Self-rescheduling Runnable on the main looper: each run reports progress and reposts itself
 * while running stays true.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * PlaybackManager's progress ticker: while updates run it sends the position of the shared player
 * to the playback listeners every 500 ms on the main thread.
 */
class PlaybackController : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    fun startUpdates() {
        // Removing first keeps a single loop when startUpdates is called twice.
        handler.removeCallbacks(this)
        running = true
        handler.post(this)
    }

    fun stopUpdates() {
        running = false
        handler.removeCallbacks(this)
    }

    /** Sends the current position at once, for example after a seek. */
    fun refreshProgress() {
        PlaybackManager.notifyProgress(true)
    }

    override fun run() {
        // A tick already dequeued when stopUpdates ran ends here without reposting.
        if (!running) return
        PlaybackManager.notifyProgress(true)
        handler.postDelayed(this, 500L)
    }
}

/*
 * Bound service that gives clients a PlaybackBinder wrapping itself and holds an ExoPlayer with
 * its listener. releasePlayer tears both down and also runs from onDestroy.
 */
package app.playback

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.media3.exoplayer.ExoPlayer

import unnamed.PlaybackBinder
import androidx.media3.common.Player.Listener as PlayerEventListener

class PlaybackService : Service() {

    /**
     * Created once per service instance, so every bind returns the same binder.
     */
    @JvmField
    val binder = PlaybackBinder(this)

    /**
     * This class only ever sets it to null, through releasePlayer.
     */
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    var playerListener: PlayerEventListener? = null

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    // Detaches the listener, releases the player and clears both references
    fun releasePlayer() {
        // Copied to a local value so Kotlin can smart-cast the mutable field to non-null.
        val p = player
        if (p != null) {
            playerListener?.let { listener ->
                p.removeListener(listener)
            }
            p.release()
        }

        // Both references are cleared even when player was already null, so a second call does
        // nothing harmful.
        player = null
        playerListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }
}

/*
 * Restarts playback on completion, so the video loops; kind is stored but not read here.
 */
package unnamed

import android.media.MediaPlayer

/**
 * Completion callback of the video page's player view: the video starts over from its beginning,
 * so the page keeps showing it until the user leaves. kind is the page's tag for the delegate.
 */
class VideoViewDelegate(@JvmField val kind: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // Seeking before start makes playback resume from 0 rather than from the end.
        mp.seekTo(0)
        mp.start()
    }
}

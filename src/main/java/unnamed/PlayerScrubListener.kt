/*
 * Seeks playback when the user releases a time bar, and skips canceled scrubs.
 */
package unnamed

import androidx.media3.ui.TimeBar
import app.audioplayer.AudioPlayerActivity
import java.lang.ref.SoftReference

class PlayerScrubListener(
    val bindingRef: SoftReference<*>?
) : TimeBar.OnScrubListener {

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (canceled) {
            return
        }
        // Returns quietly if the reference was cleared, and the referent must be an
        // AudioPlayerActivity or the cast throws.
        val binding = (bindingRef?.get() as AudioPlayerActivity?)?.binding ?: return
        binding.innerBinding.setPosition(position)
        PlaybackManager.player?.seekTo(position)
        PlaybackManager.helper.refreshProgress()
    }
}

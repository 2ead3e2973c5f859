/*
 * The test builds PlaybackService with Robolectric, hands its binder straight to PlaybackManager,
 * queues five tracks t0 to t4 and starts at index 3. A track end is simulated by calling the
 * manager's onPlayWhenReadyChanged with media3's end-of-media-item reason, and after each end the
 * manager's index must equal the player's. PlaybackManager is shared state, so tearDown removes
 * the listener and releases it.
 */
package unnamed

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import app.playback.PlaybackService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Repeat modes and the next-track rule of PlaybackManager, on the real media3 player of the bound service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackRulesTest {
    private val shown = ArrayList<String>()
    private val listener = object : PlaybackListener {
        override fun updatePlayControls() {}
        override fun showSongInfo(musicId: Long, title: String, artist: String, path: String) { shown.add(title) }
        override fun updatePlayModeIcon(mode: Int) {}
        override fun setViewsVisibility(showHeader: Boolean, showFooter: Boolean) {}
        override fun onPlaybackStateChanged(state: Int) {}
        override fun updateProgress(currentMs: Long, bufferedMs: Long, durationMs: Long) {}
    }

    @After
    fun tearDown() {
        PlaybackManager.removeListener(listener)
        PlaybackManager.release()
    }

    private fun trackEnds(): Int {
        // media3 reports a pause at the end of an item as playWhenReady false with this reason, so
        // calling it directly acts as a track end.
        PlaybackManager.onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM)
        assertEquals(PlaybackManager.player!!.currentMediaItemIndex, PlaybackManager.getCurrentIndex())
        return PlaybackManager.getCurrentIndex()
    }

    @Test
    fun repeatModesPickTheNextTrack() {
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        // The service is never bound; its binder is passed in directly, with a null component
        // name.
        PlaybackManager.onServiceConnected(null, service.binder)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        for (i in 0 until 5) {
            PlaybackManager.pendingPlaylist.add(MediaItem2().apply { id = i + 1L; name = "t$i"; path = "/sdcard/t$i.mp3"; duration = 1000 })
        }
        PlaybackManager.pendingIndex = 3
        PlaybackManager.addListener(listener)
        PlaybackManager.playPlaylist(activity)
        assertEquals(3, PlaybackManager.getCurrentIndex())
        assertEquals("t3", shown.last())

        PlaybackManager.repeatMode = 0 // list loop: next, wrapping after the last
        assertEquals(4, trackEnds())
        // From index 3, the first end gives 4, and the second wraps from the last index, 4, back
        // to 0.
        assertEquals(0, trackEnds())
        assertEquals("t0", shown.last())

        PlaybackManager.repeatMode = 1 // single: the ended track plays again, the next button still advances
        assertEquals(0, trackEnds())
        PlaybackManager.playNext()
        assertEquals(1, PlaybackManager.getCurrentIndex())

        PlaybackManager.repeatMode = 2 // shuffle: any track of the list
        // Only the range is checked, so any order passes, even the same track twice.
        repeat(5) { assertTrue(trackEnds() in 0..4) }
        PlaybackManager.playNext()
        assertTrue(PlaybackManager.getCurrentIndex() in 0..4)
    }
}

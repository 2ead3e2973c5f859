package unnamed

/**
 * What PlaybackManager tells the screens that show playback (now-playing screen, mini player
 * bar, media tabs). Registered with PlaybackManager.addListener, removed with removeListener.
 */
interface PlaybackListener {
    /** Called when the player state changes (ready, error): the play controls are refreshed. */
    fun updatePlayControls()

    /** The current item changed; id -1 and empty texts when there is none. */
    fun showSongInfo(musicId: Long, title: String, artist: String, path: String)

    /** The repeat mode: 0 list loop, 1 single, 2 shuffle. */
    fun updatePlayModeIcon(mode: Int)

    /** showHeader is true while stopped, showFooter while playing. */
    fun setViewsVisibility(showHeader: Boolean, showFooter: Boolean)

    /** 1 playing, 2 paused, 3 item ended, 4 switched item, 5 stepped back. */
    fun onPlaybackStateChanged(state: Int)

    /** Position, buffered position and duration in milliseconds. */
    fun updateProgress(currentMs: Long, bufferedMs: Long, durationMs: Long)

    /** The player went idle (nothing prepared). */
    fun onStateIdle() {}

    /** The player reached the end of its queue. */
    fun onPlaybackEnded() {}
}

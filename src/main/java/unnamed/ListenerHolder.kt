package unnamed

/** One registered playback listener in PlaybackManager's listener set. */
class ListenerHolder(val listener: PlaybackListener)

package unnamed

import android.os.Binder
import app.playback.PlaybackService

/** The one binder of PlaybackService: hands bound clients the service itself. */
class PlaybackBinder(val service: PlaybackService) : Binder()

/*
 * Routes each emitted value to one callback of the presenter's view, chosen by the code fixed at
 * construction. Codes 2 to 21 come in pairs, the even code for a result and the odd code for its
 * error; 22, 23 and 25 take errors only. Each branch casts t to the type its callback expects, so
 * a value of another type throws ClassCastException. Codes outside 2 to 25 fall through the when
 * and do nothing.
 */
package unnamed

import app.playlist.model.PlaylistItem
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands one result (or error) of a subscription started by a presenter to the presenter's view.
 * The code says which subscription it came from and so which callback takes it; each screen names
 * some callbacks on its own (setVideos is onPageLoaded of the tab host, onSpinnerError and
 * onNetworkError its onLoadError), so a code calls every name that screen family uses for the same
 * result; the callbacks a screen does not take are empty. A presenter that was released (view
 * null) drops it.
 */
class ResultConsumer(@JvmField val presenter: PresenterBase, @JvmField val code: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        // A null view returns before t is looked at. A non-null view that is not a
        // FileChangeListener throws ClassCastException here.
        val view = presenter.view as FileChangeListener? ?: return
        when (code) {
            // a video added to a new playlist (the playlist's id)
            2 -> view.onAddedToPlaylist((t as Number).toInt())
            3 -> view.onAddToPlaylistError(t as Throwable)
            // a playlist created
            4 -> view.onPlaylistAdded(t as PlaylistItem)
            5 -> view.onCreateFailed(t as Throwable)
            // a playlist deleted (its id)
            6 -> view.onRemoved((t as Number).toInt())
            7 -> view.onDeleteFailed(t as Throwable)
            // the selected videos refreshed
            8 -> view.onVideosRefreshed(t as List<*>)
            9 -> view.onRefreshError(t as Throwable)
            // one page of videos and folders of the video tab
            10 -> {
                view.onPageLoaded(t as VideoFolderData)
                // The same VideoFolderData goes to both callbacks, one after the other.
                view.setVideos(t)
            }
            11 -> {
                view.onLoadError(t as Throwable)
                view.onSpinnerError(t)
                view.onNetworkError(t)
            }
            // one playlist read again (its count and cover changed)
            12 -> view.onPlaylistUpdated(t as PlaylistItem)
            13 -> view.onPlaylistFailed(t as Throwable)
            // the videos of one folder (14/15) or of the picked paths in it (16/17)
            14, 16 -> view.onDataLoaded(if (t is VideoFolder) t.videos else t as List<*>)
            15, 17 -> view.onLoadFailed(t as Throwable)
            // the videos of one playlist
            20 -> view.showItems(t as List<*>)
            21 -> view.onClearError(t as Throwable)
            // the media of one playlist, to play (from the playlist menu)
            18 -> (view as? PlaylistViewCallback)?.playItems(mediaOf(t))
            19 -> view.onPlayFailed(t as Throwable)
            // a video that could not be removed from a playlist
            22 -> view.onRemoveFailed(t as Throwable)
            // a playlist rename that failed
            23 -> view.onRenameFailed(t as Throwable)
            // the video list sorted again
            24 -> view.setVideoList(mediaOf(t))
            25 -> view.onError(t as Throwable)
        }
    }

    /**
     * Non-MediaItem5 elements are dropped silently, so a mixed list yields only its MediaItem5
     * entries.
     */
    private fun mediaOf(t: Any): List<MediaItem5> = (t as List<*>).filterIsInstance<MediaItem5>()
}

package unnamed

import android.provider.MediaStore
import java.io.File

class VideoListPresenter(listener: BaseListener) : PresenterBase(listener) {
    @JvmField
    var loading = false
    @JvmField
    var refreshing = false

    /** The screen this presenter reports to; null once released. */
    var listener: BaseListener?
        get() = view
        set(value) {
            view = value
        }

    /** Same as listener: the playlist screen drops itself here when its view goes. */
    var callback: BaseListener?
        get() = view
        set(value) {
            view = value
        }

    val isLoading: Boolean
        get() = loading

    fun refresh() {
        // Raised before the work starts; this method never lowers it.
        refreshing = true
        // Loading runs on the computation scheduler and results arrive on the main thread; the
        // subscription goes through addDisposable, and the trailing number picks the success or
        // error handler.
        addDisposable(RxObservable.create(MediaFolderLoader(0, false, false, 1))
            .map { (it as VideoFolderData).videos }
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                ResultConsumer(this, 8),
                ResultConsumer(this, 9)
            ))
    }

    fun loadVideos(page: Int, isRefresh: Boolean) {
        this.loading = true
        addDisposable(RxObservable.create(MediaFolderLoader(page, isRefresh, true, 1))
            // The tab keeps the last result, so it can show it again without a new scan.
            .doOnNext { MediaLibrary.storeVideos(it as VideoFolderData) }
            .doFinally { loading = false }
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                ResultConsumer(this, 10),
                ResultConsumer(this, 11)
            ))
    }

    /**
     * Loads every playlist for the playlist tab and the add-to-playlist sheet: the "new playlist"
     * row and Favorite first, then the user's playlists newest first.
     */
    fun loadPlaylists() {
        refreshing = true
        addDisposable(RxObservable.create(PlaylistSource())
            .map(PlaylistSource())
            .doFinally { refreshing = false }
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe(
                { list ->
                    val view = view as FileChangeListener? ?: return@subscribe
                    val playlists = (list as List<*>).filterIsInstance<app.playlist.model.PlaylistItem>()
                    view.onListLoaded(playlists)
                    view.onPlaylistsUpdated(playlists)
                },
                { e -> (view as FileChangeListener?)?.onLoadFailed(e) }
            ))
    }

    fun start() {
        loadPlaylists()
    }

    /** Stops the running work and forgets the screen. */
    fun detach() {
        release()
    }

    fun deleteVideo(videoId: Long, path: String) {
        // Both handlers get the id and path, so success and failure can be matched to the video
        // that was deleted.
        addDisposable(RxObservable.create<Any> { emitter ->
            try {
                val context = getAppContext() ?: throw RuntimeException("a null context for delete video?")
                // The row may already be gone when the user approved a system delete request.
                context.contentResolver.delete(VideoMediaUtils.getVideoContentUri(),
                    MediaStore.Video.Media._ID + " = ?", arrayOf(videoId.toString()))
                val file = File(path)
                if (file.exists() && !file.delete()) throw RuntimeException("delete video failed? $path")
                emitter.onNext(videoId)
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                CallbackConsumer(this, videoId, path, 0),
                CallbackConsumer(this, videoId, path, 1)
            ))
    }

    fun renameVideo(videoId: Long, path: String, newName: String) {
        addDisposable(RxObservable.create(MediaRenameProducer(videoId, newName, path, 0))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                PathCallbackConsumer(this, path, 1),
                PathCallbackConsumer(this, path, 2)
            ))
    }
}

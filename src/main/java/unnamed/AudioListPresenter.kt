/*
 * Each action builds an RxJava chain and registers it through addDisposable, so the presenter base
 * can drop any work still in flight. Results reach the screen through the view cast to
 * MediaLoadCallback, and the safe call skips the callback when the view is already gone.
 */
package unnamed

import android.provider.MediaStore
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the audio library for the audio screens and deletes or renames a song; every result goes
 * back to the screen as a MediaLoadCallback call on the main thread.
 */
class AudioListPresenter(listener: MediaLoadCallback) : PresenterBase(listener) {
    /** True from loadPage until the scan has been delivered (CallbackDispatcher clears it). */
    @JvmField
    var isLoading = false

    /** Scans the media store for audio, grouped in folders and sorted by sortType. */
    fun loadPage(sortType: Int, ascending: Boolean) {
        isLoading = true
        // The chain runs on ioScheduler and delivers on the main thread, whatever the order of
        // observeOn and subscribeOn. Two CallbackDispatcher objects on this presenter take the
        // result and the error.
        addDisposable(RxObservable.create(MediaFolderLoader(sortType, ascending, true, 0))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe(CallbackDispatcher(this, 0), CallbackDispatcher(this, 1)))
    }

    /** Removes the media store row and the file itself, then reports the id and path. */
    fun deleteAudioFile(id: Long, path: String) {
        addDisposable(Observable.fromCallable {
            // Throwing before anything is deleted sends the chain to its error path, so
            // onDeleteFailed is reported and both the row and the file stay.
            val context = getAppContext() ?: throw RuntimeException("a null context for delete audio?")
            context.contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID + " = ?",
                arrayOf(id.toString())
            )
            // The row count returned by delete is not checked, so the file is removed even when no
            // media store row matched the id.
            AbstractEncoder.deleteFileQuietly(path)
            // fromCallable needs a non-null result, so id is emitted; the success handler uses the
            // captured id and path instead.
            id
        }
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe(
                { (view as MediaLoadCallback?)?.onAudioDeleted(id, path) },
                { (view as MediaLoadCallback?)?.onDeleteFailed(path, it, id) }
            ))
    }

    /** Renames the file and its media store row; the renamed song comes back with its old path. */
    fun renameAudioFile(id: Long, path: String, newName: String) {
        addDisposable(RxObservable.create(MediaRenameProducer(id, newName, path, 1))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.ioScheduler)
            .subscribe(
                { (view as MediaLoadCallback?)?.onAudioRenamed(it as MediaItem2, path) },
                { (view as MediaLoadCallback?)?.onRenameFailed(path, it) }
            ))
    }
}

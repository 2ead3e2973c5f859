/*
 * Declares the callbacks a presenter calls on its screen, on top of BaseListener. Several names
 * are overloaded by parameter type or count, and overriding one overload does not catch calls made
 * to another. A parameter's nullability shows which values may arrive as null. If Java code passes
 * null to a non-null parameter, a Kotlin override throws on entry.
 */
package unnamed

import android.content.Intent
import app.playlist.model.PlaylistItem

/**
 * The view side of the video screens' presenters (VideoListPresenter and the consumers it
 * subscribes): each load, rename, delete or playlist result reaches the screen through one of
 * these callbacks. Every callback does nothing unless the screen overrides it, so a screen takes
 * only the results it shows.
 */
interface FileChangeListener : BaseListener {
    /**
     * No range is checked on sortType here, so an override must cope with any Int it receives.
     */
    fun applySortOrder(sortType: Int, sortAsc: Boolean) {}
    fun clearItems(e: Throwable) {}
    /**
     * Unlike logErrorWithTime below, this carries no timestamp. Both accept a null message and a
     * null throwable.
     */
    fun logError(message: String?, throwable: Throwable?) {}
    fun logErrorWithTime(message: String?, throwable: Throwable?, timestamp: Long) {}
    fun onActionFailed(e: Throwable) {}
    fun onAddToPlaylistError(e: Throwable) {}
    fun onAddedToPlaylist(id: Int) {}
    fun onAssertError(e: Throwable?) {}
    fun onClearError(e: Throwable) {}
    fun onConfirmError(e: Throwable?) {}
    fun onCopyFailed(e: Throwable) {}
    fun onCountChanged(count: Int) {}
    fun onCreateFailed(e: Throwable) {}
    /**
     * Star-projected lists carry no element type, so an override must check or cast each element
     * itself. The List<PlaylistItem> callbacks below need no cast.
     */
    fun onDataChanged(data: List<*>) {}
    fun onDataError(e: Throwable?) {}
    fun onDataLoaded(videos: List<*>) {}
    fun onDataReceived(data: List<*>) {}
    fun onDecodeError(e: Throwable) {}
    fun onDeleteError(e: Throwable?) {}
    /**
     * Overloaded with the one-argument form below, and overload resolution picks between them by
     * argument count. A screen that overrides only one never sees calls made to the other.
     */
    fun onDeleteFailed(path: String, e: Throwable, id: Long) {}
    fun onDeleteFailed(e: Throwable) {}
    fun onEmptyError(e: Throwable) {}
    fun onError(e: Throwable) {}
    /**
     * Path and error may both be null; elapsed is a plain Long and cannot be null.
     */
    fun onFailure(path: String?, e: Throwable?, elapsed: Long) {}
    fun onFetchError(e: Throwable?) {}
    fun onFileChanged(code: Int, value: Long) {}
    fun onFileError(path: String, e: Throwable) {}
    fun onFileRemoved(mediaId: Long, path: String) {}
    fun onFileSaved(id: Long, path: String) {}
    fun onFilesSelected(files: List<*>) {}
    fun onFolderChanged(folders: List<*>?) {}
    fun onFolderLoaded(folders: List<*>) {}
    fun onIgnoredError(e: Throwable) {}
    fun onItemAction(item: MediaItem5, value: String) {}
    fun onItemAdded(data: PlaylistItem?) {}
    fun onItemSelected(item: PlaylistItem?) {}
    fun onItemsFetched(list: List<*>) {}
    fun onItemsLoaded(list: List<*>) {}
    fun onListLoaded(list: List<*>?) {}
    fun onListResult(list: List<PlaylistItem>?) {}
    fun onLoadEndError(e: Throwable) {}
    fun onLoadError(e: Throwable?) {}
    fun onLoadFailed(e: Throwable) {}
    fun onMessageError(pid: String?, e: Throwable?) {}
    fun onMoveError(e: Throwable) {}
    fun onMoveFailed(e: Throwable) {}
    fun onNameChanged(id: Int, newName: String) {}
    fun onNameUpdated(folderId: Long, name: String?) {}
    fun onNetworkError(e: Throwable?) {}
    fun onNetworkFailure(e: Throwable?) {}
    /**
     * Overloaded on Int and VideoFolderData; the argument type at the call site decides which one
     * runs.
     */
    fun onPageChanged(page: Int) {}
    fun onPageChanged(page: VideoFolderData) {}
    fun onPageError(e: Throwable?) {}
    fun onPageLoaded(page: VideoFolderData) {}
    fun onPageScrolled(fraction: Int) {}
    fun onParseError(e: Throwable?) {}
    fun onPlayFailed(e: Throwable) {}
    fun onPlaylistAdded(playlist: PlaylistItem) {}
    fun onPlaylistError(e: Throwable) {}
    fun onPlaylistFailed(e: Throwable) {}
    fun onPlaylistItemChanged(data: PlaylistItem) {}
    fun onPlaylistUpdated(playlist: PlaylistItem) {}
    fun onPlaylistsLoaded(data: List<PlaylistItem>?) {}
    fun onPlaylistsUpdated(data: List<PlaylistItem>) {}
    /**
     * This is not an overload of onProgressUpdate: the two take different types (Long with String
     * here, Int with Long there). A screen must override whichever one its presenter calls.
     */
    fun onProgress(progress: Long, total: String) {}
    fun onProgressUpdate(progress: Int, total: Long) {}
    fun onQueryFailed(e: Throwable) {}
    fun onReadFailed(e: Throwable) {}
    fun onRefreshError(e: Throwable) {}
    fun onReloadRequested() {}
    fun onRemoteStatus(status: PlaylistItem?) {}
    fun onRemoveFailed(e: Throwable) {}
    fun onRemoved(id: Int) {}
    fun onRenameError(e: Throwable) {}
    fun onRenameFailed(oldPath: String, e: Throwable) {}
    fun onRenameFailed(e: Throwable) {}
    fun onRenameFailedDummy(position: Int, newName: String) {}
    fun onRenameResult(type: Int, newName: String) {}
    fun onRenamed(id: Int, newName: String) {}
    fun onRepostError(e: Throwable) {}
    fun onRequestError(e: Throwable?) {}
    /**
     * data is nullable, so an override must handle a result that arrives with no Intent.
     */
    fun onResultReceived(code: Int, resultCode: Int, data: Intent?) {}
    fun onRetryError(path: String, e: Throwable, id: Long) {}
    fun onSaveError(e: Throwable?) {}
    fun onSaveFailed(e: Throwable) {}
    fun onScrollStateChanged(state: Int) {}
    fun onSearchResult(results: List<*>) {}
    /**
     * onSelectChanged and onSelectionChanged(Int) take the same argument but are separate methods.
     * Overriding one leaves the other empty.
     */
    fun onSelectChanged(count: Int) {}
    fun onSelectionChanged(count: Int) {}
    fun onSelectionChanged(videos: List<*>?) {}
    fun onSelectionsChanged(list: List<*>) {}
    fun onSpinnerError(e: Throwable) {}
    fun onStatEvent(item: MediaItem5, value: String) {}
    fun onStatus(status: PlaylistItem?) {}
    fun onSyncError(e: Throwable) {}
    fun onSyncFailed(e: Throwable) {}
    fun onTaskFailed(e: Throwable) {}
    /**
     * There are three timeout callbacks: this form with an operation name and elapsed time, a
     * nullable one-argument overload, and the separate onTimeoutError.
     */
    fun onTimeout(operation: String, e: Throwable, elapsed: Long) {}
    fun onTimeout(e: Throwable?) {}
    fun onTimeoutError(e: Throwable?) {}
    fun onUnhandledError(e: Throwable) {}
    fun onUnknownError(e: Throwable?) {}
    fun onUploadFailed(e: Throwable) {}
    fun onVideoDeleted(item: PlaylistItem) {}
    fun onVideoError(e: Throwable) {}
    fun onVideoEvent(video: MediaItem5?, title: String?) {}
    fun onVideoRemoved(type: Int, id: Long) {}
    fun onVideoResult(data: PlaylistItem) {}
    /**
     * A call that passes two nulls still resolves here, because this is the only two-argument
     * onVideoResult.
     */
    fun onVideoResult(video: MediaItem5?, path: String?) {}
    fun onVideoSelected(item: PlaylistItem) {}
    fun onVideoUpdated(video: MediaItem5, oldPath: String) {}
    fun onVideosLoaded(videos: List<*>?) {}
    fun onVideosRefreshed(videos: List<*>?) {}
    fun onWarning(message: String, e: Throwable) {}
    fun onWarningText(value: Long, text: String?) {}
    fun onWriteFailed(e: Throwable) {}
    fun refreshAll() {}
    /**
     * setVideoList takes a typed list and setVideos takes a VideoFolderData page. They are
     * unrelated methods, not overloads.
     */
    fun setVideoList(data: List<MediaItem5>) {}
    fun setVideos(page: VideoFolderData) {}
    fun showItems(data: List<*>) {}
}

/*
 * Declares the callbacks a presenter calls with audio load, sort, delete and rename outcomes; only
 * onAudioDeleted has a default body, so every implementer must supply the other nine.
 */
package unnamed

/**
 * What AudioListPresenter reports to the audio screens (song list, folder list, folder detail and
 * the audio tab): the library scan, a folder's songs, a re-sorted list, and delete/rename results.
 */
interface MediaLoadCallback : BaseListener {
    /** The audio library scan finished. */
    fun onPageLoaded(result: AudioLibrary)

    fun onLoadFailed(error: Throwable)

    /** The songs of one folder (folder detail screen). */
    fun onDataLoaded(data: List<MediaItem2>)

    fun onErrorA(error: Throwable)

    /** The current song list in a new sort order. */
    fun replaceAudios(data: List<MediaItem2>)

    fun onSortFailed(error: Throwable)

    /** The song with this id and path was deleted (the pages that offer no delete ignore it). */
    fun onAudioDeleted(audioId: Long, audioPath: String) {}

    /**
     * The failed item's path and id come with the error, so the screen can tell which delete
     * failed.
     */
    fun onDeleteFailed(path: String, error: Throwable, id: Long)

    /** The song was renamed; originalPath is the path it had before. */
    fun onAudioRenamed(item: MediaItem2, originalPath: String)

    fun onRenameFailed(originalPath: String, error: Throwable)
}

/*
 * Holds the two cached lists in static fields. List screens store them after a load, and receivers
 * or download code drop them so the next load rebuilds. All writes go through lock, and refresh
 * hands the download folders' files to the media scanner before dropping.
 */
package unnamed

/**
 * The last loaded audio library and video folder data, shared by the list screens and the
 * broadcast receivers that patch them after a rename or delete. Readers and writers lock on [lock].
 */
object MediaLibrary {
    @JvmField
    val lock = Any()

    @JvmField
    var audioLibrary: AudioLibrary? = null

    @JvmField
    var videoFolderData: VideoFolderData? = null

    /** The receiver (kind 10) that patches the stored lists after a delete or rename. */
    @JvmField
    var actionReceiver: BroadcastActionReceiver? = null

    /** Drops the stored lists, so the next load queries the media store again. */
    @JvmStatic
    fun release() {
        synchronized(lock) {
            audioLibrary = null
            videoFolderData = null
        }
    }

    /** Audio was extracted or a job was cancelled: the stored lists are stale. */
    @JvmStatic
    fun reset(context: android.content.Context) {
        release()
    }

    /**
     * A downloaded or converted file is ready: the download folders are handed to the media
     * scanner so the new files reach the media store, and the stored lists are dropped.
     */
    @JvmStatic
    fun refresh(context: android.content.Context) {
        val dirs = listOf(VideoCacheHelper.getDownloadDir(), MediaConverter.getDownloadConvertDir())
        // Empty dir paths are skipped, and a missing folder's null listFiles counts as no files.
        // Subfolders are not entered, so only files directly inside the two folders are scanned.
        val paths = dirs.filter { it.isNotEmpty() }
            .flatMap { java.io.File(it).listFiles()?.filter { f -> f.isFile }.orEmpty() }
            .map { it.absolutePath }
        if (paths.isNotEmpty()) {
            android.media.MediaScannerConnection.scanFile(context.applicationContext, paths.toTypedArray(), null, null)
        }
        // The lists are dropped even when no file was found.
        release()
    }

    @JvmStatic
    fun storeAudios(library: AudioLibrary) {
        synchronized(lock) {
            audioLibrary = library
        }
    }

    @JvmStatic
    fun storeVideos(data: VideoFolderData) {
        synchronized(lock) {
            videoFolderData = data
        }
    }
}

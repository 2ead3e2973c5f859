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

/*
 * Builds an audio or video library from the device media store and delivers it once through an
 * emitter. The constructor's kind picks the comparators, and subscribe scans the queried items.
 * For each item it fills in missing size, date, name, type and display strings in place, then
 * groups the item into a folder keyed by its parent path. The folder map then goes through
 * sortSongFolders or sortVideoFolders, and the flat list goes through filterSongs or filterVideos,
 * which drop some items and apply sortMode and descending. The result is emitted once and followed
 * by completion, or any failure is sent to onError.
 */
package unnamed

import android.os.Environment
import java.io.File
import unnamed.RowComparator as SortingComparator

/**
 * kind selects the branch in subscribe, sortMode (0 to 3) and descending shape only the flat list,
 * and throttled adds a fixed delay before emitting.
 */
class MediaFolderLoader(
    val sortMode: Int,
    val descending: Boolean,
    val throttled: Boolean,
    val kind: Int,
) : EmitterSource<Any> {
    /**
     * Orders the folder list after every folder's contents have been sorted.
     */
    val folderComparator: Comparator<Any>
    /**
     * Orders the items inside each folder, and in the audio branch also the flat list before it is
     * filtered.
     */
    val itemComparator: Comparator<Any>

    init {
        // Only kind 1 selects comparators 13 and 16; every other value, including 0, gets 11 and
        // 12, while subscribe runs the audio branch only for kind 0.
        when (kind) {
            VIDEO_LOADER_KIND -> {
                this.folderComparator = SortingComparator(13)
                this.itemComparator = SortingComparator(16)
            }
            else -> {
                this.folderComparator = SortingComparator(11)
                this.itemComparator = SortingComparator(12)
            }
        }
    }

    // Scans the media store, groups the items by their parent folder and emits the sorted result.
    override fun subscribe(emitter: Emitter<Any>) {
        when (kind) {
            AUDIO_LOADER_KIND -> {
                try {
                    // A missing context or unmounted external storage throws here, and the catch
                    // below turns that into onError instead of an emission.
                    val context = getAppContext() ?: throw RuntimeException("error?")
                    if (Environment.getExternalStorageState() != "mounted") {
                        throw RuntimeException("error?")
                    }
                    // The storage root is compared later with each parent folder to label it Root;
                    // an empty path falls back to "/".
                    val storagePath = Environment.getExternalStorageDirectory().absolutePath ?: "/"
                    val rootPath = if (MediaUtils.isEmpty(storagePath)) "/" else storagePath

                    val audioList = ArrayList<MediaItem2>()
                    val folderMap = HashMap<String, AudioFolder>()
                    for (audio in MediaUtils2.queryAudioList(context)) {
                        val strgPath = audio.path
                        if (MediaUtils.isEmpty(strgPath)) continue

                        val file = File(strgPath)
                        if (AbstractEncoder.isMissingFile(file)) continue

                        val itemSize = audio.size
                        // A queried size of zero or less is replaced by the file's own length, and
                        // the date below likewise falls back to the current time.
                        val length = if (itemSize <= 0L) {
                            AbstractEncoder.getFileLength(file)
                        } else {
                            itemSize
                        }

                        val itemDate = audio.dateAdded
                        val downloadTime = if (itemDate <= 0L) System.currentTimeMillis() else itemDate

                        var artistName = audio.artist
                        var albumName = audio.album
                        val duration = audio.duration

                        val uiDesSize = AbstractEncoder.formatByteSize(length)
                        val uiDesDuration = MediaUtils2.formatDurationCompact(duration)

                        val formattedTime = CommonUtils3.formatDateTime(downloadTime)

                        if (MediaUtils.isEmpty(artistName)) {
                            artistName = "Unknown"
                        }
                        if (MediaUtils.isEmpty(albumName)) {
                            albumName = "Unknown"
                        }

                        var audioState = audio.name
                        if (MediaUtils.isEmpty(audioState)) {
                            audioState = AbstractEncoder.getFileNameSafe(file)
                        }

                        var audioStateDescription = audio.mimeType
                        if (MediaUtils.isEmpty(audioStateDescription)) {
                            audioStateDescription = MediaUtils2.audioMimeType(strgPath)
                        }

                        // Every fallback is written back into the queried object, so the emitted
                        // items carry the filled values and a cleared thumbnail; refreshFileInfo
                        // runs only after all of them are set.
                        audio.name = audioState
                        audio.size = length
                        audio.dateAdded = downloadTime
                        audio.artist = artistName
                        audio.album = albumName
                        audio.mimeType = audioStateDescription
                        audio.thumbnail = ""
                        audio.uiDesDuration = uiDesDuration
                        audio.uiDesSize = uiDesSize
                        audio.uiDesDateAdded = formattedTime
                        audio.refreshFileInfo()
                        // A file with no resolvable or nameable parent folder is skipped from here
                        // on, and because audioList.add comes last it is also left out of the flat
                        // list, even though its fields were already updated.
                        val parent = file.parentFile ?: continue

                        val parentPath = parent.absolutePath ?: ""
                        if (MediaUtils.isEmpty(parentPath)) continue

                        val folderName = AbstractEncoder.getFileNameSafe(parent) ?: ""
                        // A song at /x/a.mp3, where /x equals rootPath, lands in a folder named
                        // Root.
                        val name = if (parentPath == rootPath) "Root" else folderName
                        if (MediaUtils.isEmpty(name)) continue

                        // Folders are keyed by absolute parent path, so two directories with the
                        // same name in different places stay separate.
                        var folder = folderMap[parentPath]
                        if (folder == null) {
                            folder = AudioFolder(name, parentPath, ArrayList())
                            folderMap[parentPath] = folder
                        }

                        val folderSongs = folder.audios
                        folderSongs.add(audio)
                        val songCount = folderSongs.size
                        // The label follows the running count, so it reads "1 song" after the
                        // first song and "2 songs" after the second; the last write leaves the
                        // final count.
                        if (songCount > 1) {
                            folder.uiDesCount = "$songCount songs"
                        } else {
                            folder.uiDesCount = "$songCount song"
                        }

                        audioList.add(audio)
                    }

                    // Pre-sorting keeps itemComparator order for any sortMode that filterSongs
                    // does not re-sort, that is, any value outside 0 to 3.
                    audioList.sortWith(itemComparator)
                    val sortedFolders = sortSongFolders(folderMap)
                    val processedList = filterSongs(audioList)
                    val audioLibrary = AudioLibrary(processedList, sortedFolders)
                    // The 500 ms pause runs after all work is done and before onNext, so it delays
                    // only delivery.
                    if (throttled) {
                        CommonUtils2.sleepQuietly(500L)
                    }

                    // onNext sits inside the try, so an exception thrown from it also reaches
                    // onError.
                    emitter.onNext(audioLibrary)
                    emitter.onComplete()
                } catch (throwable: Throwable) {
                    emitter.onError(throwable)
                }
            }
            else -> {
                try {
                    val context = getAppContext() ?: throw RuntimeException("error?")
                    if (Environment.getExternalStorageState() != "mounted") {
                        throw RuntimeException("error?")
                    }
                    val storagePath = Environment.getExternalStorageDirectory().absolutePath ?: "/"
                    val rootPath = if (MediaUtils.isEmpty(storagePath)) "/" else storagePath

                    val players = ArrayList<MediaItem5>()
                    val folderMap = HashMap<String, VideoFolder>()
                    val videoList = queryVideoList(context)
                    for (item in videoList) {
                        val filePath = item.getData()

                        if (MediaUtils.isEmpty(filePath)) {
                            continue
                        }

                        val file = File(filePath)
                        if (AbstractEncoder.isMissingFile(file)) {
                            continue
                        }

                        val fileSize = item.fileSize
                        val length = if (fileSize <= 0L) {
                            AbstractEncoder.getFileLength(file)
                        } else {
                            fileSize
                        }

                        var dateAdded = item.dateAdded
                        dateAdded = if (dateAdded <= 0L) {
                            System.currentTimeMillis()
                        } else {
                            dateAdded
                        }

                        var duration = item.duration
                        var width = item.width
                        var height = item.height
                        // Missing metadata is read from the file itself for .mp4 paths.
                        if (duration <= 0L || width <= 0 || height <= 0) {
                            // The check is case sensitive. When it matches, all three values are
                            // replaced from the file even if only one was missing, and a null
                            // result falls back to the values of a blank MediaItem5.
                            if (filePath.endsWith(".mp4")) {
                                val info = MediaUtils2.extractMediaMetadata(filePath) ?: MediaItem5()

                                duration = info.duration
                                width = info.width
                                height = info.height
                            }
                        }

                        val uiDesSize = AbstractEncoder.formatByteSize(length)
                        val uiDesDuration = MediaUtils2.formatDurationCompact(duration)
                        val formatDateTime = CommonUtils3.formatDateTime(dateAdded)
                        // Unknown is used only when both sides are zero or less, so a 1920 by 0
                        // item reads "1920 x 0".
                        val uiDesResolution = if (width <= 0 && height <= 0) {
                            "Unknown"
                        } else {
                            "$width x $height"
                        }

                        var videoTitle = item.getDisplayName()
                        if (MediaUtils.isEmpty(videoTitle)) {
                            videoTitle = AbstractEncoder.getFileNameSafe(file)
                        }

                        var videoDescription = item.mimeType
                        if (MediaUtils.isEmpty(videoDescription)) {
                            videoDescription = MediaUtils2.videoMimeType(filePath)
                        }

                        item.displayName = videoTitle
                        item.fileSize = length
                        item.dateAdded = dateAdded
                        item.width = width
                        item.height = height
                        item.mimeType = videoDescription
                        item.uiDesDuration = uiDesDuration
                        item.uiDesSize = uiDesSize
                        item.uiDesTimeAdded = formatDateTime
                        item.uiDesResolution = uiDesResolution
                        item.getSource().refresh()
                        // Unlike in the audio branch, the item joins the flat list before the
                        // folder checks, so a video whose parent folder is skipped still appears
                        // in the flat list.
                        players.add(item)

                        val parentFolder = file.parentFile ?: continue

                        val videoPath = parentFolder.absolutePath ?: ""
                        if (MediaUtils.isEmpty(videoPath)) {
                            continue
                        }

                        val displayName = AbstractEncoder.getFileNameSafe(parentFolder) ?: ""
                        val folderName = if (videoPath == rootPath) "Root" else displayName
                        if (MediaUtils.isEmpty(folderName)) {
                            continue
                        }

                        var subFolder = folderMap[videoPath]
                        if (subFolder == null) {
                            subFolder = VideoFolder(folderName, videoPath, ArrayList())
                            folderMap[videoPath] = subFolder
                        }

                        val videos = subFolder.videos

                        videos.add(item)
                        val counter = videos.size
                        if (counter > 1) {
                            subFolder.setUiDesCount("$counter videos")
                        } else {
                            subFolder.setUiDesCount("$counter video")
                        }
                    }

                    // The flat list is not pre-sorted with itemComparator here, so for a sortMode
                    // outside 0 to 3 it keeps the query order.
                    val sortedFolders = sortVideoFolders(folderMap)
                    val filteredVideos = filterVideos(players)
                    val data = VideoFolderData(filteredVideos, sortedFolders)
                    if (throttled) {
                        CommonUtils2.sleepQuietly(500L)
                    }

                    emitter.onNext(data)
                    emitter.onComplete()
                } catch (throwable: Throwable) {
                    emitter.onError(throwable)
                }
            }
        }
    }

    /**
     * Sorts each folder's songs with itemComparator and then sorts the folders with
     * folderComparator; that second sort fixes the order, since HashMap iteration order is
     * unspecified, and an empty map yields an empty list.
     */
    fun sortSongFolders(input: HashMap<String, AudioFolder>): ArrayList<AudioFolder> {
        val sortedFolders = ArrayList<AudioFolder>()
        val keys = input.keys.iterator()

        while (keys.hasNext()) {
            // Keys come from the same map, so the null check only satisfies the nullable lookup
            // type.
            val value = input[keys.next()]
            if (value != null) {
                value.audios.sortWith(itemComparator)
                sortedFolders.add(value)
            }
        }

        sortedFolders.sortWith(folderComparator)
        return sortedFolders
    }

    /**
     * Follows the same steps as sortSongFolders, applied to video folders and their videos.
     */
    fun sortVideoFolders(input: HashMap<String, VideoFolder>): ArrayList<VideoFolder> {
        val sortedFolders = ArrayList<VideoFolder>()
        val keys = input.keys.iterator()

        while (keys.hasNext()) {
            val value = input[keys.next()]
            if (value != null) {
                value.videos.sortWith(itemComparator)
                sortedFolders.add(value)
            }
        }

        sortedFolders.sortWith(folderComparator)
        return sortedFolders
    }

    /**
     * Returns a new list without items whose displayType is 80 or 99, then orders it by sortMode;
     * the input list is left unchanged, and any other sortMode keeps the input order.
     */
    fun filterSongs(input: ArrayList<MediaItem2>): ArrayList<MediaItem2> {
        var output = ArrayList<MediaItem2>()

        for (audio in input) {
            val displayType = audio.displayType
            if (displayType == 99 || displayType == 80) continue
            output.add(audio)
        }

        // Descending order comes from reversing an ascending sort, so items that compare equal
        // also swap their relative positions.
        val isDescOrder = descending
        if (sortMode == 0) {
            output.sortWith(SortingComparator(12))
            if (isDescOrder) {
                output.reverse()
            }
        }

        if (sortMode == 1) {
            // Mode 1 replaces the list with whatever groupByDate returns, passing the direction to
            // it instead of reversing here.
            val grouped = CommonUtils2.groupByDate(output, isDescOrder)
            output = grouped
        }

        if (sortMode == 2) {
            output.sortWith(SortingComparator(24))
            if (isDescOrder) {
                output.reverse()
            }
        }

        if (sortMode == 3) {
            output.sortWith(SortingComparator(25))
            if (isDescOrder) {
                output.reverse()
            }
        }

        return output
    }

    /**
     * Mirrors filterSongs for videos, dropping items whose rotation is 80 or 99 and using
     * comparators 16, 15 and 14 for modes 0, 2 and 3.
     */
    fun filterVideos(input: ArrayList<MediaItem5>): ArrayList<MediaItem5> {
        var output = ArrayList<MediaItem5>()

        for (video in input) {
            val rotation = video.rotation
            if (rotation == 80 || rotation == 99) continue

            output.add(video)
        }

        val isDescOrder = descending
        if (sortMode == 0) {
            output.sortWith(SortingComparator(16))
            if (isDescOrder) {
                output.reverse()
            }
        }

        if (sortMode == 1) {
            val output2 = groupByDate(output, isDescOrder)
            output = output2
        }

        if (sortMode == 2) {
            output.sortWith(SortingComparator(15))
            if (isDescOrder) {
                output.reverse()
            }
        }

        if (sortMode == 3) {
            output.sortWith(SortingComparator(14))
            if (isDescOrder) {
                output.reverse()
            }
        }

        return output
    }

    companion object {
        private const val VIDEO_LOADER_KIND: Int = 0x1
        private const val AUDIO_LOADER_KIND: Int = 0x0
    }
}

package unnamed

import entity.DownloadInfo

/**
 * One finished download as the downloads screens list it (saved videos, audios, images): the
 * t_download row with its file's path, title, size, time and kind (0 video, 1 audio, 2 image).
 */
class MediaItem3(@JvmField val downloadInfo: DownloadInfo) {
    /** The row itself, for callers that edit its fields (path and title after a rename). */
    val item: DownloadInfo get() = downloadInfo
    val id: Long get() = downloadInfo.id
    val title: String get() = downloadInfo.title ?: ""
    val path: String get() = downloadInfo.path ?: ""
    val size: Long get() = downloadInfo.lengthAll
    val time: Long get() = downloadInfo.timestamp
    val duration: Long get() = downloadInfo.duration
    val type: Int get() = downloadInfo.type
    val mimeType: String get() = downloadInfo.mimeType ?: ""

    /** The record as an audio entry of the audio player's queue; null for videos and images. */
    val audio: MediaItem2?
        get() {
            if (type != 1) return null
            val item = MediaItem2()
            item.id = id
            item.name = title
            item.path = path
            item.mimeType = mimeType
            item.size = size
            item.duration = duration
            item.dateAdded = time
            return item
        }
}

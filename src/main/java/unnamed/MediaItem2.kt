/*
 * Keeps one media entry's metadata and display strings as mutable properties, plus an optional
 * FileModel in glideInfo. refreshFileInfo creates or updates that FileModel from path and stamps
 * its modification time and hash, so call it after changing path. copy duplicates the fields into
 * a new item that shares the same FileModel.
 */
package unnamed

import java.io.File
import java.util.Objects

class MediaItem2 {
    var displayType: Int = 0

    var duration: Long = 0
    var size: Long = 0
    var glideInfo: FileModel? = null

    var dateAdded: Long = 0
    var isPlaying: Boolean = false
    var isSelected: Boolean = false
    var dateModified: Long = 0

    var id: Long = -1
    var name: String = ""
    var path: String = ""
    var mimeType: String = ""

    var album: String = ""
    var artist: String = ""
    var thumbnail: String = ""
    var uiDesSize: String = ""

    var uiDesDuration: String = ""
    var uiDesDateAdded: String = ""
    var uiDesFormatDate: String = ""

    /**
     * Creates glideInfo from path if absent, then sets its path, lastModified and hash.
     * File.lastModified returns 0 for a missing file; if it throws, -1 is stored.
     */
    fun refreshFileInfo() {
        var glideInfo = this.glideInfo
        if (glideInfo == null) {
            this.glideInfo = FileModel(this.path)
        }
        val info = this.glideInfo
        if (info != null) {
            // Also reassigned on an existing FileModel, so a changed path is used for the
            // timestamp and hash below.
            info.path = this.path
        }
        glideInfo = this.glideInfo
        if (null != glideInfo) {
            var lastModified: Long
            try {
                lastModified = File(glideInfo.path).lastModified()
            } catch (e: Throwable) {
                lastModified = -1L
            }
            glideInfo.lastModified = lastModified
            // The hash mixes path with fileKey(), so equal path and key give equal hashes.
            glideInfo.hash = Objects.hash(glideInfo.path, glideInfo.fileKey())
        }
    }

    // uiDesFormatDate is left at its default in the copy
    fun copy(): MediaItem2 {
        val item = MediaItem2()
        item.id = id
        item.size = size
        item.name = name
        item.path = path
        item.mimeType = mimeType
        item.duration = duration
        item.dateAdded = dateAdded
        item.dateModified = dateModified
        item.album = album
        item.artist = artist
        item.thumbnail = thumbnail
        item.uiDesSize = uiDesSize
        item.uiDesDuration = uiDesDuration
        item.uiDesDateAdded = uiDesDateAdded
        item.isPlaying = isPlaying
        // Copied by reference, so refreshFileInfo on either item changes the FileModel both hold.
        item.glideInfo = glideInfo
        item.isSelected = isSelected
        item.displayType = displayType
        return item
    }

    override fun toString(): String {
        // Output starts with OY and uses some labels unlike the property names, such as uiIsSelect
        // for isSelected and uiDesType for displayType.
        return "OY(id=${id}, size=${size}, name='${name}', path='${path}', mimetype='${mimeType}', duration=${duration}, " +
                "dateAdded=${dateAdded}, dateModified=${dateModified}, album='${album}', " +
                "artist='${artist}', thumbnail='${thumbnail}', uiDesSize='${uiDesSize}', " +
                "uiDesDuration='${uiDesDuration}', uiDesDateAdded='${uiDesDateAdded}', uiIsPlaying=${isPlaying}, " +
                "uiGlide=${glideInfo}, uiIsSelect=${isSelected}, uiDesFormatDate='${uiDesFormatDate}', uiDesType=$displayType" +
                ")"
    }
}

/*
 * Renames one media entry and emits the updated item as a single result. Mode 0 works on video
 * entries held as MediaItem5, and any other mode on entries held as MediaItem2; both follow the
 * same steps. On Android 11 and later the display name is changed in the media store and the entry
 * is read back. On older versions the file is renamed on disk, its store row is updated and the
 * file is rescanned. Either way the stored records under the old path are then repointed at the
 * new name and path, and any failure ends in onError instead of onNext.
 */
package unnamed

import android.os.Build
import android.text.TextUtils
import java.io.File

class MediaRenameProducer : EmitterSource<Any> {
    val mode: Int
    val mediaId: Long
    val newName: String
    val path: String

    /**
     * mediaId identifies the media store row, path is the current file path, and nameNew is the
     * requested name, with or without the old extension.
     */
    constructor(mediaId: Long, nameNew: String, path: String, mode: Int) {
        this.mediaId = mediaId
        this.newName = nameNew
        this.path = path
        this.mode = mode
    }

    override fun subscribe(emitter: Emitter<Any>) {
        when (mode) {
            0 -> {
                try {
                    // Without an application context nothing can be renamed, so the whole request
                    // fails through onError.
                    val context = getAppContext() ?: throw RuntimeException("error?")
                    val oldPath = path
                    val newName = newName
                    val item: MediaItem5 = MediaItem5()
                    // Android 11 and later: rename through the media store
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The update must report exactly one changed row; zero or several rows
                        // count as failure.
                        val result = VideoMediaUtils.updateDisplayName(mediaId, context, newName)
                        if (result != 1) throw RuntimeException("video rename media db error!")
                        // Pauses before reading the row back, so the query is made after the
                        // rename was written.
                        CommonUtils2.sleepQuietly(500)
                        // Only the first returned entry is used. Its path and display name, not
                        // the requested name, fill the emitted item, and an empty result fails the
                        // request.
                        val audioOutputs = VideoMediaUtils.queryVideoById(context, mediaId)
                        if (audioOutputs.isNotEmpty()) {
                            item.mediaId = mediaId
                            item.data = audioOutputs[0].getPath()
                            item.displayName = audioOutputs[0].getDisplayName()
                            updateMediaRecords(oldPath, item.getDisplayName(), item.getPath())
                        } else throw RuntimeException("error?")
                    } else {
                        // older versions: rename the file on disk, then update the media store
                        if (AbstractEncoder.isInvalidFilePath(oldPath)) throw RuntimeException("file is not exist? $oldPath")
                        // The extension is everything from the last dot, so /sdcard/Movies/a.mp4
                        // gives .mp4. A path with no dot makes substring throw, which ends in
                        // onError.
                        val suffix = oldPath.substring(oldPath.lastIndexOf("."))
                        val fileParent = File(oldPath).parent ?: ""
                        if (MediaUtils.isEmpty(fileParent)) throw RuntimeException("file parent is not exits? $oldPath")
                        val newPath: String
                        // Continuing the example, newName b becomes /sdcard/Movies/b.mp4, while
                        // b.mp4 is used as given rather than doubled to b.mp4.mp4.
                        if (newName.endsWith(suffix))
                            newPath = fileParent + File.separator + newName
                        else
                            newPath = fileParent + File.separator + newName + suffix
                        // An existing target file is never overwritten.
                        if (AbstractEncoder.isExistingFile(newPath)) throw RuntimeException("new file is exist? $newPath")
                        // The returned path is where the file ended up, so the name and the stored
                        // values are taken from it rather than from newPath.
                        val realPath = AbstractEncoder.renameFileChecked(oldPath, newPath)
                        if (TextUtils.isEmpty(realPath)) throw RuntimeException("rename file failed!")
                        val name = File(realPath).name
                        // A failed media store update is ignored, because the file is already
                        // renamed on disk and the request still succeeds.
                        try {
                            VideoMediaUtils.updateTitleAndPath(context, name, mediaId, realPath)
                        } catch (_: Throwable) {
                        }
                        // Scans the renamed file so the media store picks up its new location.
                        scanMediaFile(context, newPath)
                        item.mediaId = mediaId
                        item.displayName = name
                        item.data = realPath
                        updateMediaRecords(oldPath, name, realPath)
                    }
                    emitter.onNext(item)
                    emitter.onComplete()
                } catch (th: Throwable) {
                    emitter.onError(th)
                }
            }

            else -> {
                try {
                    val context = getAppContext() ?: throw RuntimeException("error?")
                    val item = MediaItem2()
                    val id = mediaId
                    val oldPath = path
                    val newName = newName
                    // Android 11 and later: rename through the media store
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // As in the mode 0 branch, exactly one updated row counts as success.
                        val result = MediaUtils2.renameMediaEntry(id, context, newName)
                        if (result != 1) throw RuntimeException("video rename media db error!")
                        CommonUtils2.sleepQuietly(500)
                        val audioOutputs = MediaUtils2.queryAudioById(context, id)
                        if (audioOutputs.isNotEmpty()) {
                            item.id = id
                            item.path = audioOutputs[0].path
                            item.name = audioOutputs[0].name
                            updateLegacyMediaRecords(oldPath, item.name, item.path)
                        } else throw RuntimeException("error?")
                    } else {
                        // older versions: rename the file on disk, then update the media store
                        if (AbstractEncoder.isInvalidFilePath(oldPath)) throw RuntimeException("file is not exist? $oldPath")
                        // Same extension rule as the mode 0 branch, including the failure on a
                        // path without a dot.
                        val suffix = oldPath.substring(oldPath.lastIndexOf("."))
                        val fileParent = File(oldPath).parent ?: ""
                        if (MediaUtils.isEmpty(fileParent)) throw RuntimeException("file parent is not exits? $oldPath")
                        val newPath: String
                        if (newName.endsWith(suffix))
                            newPath = fileParent + File.separator + newName
                        else
                            newPath = fileParent + File.separator + newName + suffix
                        if (AbstractEncoder.isExistingFile(newPath)) throw RuntimeException("new file is exist? $newPath")
                        val realPath = AbstractEncoder.renameFileChecked(oldPath, newPath)
                        if (TextUtils.isEmpty(realPath)) throw RuntimeException("rename file failed!")
                        val name = File(realPath).name
                        try {
                            // A failure here is swallowed for the same reason as in the mode 0
                            // branch.
                            MediaUtils2.finalizePendingMedia(context, name, id, realPath)
                        } catch (_: Throwable) {
                        }
                        scanMediaFile(context, newPath)
                        item.id = id
                        item.name = name
                        item.path = realPath
                        updateLegacyMediaRecords(oldPath, name, realPath)
                    }
                    emitter.onNext(item)
                    emitter.onComplete()
                } catch (th: Throwable) {
                    emitter.onError(th)
                }
            }
        }
    }

    /**
     * Both helpers have identical bodies and look records up by the old path, so they run after
     * the rename with the path the producer was given. Each matching record is updated on its own,
     * and no match leaves everything unchanged.
     */
    companion object {
        // Points the stored records of the old path at the renamed file
        fun updateMediaRecords(path: String, name: String, realPath: String) {
            val records = MediaUtils.findByPath(path)
            if (records.isEmpty()) return
            for (cell in records) {
                MediaUtils.update(cell.id, name, realPath)
            }
        }

        // Points the stored records of the old path at the renamed file
        fun updateLegacyMediaRecords(path: String, name: String, realPath: String) {
            val records = MediaUtils.findByPath(path)
            if (records.isEmpty()) return
            for (cell in records) {
                MediaUtils.update(cell.id, name, realPath)
            }
        }
    }

}

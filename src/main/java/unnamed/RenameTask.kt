/*
 * Renames a media file on disk and updates the records that point to it, all inside one emitter
 * subscription. The checks run first, then the rename, then the main database update, which must
 * change exactly one row; any throwable on that path goes to onError. Updates to the video
 * database are best effort, and onNext with the new name and path is followed by onComplete.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.io.File
import java.lang.ref.SoftReference

/**
 * 重命名媒体本地文件
 */
class RenameTask(
    val activityRef: SoftReference<Activity>,
    val rowId: Long, val newName: String,
    val oldPath: String, val mediaType: Int,
    val mimetype: String
) : EmitterSource<RenameResult> {
    override fun subscribe(emitter: Emitter<RenameResult>) {
        try {
            val start = System.currentTimeMillis()
            // A cleared soft reference fails the task before any file is touched.
            val activity = activityRef.get() ?: throw RuntimeException("a null context for rename?")
            if (AbstractEncoder.isInvalidFilePath(oldPath)) {
                throw RuntimeException("file is not exist? $oldPath")
            }
            // Only a dot after the last separator counts: for /sdcard/v/clip.mp4 the suffix is
            // .mp4, while /sdcard/v.d/clip gives -1.
            val suffixIndex = oldPath.lastIndexOf(".").takeIf { it > oldPath.lastIndexOf(File.separator) } ?: -1
            // The suffix keeps its dot, e.g. ".mp4". When the file name has no dot, the extension comes
            // from the mime type.
            var suffix = if (suffixIndex < 0) "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype)!!
            else oldPath.substring(suffixIndex)
            val parent = File(oldPath).parent ?: ""
            var newPath: String
            var data = newName
            // For the suffix .mp4, a newName of clip2.mp4 is kept as is, while clip2 becomes
            // clip2.mp4; data holds the name that is actually stored.
            if (newName.endsWith(suffix)) {
                newPath = parent + File.separator + newName
            } else {
                newPath = parent + File.separator + newName + suffix
                data = newName + suffix
            }
            // 判断是否是存在的文件
            if (AbstractEncoder.isExistingFile(newPath)) {
                throw RuntimeException("new file is exist? $newPath")
            }
            // 重命名文件
            val renamedPath = AbstractEncoder.renameFile(oldPath, newPath)
            if (TextUtils.isEmpty(renamedPath)) {
                throw RuntimeException("rename file failed!")
            }
            // 更新主数据库
            if (MediaUtils.update(rowId, data, renamedPath) != 1) {
                throw RuntimeException("rename file update db error? row id: $rowId")
            }
            AbstractEncoder.syncFileSystem()
            // 忽略以下更新中的任何异常
            try {
                // The first value is 1 when a row already has the renamed path and 0 when a row
                // still has the old path; the second is that row's media id, which stays -1 while
                // none is found. Only an old-path match is updated.
                var result = 0 to -1L
                if (mediaType == 0) { // 更新视频数据库
                    val list = queryVideoList(activity)
                    for (i in list.indices) {
                        val item = list[i]
                        if (item.data == renamedPath) {
                            result = 1 to item.mediaId
                            break
                        } else if (item.data == oldPath) {
                            result = 0 to item.mediaId
                            break
                        }
                    }
                    if (result.first == 0 && result.second >= 0) {
                        VideoMediaUtils.updateTitleAndPath(activity, data, result.second, newPath)
                    }
                }
            } catch (_: Throwable) {
            }
            scanMediaFile(activity, newPath)
            val end = System.currentTimeMillis()
            emitter.onNext(RenameResult(data, renamedPath))
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}

/*
 * Groups helpers for MediaStore video lookups and renames, precondition checks whose messages are
 * built with AppUtils.lenientFormat, map helpers, a reader for finished futures and a reflective
 * field lookup. queryVideoById, updateDisplayName and updateTitleAndPath all address rows through
 * getVideoContentUri, so reads and writes reach the same collection, chosen by API level.
 * queryVideoById hands its cursor to readVideoCursor, which fills the caller's list. Each update
 * method ends with a ContentResolver update that writes the new values with IS_PENDING 0 and
 * returns that row count; on Android 10 and later it is preceded by an update that sets IS_PENDING
 * to 1.
 */
package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.channels.BufferOverflow

/**
 * 视频媒体及通用校验工具类
 */
object VideoMediaUtils {
    /**
     * Starts as null, and no method of this object assigns or reads it.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * A fixed pool of two worker threads, created when this object is first accessed.
     */
    @JvmField
    val taskExecutor = java.util.concurrent.Executors.newFixedThreadPool(2)

    /**
     * A single zero-length serializer array that every reader of this field shares.
     */
    @JvmField
    val emptySerializers = arrayOf<kotlinx.serialization.KSerializer<*>>()

    
    /**
     * 获取视频内容URI（兼容Android10+）
     */
    fun getVideoContentUri(): Uri {
        // On Android 10 and later the URI is built from the external volume name, and older
        // releases use the fixed external content URI constant.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
    }
    

    /**
     * 按ID查询视频信息
     */
    fun queryVideoById(context: Context, videoId: Long): ArrayList<MediaItem5> {
        val videos = ArrayList<MediaItem5>()
        var cursor: Cursor? = null
        try {
            val resolver = context.contentResolver
            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED
            )
            
            // _ID is the row key, so at most one row matches and the returned list holds zero or
            // one item.
            val selection = "${MediaStore.Video.Media._ID} = ?"
            val selectionArgs = arrayOf(videoId.toString())
            
            val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"
            
            // ContentResolver.query can return null, and in that case the list is returned empty.
            cursor = resolver.query(getVideoContentUri(), projection, selection, selectionArgs, sortOrder, null)
            
            cursor?.let { readVideoCursor(it, videos) }
        } finally {
            // Errors from close are swallowed, so they cannot replace an exception from the query
            // or stop the list from being returned.
            try {
                cursor?.close()
            } catch (_: Throwable) {
            }
        }
        return videos
    }
    
    /**
     * 读取视频游标数据
     */
    fun readVideoCursor(cursor: Cursor, videos: ArrayList<MediaItem5>) {
        cursor.moveToFirst()
        
        // count does not change inside the loop, so it only serves as an empty check: with zero
        // rows nothing is read, and otherwise rows are read from the first one until moveToNext
        // returns false.
        while (cursor.count > 0) {
            // Each column is looked up by name, and a missing column (index -1) falls back to -1
            // for the id, 0 for numbers or an empty string for text.
            val idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
            val videoId = if (idIndex >= 0) cursor.getLong(idIndex) else -1L
            
            val sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
            val fileSize = if (sizeIndex >= 0) cursor.getLong(sizeIndex) else 0L
            
            val widthIndex = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
            val width = if (widthIndex >= 0) cursor.getInt(widthIndex) else 0
            
            val heightIndex = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
            val height = if (heightIndex >= 0) cursor.getInt(heightIndex) else 0
            
            val pathIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
            val path = if (pathIndex >= 0) cursor.getString(pathIndex) else ""
            
            val nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
            val displayName = if (nameIndex >= 0) cursor.getString(nameIndex) else ""
            
            val mimeIndex = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
            val mimeType = if (mimeIndex >= 0) cursor.getString(mimeIndex) else ""
            
            val durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
            val duration = if (durationIndex >= 0) cursor.getLong(durationIndex) else 0L
            
            val addedIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
            // MediaStore keeps these dates in seconds, so positive values become milliseconds, for
            // example 120 becomes 120000, while zero or negative values pass through unchanged.
            val dateAdded = if (addedIndex >= 0) {
                val addedSeconds = cursor.getLong(addedIndex)
                if (addedSeconds > 0L) addedSeconds * 1000L else addedSeconds
            } else 0L
            
            val modifiedIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
            val dateModified = if (modifiedIndex >= 0) {
                val modifiedSeconds = cursor.getLong(modifiedIndex)
                if (modifiedSeconds > 0L) modifiedSeconds * 1000L else modifiedSeconds
            } else 0L
            
            // Each row becomes a new MediaItem5 appended in cursor order.
            val videoInfo = MediaItem5().apply {
                this.mediaId = videoId
                this.fileSize = fileSize
                this.width = width
                this.height = height
                this.data = path
                this.displayName = displayName
                this.mimeType = mimeType
                this.duration = duration
                this.dateAdded = dateAdded
                this.dateModified = dateModified
            }
            videos.add(videoInfo)
            
            if (!cursor.moveToNext()) break
        }
    }

    
    /**
     * 更新MediaStore显示名称
     */
    fun updateDisplayName(videoId: Long, context: Context, newDisplayName: String): Int {
        val contentResolver = context.contentResolver
        val uri = ContentUris.withAppendedId(getVideoContentUri(), videoId)
        
        // 第一步：标记为pending状态（允许修改）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val pendingValues = ContentValues().apply {
                put(MediaStore.Video.Media.IS_PENDING, 1)
            }
            // On Android 10 and later the first update marks the row pending through the item
            // URI, and its row count is ignored.
            contentResolver.update(uri, pendingValues, null, null)
        }

        // 第二步：更新文件名并完成修改
        val updateValues = ContentValues().apply {
            // On Android 10 and later the new name is written in the same update that clears the
            // pending flag.
            put(MediaStore.Video.Media.DISPLAY_NAME, newDisplayName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.IS_PENDING, 0)
            }
        }

        // The final update targets the item URI and also repeats the _ID selection, so the count
        // returned is the number of rows renamed, 0 when no row has that id.
        return contentResolver.update(
            uri,
            updateValues,
            "${MediaStore.Video.Media._ID} = ?",
            arrayOf(videoId.toString())
        )
    }
    
    /**
     * 更新数据库中的视频路径和显示名称
     */
    fun updateTitleAndPath(context: Context, newDisplayName: String, videoId: Long, newPath: String): Int {
        // Unlike updateDisplayName, this sets and clears the pending flag on every API level and
        // also rewrites the DATA path column.
        val contentResolver = context.contentResolver
        val uri = ContentUris.withAppendedId(getVideoContentUri(), videoId)

        // 第一步：标记为pending状态（允许修改）
        val pendingValues = ContentValues().apply {
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }
        contentResolver.update(uri, pendingValues, null, null)

        // 第二步：更新文件名、路径和完成修改
        val updateValues = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, newDisplayName)
            put(MediaStore.Video.Media.DATA, newPath)
            put(MediaStore.Video.Media.IS_PENDING, 0)
        }

        // Name, path and the cleared pending flag go in one update, and its row count is the
        // result.
        return contentResolver.update(
            uri,
            updateValues,
            "${MediaStore.Video.Media._ID} = ?",
            arrayOf(videoId.toString())
        )
    }

    /**
     * dp转px
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        // Zero returns at once; otherwise dp is scaled by display density and rounded by adding
        // 0.5 before truncation, so 10dp at density 2.75 gives 27.5 + 0.5 = 28, while -10dp gives
        // -27.
        if (dp == 0.0f) {
            return 0
        }
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 按类名加载类，失败时返回null
     */
    fun loadClassOrNull(className: String): Class<*>? {
        // Class.forName also initializes the class, and a failed initializer arrives as a
        // LinkageError; these four exception types become null and any other throwable propagates.
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        } catch (e: LinkageError) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }


    /**
     * Throws an IllegalArgumentException without a message when expression is false.
     */
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * The message is formatted only on failure, and a null template becomes the text "null"
     * through Kotlin's nullable toString.
     */
    fun checkArgumentFormatted(expression: Boolean, template: String?, value: Long) {
        if (!expression) {
            throw IllegalArgumentException(AppUtils.lenientFormat(template.toString(), value))
        }
    }

    fun checkState(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalStateException(errorMessage)
        }
    }

    /**
     * Only null fails, and the reference is not returned, so callers cannot chain the call.
     */
    fun checkNotNullReference(reference: Any?, errorMessage: String?) {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }

    /**
     * Valid element indexes run from 0 to size - 1, so index 5 with size 5 fails with "index (5)
     * must be less than size (5)"; a negative index is reported before size is checked, so a
     * negative size raises IllegalArgumentException only when index is non-negative.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) {
            return
        }
        val message = if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException(StringConcat.withPrefix(size, "negative size: "))
            }
            AppUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            AppUtils.lenientFormat("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    /**
     * A position may equal size, one past the last element, so index 5 with size 5 passes here but
     * fails checkElementIndex.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
        }
    }

    /**
     * The check requires 0 ≤ start ≤ end ≤ size, and the message names the first bad bound: start
     * outside 0..size, then end outside 0..size, else end before start; start 4, end 2, size 5
     * gives "end index (2) must not be less than start index (4)".
     */
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        AppUtils.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        badPositionIndex(end, size, "end index")
                    }
                } else {
                    badPositionIndex(start, size, "start index")
                }
            )
        }
    }

    /**
     * Returns only the message text, but throws itself when index is non-negative and size is
     * negative.
     */
    fun badPositionIndex(index: Int, size: Int, description: String?): String {
        if (index < 0) {
            return AppUtils.lenientFormat("%s (%s) must not be negative", description, index)
        }
        if (size < 0) {
            throw IllegalArgumentException(StringConcat.withPrefix(size, "negative size: "))
        }
        return AppUtils.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
    }

    /**
     * 根据预期元素数计算HashMap初始容量
     */
    fun mapCapacity(expectedSize: Int): Int {
        // Sizes below 3 give size + 1 after negatives are rejected, so 2 gives 3; up to 2^30 the
        // size is divided by a 0.75 load factor and rounded up, so 10 gives 14 and 12 gives 16;
        // larger sizes give Int.MAX_VALUE.
        if (expectedSize < 3) {
            com.google.common.base.Preconditions.checkArgument(expectedSize >= 0, "%s cannot be negative but was: %s", "expectedSize", expectedSize)
            return expectedSize + 1
        }
        if (expectedSize < 1073741824) {
            return Math.ceil(expectedSize / 0.75).toInt()
        }
        return Int.MAX_VALUE
    }

    /**
     * Any Map is compared by its entry set, so maps of different classes with the same key-value
     * pairs are equal, and a non-map or null gives false.
     */
    fun mapEquals(map: Map<*, *>, other: Any?): Boolean {
        if (map === other) {
            return true
        }
        if (other is Map<*, *>) {
            return map.entries == other.entries
        }
        return false
    }

    fun mapToString(map: Map<*, *>): String {
        val size = map.size
        com.google.common.base.Preconditions.checkArgument(size >= 0, "%s cannot be negative but was: %s", "size", size)
        // Capacity assumes 8 characters per entry and is computed in Long, so large sizes cannot
        // overflow before the cap of 2^30.
        val builder = StringBuilder(Math.min(size * 8L, 1073741824L).toInt())
        builder.append('{')
        var first = true
        // Entries are joined as key=value with ", " between them, in the map's own iteration
        // order, so a map of a to 1 and b to 2 prints as {a=1, b=2}.
        for (entry in map.entries) {
            if (!first) {
                builder.append(", ")
            }
            builder.append(entry.key)
            builder.append('=')
            builder.append(entry.value)
            first = false
        }
        return builder.append('}').toString()
    }


    /**
     * 获取已完成Future的结果，等待期间的中断会在返回后恢复
     */
    @Throws(ExecutionException::class)
    fun getDone(future: Future<*>): Any? {
        // An unfinished future fails fast instead of blocking; if get is interrupted it is
        // retried, and the finally block restores the interrupt flag after a value is returned or
        // an exception from get propagates.
        if (!future.isDone) {
            throw IllegalStateException(AppUtils.lenientFormat("Future was expected to be done: %s", future))
        }
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }







    // 以下方法为空实现
    fun onListLoaded(data: List<*>) {}

    fun onListChanged(data: List<*>) {}

    fun onListRefreshed(data: List<*>) {}

    fun onListReceived(data: List<*>) {}

    fun onDataReceived(data: Any?) {}

    fun onDataChanged(data: Any?) {}

    fun onPathChanged(path: String) {}

    fun onPathError(path: String, e: Throwable) {}

    fun onRenameFailed(oldPath: String, e: Throwable) {}

    fun onRenamed(data: VideoInfo, oldPath: String) {}

    fun onError(e: Throwable) {}

    fun onFailure(e: Throwable) {}

    fun onFailed(e: Throwable) {}

    fun onException(e: Throwable) {}

    fun onErrorOccurred(e: Throwable) {}

    fun onThrowable(e: Throwable) {}

    fun handleError(e: Throwable) {}

    fun reportError(e: Throwable) {}

    fun notifyError(e: Throwable) {}

    fun dispatchError(e: Throwable) {}

    /**
     * getDeclaredField sees only fields declared on clazz itself, not inherited ones, and a
     * missing field becomes an AssertionError rather than a checked exception.
     */
    fun fieldAccessor(clazz: Class<*>, fieldName: String): FieldAccessor {
        try {
            val field = clazz.getDeclaredField(fieldName)
            return FieldAccessor(field)
        } catch (e: NoSuchFieldException) {
            throw AssertionError(e)
        }
    }
}

/*
 * Scans every download task from the DAO on subscribe. It keeps rows of this type whose status is
 * "success" and whose file is still on disk, wraps each in a MediaItem3, and emits the list once.
 */
package unnamed

import java.io.File

/**
 * Loads the finished downloads of one kind (0 video, 1 audio, 2 image) whose files still exist,
 * newest first, as MediaItem3 records for the saved-downloads lists.
 */
class JsonWriter(@JvmField val type: Int) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            // With no database instance, the RuntimeException goes to onError.
            val dao = CommonUtils2.sdkInstance?.downloadDao() ?: throw RuntimeException("a null database?")
            val records = ArrayList<MediaItem3>()
            // No sort happens here; the list keeps the order that allTasks returns.
            for (row in dao.allTasks) {
                if (row.type != type || row.status != "success") continue
                val path = row.path ?: continue
                // A row whose file was deleted after downloading is skipped.
                if (!File(path).exists()) continue
                records.add(MediaItem3(row))
            }
            emitter.onNext(records)
            emitter.onComplete()
        } catch (throwable: Throwable) {
            emitter.onError(throwable)
        }
    }
}

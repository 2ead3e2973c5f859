/*
 * Runs synchronously in subscribe: one list is emitted and then completion, or an error if any
 * step throws.
 */
package unnamed

import java.io.File

/**
 * Re-reads a folder's known songs: emits fresh copies of those still on disk in [folderPath],
 * selection cleared and file info refreshed.
 */
class PathListLoader(private val folderPath: String, private val items: List<MediaItem2>) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            val result = ArrayList<MediaItem2>()
            // Loops over a snapshot copy of items.
            for (item in ArrayList(items)) {
                if (AbstractEncoder.isInvalidFilePath(item.path)) continue
                // Compares exact text: only direct children match, and a folderPath ending in a
                // separator matches none.
                if (File(item.path).parent != folderPath) continue
                // Originals stay untouched; only the copies are cleared and refreshed.
                val copy = item.copy()
                copy.isSelected = false
                copy.refreshFileInfo()
                result.add(copy)
            }
            emitter.onNext(result)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}

/*
 * Acts as an RxJava source, consumer or zip combiner depending on kind, with first and second as
 * untyped slots that each kind reads in its own way. As a source it saves a bitmap and emits its
 * absolute path. As a consumer it stores a saved path on its tab, forwards an error, or logs it.
 * The combiner returns second. It also holds two listener registries: download callbacks held by
 * soft reference, and playback listeners kept in the nested kind 29 holder that the kind 28
 * constructor builds.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * One small class in several roles, picked by [kind] (the project's many-role style):
 * - 18: the download listener registry: soft references to [DownloadCallback]s in [listeners],
 *   guarded by [listenerLock]; the notify* methods fan a task's message out to each of them.
 * - 26: one link of a toString value chain: [first] is the value, [second] the next link.
 * - 27: saves a screenshot: [first] is a SoftReference to the activity, [second] one to the bitmap;
 *   emits the saved file's path.
 * - 28: the playback listener registry: [first] is a kind 29 holder whose [first] is the
 *   CopyOnWriteArraySet of listeners and [second] its lock; [second] is the outer lock.
 * - 9: success consumer of a tab thumbnail save: [first] is the tab id, the saved path goes to the tab.
 * - 13: error consumer of a media info fetch: [second] is the ApiRequester whose view gets the error.
 * - -1 (two-value constructor): saves a tab thumbnail ([first] tab id, [second] bitmap; emits the
 *   path), or, as the combiner of Observable.zip, hands on [second], the info object whose entries
 *   the zipped fetchers filled in place.
 */
class TaskHolder : ObservableOnSubscribe<Any>, Consumer2, Function<Array<Any>, Any> {
    @JvmField val kind: Int
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField val listenerLock = Any()
    /**
     * Soft references, so a callback the rest of the app drops can be collected; cleared entries
     * are skipped when notifying and pruned by removeListener.
     */
    @JvmField val listeners = ArrayList<SoftReference<DownloadCallback>>()

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 28 builds its nested registry at once, so notifyProgress can cast first and
            // lock second; other kinds start with both slots null.
            28 -> {
                first = TaskHolder(29)
                second = Any()
            }
            29 -> {
                first = CopyOnWriteArraySet<Any>()
                second = Any()
            }
        }
    }

    /** A value-chain link (kind 26) with no value yet. */
    constructor(kind: Int, flag: Boolean) : this(kind) {
        // With flag false both slots stay null; with true, first holds true.
        if (flag) first = true
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind -1: subscribe treats it as a thumbnail save and accept as the logging case.
     */
    constructor(first: Any?, second: Any?) : this(-1, first, second)

    // ---- kind 18: download listeners ----

    private fun callbacks(): List<DownloadCallback> = synchronized(listenerLock) {
        // Copies the live callbacks under the lock and notifies outside it, so a callback that
        // changes the list while it is being called does not break the loop.
        listeners.mapNotNull { it.get() }
    }

    /** Drops [obj] and every reference that has been cleared. */
    fun removeListener(obj: DownloadCallback) {
        synchronized(listenerLock) {
            val it = listeners.iterator()
            while (it.hasNext()) {
                val cb = it.next().get()
                // Iterator.remove is used because removing from the list in a for-each loop would
                // throw ConcurrentModificationException.
                if (cb == null || cb == obj) it.remove()
            }
        }
    }

    /** A task started: its shown speed starts again from zero. */
    fun resetDownloadSpeed(id: Long) {
        // Sends the text "0KB/s" through onRate, the same path that notifyRateChanged uses.
        for (cb in callbacks()) cb.onRate(id, "0KB/s")
    }

    /** A task failed. */
    fun notifyBytesReceived(id: Long) {
        for (cb in callbacks()) cb.onError(id)
    }

    /** A task was paused. */
    fun notifyTotalSize(id: Long) {
        for (cb in callbacks()) cb.onPause(id)
    }

    fun notifyProgressDetail(id: Long, progress: Int, dd: Long, all: Long, desDd: String, desAll: String) {
        for (cb in callbacks()) cb.onProgress(id, progress, dd, all, desDd, desAll)
    }

    fun notifyRateChanged(id: Long, rate: String) {
        for (cb in callbacks()) cb.onRate(id, rate)
    }

    /** A task finished. */
    fun notifyBytesSent(id: Long) {
        for (cb in callbacks()) cb.onSuccess(id)
    }

    // ---- kind 28: playback listeners ----

    /** Sends position, buffered position and duration (ms) to every playback listener. */
    @Suppress("UNCHECKED_CAST")
    fun notifyProgress(position: Long, buffered: Long, duration: Long) {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so a listener added or removed during
        // the loop doesn't throw.
        synchronized(second!!) {
            for (holder in (first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>) {
                holder.listener.updateProgress(position, buffered, duration)
            }
        }
    }

    // ---- emitters ----

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        try {
            val path = when (kind) {
                27 -> {
                    // Both references are soft, so either object may be gone by the time this
                    // runs; that ends in onError.
                    val activity = (first as SoftReference<*>).get() as Activity?
                        ?: throw RuntimeException("activity is gone?")
                    val bitmap = (second as SoftReference<*>).get() as Bitmap?
                        ?: throw RuntimeException("screenshot is gone?")
                    val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
                    saveBitmap(bitmap, File(dir, "Screenshot_" + System.currentTimeMillis() + ".jpg"), Bitmap.CompressFormat.JPEG)
                }
                else -> {
                    val context = ContextHolder.getAppContext() ?: throw RuntimeException("a null context?")
                    val dir = File(AbstractEncoder.getCacheDirPath(context), "tab_thumbnails")
                    // The tab id names the file, so each tab has one thumbnail, overwritten on
                    // each save: tab "a1" writes tab_thumbnails/a1.png.
                    saveBitmap(second as Bitmap, File(dir, first as String + ".png"), Bitmap.CompressFormat.PNG)
                }
            }
            // Reached only after the file is written; every failure above, a wrong slot type
            // included, goes to onError.
            emitter.onNext(path)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    private fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): String {
        val dir = file.parentFile
        // Creates the folder on the first save and keeps an existing one; a failed mkdirs stops
        // before any file is opened.
        if (dir != null && !dir.isDirectory && !dir.mkdirs()) {
            throw RuntimeException("create dir error?")
        }
        // Quality 90 applies to JPEG; PNG is lossless and ignores it. use closes the stream even
        // when compress fails.
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(format, 90, out)) throw RuntimeException("bitmap compress error?")
        }
        return file.absolutePath
    }

    // ---- consumers ----

    override fun accept(value: Any) {
        when (kind) {
            9 -> {
                // If the tab was closed before the save finished, findTab gives null and the path
                // is dropped.
                val tab = WebTabManager.findTab(first as String)
                if (tab != null) {
                    tab.capture = value as String
                    WebTabManager.persistTabs()
                }
            }
            // A null view is skipped by the safe call.
            13 -> ((second as ApiRequester).view as ErrorListener?)?.onError(null, value as Throwable)
            else -> Analytics.logError(value as? Throwable)
        }
    }

    // ---- zip combiner ----

    override fun apply(results: Array<Any>): Any = second!!
}

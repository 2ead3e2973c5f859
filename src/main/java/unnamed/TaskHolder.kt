package unnamed

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A holder of two values whose role is picked by the kind its creator passes.
 *
 * Kind 28 is PlaybackManager's listener registry: [first] is a TaskHolder whose first is the
 * CopyOnWriteArraySet of ListenerHolder and whose second is the lock taken to change that set;
 * [second] is the lock held while the listeners are called.
 *
 * Kind 27 saves a video screenshot when subscribed: [first] is a SoftReference to the player
 * screen, [second] a SoftReference to the frame Bitmap; it emits the saved JPEG's path.
 */
class TaskHolder(@JvmField var first: Any?, @JvmField var second: Any) : EmitterSource<Any> {
    var kind: Int = -1
        private set

    constructor(kind: Int) : this(
        if (kind == 28) TaskHolder(CopyOnWriteArraySet<ListenerHolder>(), Any()) else null, Any()
    ) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any) : this(first, second) {
        this.kind = kind
    }

    override fun subscribe(emitter: Emitter<Any>) {
        try {
            val context = (first as SoftReference<*>).get() as android.content.Context?
                ?: throw IllegalStateException("screen gone")
            val bitmap = (second as SoftReference<*>).get() as Bitmap?
                ?: throw IllegalStateException("no screenshot")
            // Pictures/XMPlayer/screenshot, or the app's own pictures folder when that cannot be made.
            var dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "XMPlayer" + File.separator + "screenshot")
            if (!dir.isDirectory && !dir.mkdirs()) {
                dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
                dir.mkdirs()
            }
            val file = File(dir, "Screenshot_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) throw IllegalStateException("compress failed")
            }
            emitter.onNext(file.absolutePath)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    /** Kind 28: sends position, buffered position and duration (ms) to every listener. */
    @Suppress("UNCHECKED_CAST")
    fun notifyProgress(position: Long, buffered: Long, duration: Long) {
        synchronized(second) {
            val listeners = (first as TaskHolder).first as CopyOnWriteArraySet<ListenerHolder>
            for (holder in listeners) {
                holder.listener.updateProgress(position, buffered, duration)
            }
        }
    }
}

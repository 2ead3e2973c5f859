package unnamed

import android.app.Activity
import android.provider.MediaStore
import java.lang.ref.SoftReference

class VideoDeleteTask(val contextRef: SoftReference<*>?, val videoId: Long, val path: String, val mode: Int) : EmitterSource<Any> {

    override fun subscribe(emitter: Emitter<Any>) {
        try {
            val start = System.currentTimeMillis()
            // A null reference throws here and a cleared one fails the null check; both reach
            // onError, so nothing is deleted without an Activity.
            val context = contextRef!!.get() as Activity?
            if (context == null) {
                throw RuntimeException("a null context for delete video?")
            }
            MediaUtils.deleteById(videoId)
            AbstractEncoder.deleteFileQuietly(path)
            AbstractEncoder.onFileDeleted()
            // Mode 0 also removes the MediaStore row whose data path equals path. Any failure
            // there is swallowed, so videoId is still emitted.
            if (mode == 0) {
                try {
                    val videos = queryVideoList(context)
                    var index: Long = -1
                    // Only the first entry whose data path matches is used
                    for (video in videos) {
                        if (video.data == path) {
                            index = video.mediaId
                            break
                        }
                    }
                    // An index of -1 means no entry matched, so no delete is issued.
                    if (index >= 0) {
                        val context_resolver = context.contentResolver
                        context_resolver.delete(VideoMediaUtils.getVideoContentUri(), MediaStore.Video.Media._ID + " = ?", arrayOf(index.toString()))
                    }
                } catch (ignored: Throwable) {
                }
            }
            val end = System.currentTimeMillis()
            emitter.onNext(videoId)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

}

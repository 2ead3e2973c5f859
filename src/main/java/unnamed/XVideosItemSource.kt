/*
 * Sizes one variant with a GET whose response headers alone are read, then emits the variant once,
 * whatever happened.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the server for the size of one quality variant of a video page and records it on the
 * variant (-1 when it can't be had), then emits the variant; like RemoteSizeFetcher, it never
 * signals an error, so the zip over all variants always completes.
 */
class XVideosItemSource(@JvmField val video: VideoDownloadInfo) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            // execute() blocks, so subscribe must run off the main thread.
            val client = OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .build()
            val request = Request.Builder().url(video.getUrl()).get().build()
            client.newCall(request).execute().use { response ->
                val length = response.headers["content-length"]
                // A non-numeric header makes toLong throw, and the catch below turns that into -1.
                val size = length?.toLong() ?: -1L
                // A size of 0 counts as unknown, and on any failure desFileLength keeps whatever
                // text it had.
                if (response.isSuccessful && size > 0L) {
                    video.fileLength = size
                    video.desFileLength = AbstractEncoder.formatByteSize(size)
                } else {
                    video.fileLength = -1L
                }
            }
        } catch (e: Throwable) {
            video.fileLength = -1L
        }
        // Emitting after the try means every variant emits exactly once, even after a failure.
        emitter.onNext(video)
        emitter.onComplete()
    }
}

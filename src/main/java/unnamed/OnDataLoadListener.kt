/*
 * Extends BaseListener with two success results and two separate failure callbacks, so the screen
 * can handle each failure its own way.
 */
package unnamed

/**
 * The audio format screen as the view of its ApiRequester (through CallbackConsumer2): the picked
 * file's URL, the loaded audio info, and the two load errors.
 */
interface OnDataLoadListener : BaseListener {
    fun onUrlLoaded(url: String)
    fun onInfoLoaded(info: VideoInfo4)
    fun onLoadError(e: Throwable)
    fun onLoadFailed(e: Throwable)
}

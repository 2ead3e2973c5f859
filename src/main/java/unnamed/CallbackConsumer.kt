/*
 * Forwards an RxJava callback to the presenter's listener cast to FileChangeListener: mode 0
 * reports onFileRemoved with the stored time and key, and any other mode reports onDeleteFailed
 * with the received Throwable.
 */
package unnamed

class CallbackConsumer(
    @JvmField val holder: VideoListPresenter, @JvmField val time: Long,
    @JvmField val key: String, @JvmField val mode: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    // mode 0 receives a numeric tick, any other mode receives the error
    override fun accept(t: Any) {
        if (mode == 0) {
            (t as Number).toLong()
            val wt = holder.listener as FileChangeListener?
            if (wt != null) {
                wt.onFileRemoved(time, key)
            }
        } else {
            val tr: Throwable = t as Throwable
            val wt = holder.listener as FileChangeListener?
            wt?.onDeleteFailed(key, tr, time)
        }
    }

}

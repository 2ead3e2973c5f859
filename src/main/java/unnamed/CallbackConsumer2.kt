/*
 * Passes each value given to accept to the OnDataLoadListener held in target.view. mode picks the
 * callback: 0 a URL string, 2 video info, 1 a load error.
 */
package unnamed

class CallbackConsumer2(val target: ApiRequester, val mode: Int) :
    Consumer2 {
    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val m = target.view as OnDataLoadListener?
                m?.onUrlLoaded(t as String)
                return
            }
            2 -> {
                val m = target.view as OnDataLoadListener?
                m?.onInfoLoaded(t as VideoInfo4)
                return
            }
            1 -> {
                val m = target.view as OnDataLoadListener?
                m?.onLoadError(t as Throwable)
                return
            }
        }
        // Any other mode reports a load failure. A null view drops the value.
        val m = target.view as OnDataLoadListener?
        m?.onLoadFailed(t as Throwable)
    }
}

/*
 * Handles the result of an advertising-id fetch. Kind 0 stores the string on the owner and in
 * preferences; any other kind expects a Throwable. Both branches clear the owner's disposable.
 */
package unnamed

class ResultConsumer2(val owner: AdvertisingIdFetcher, val kind: Int) : Consumer2 {
    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                owner.adId = item as String
                owner.disposable = null
                PrefsStore.putString(getAppContext(), "oiueqlqoin30vu", owner.adId)
            }
            
            else -> {
                item as Throwable
                owner.disposable = null
            }
        }
    }
}

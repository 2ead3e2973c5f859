/*
 * Passes the results of reactive subscriptions to the screen of an ApiRequester, and the type
 * fixed at construction decides which ColorProvider callback receives the value. Types 0, 2 and 4
 * take success values: a VideoInfo for 0 and a String for both 2 and 4. Types 1 and 3, and any
 * other number, take a Throwable. The view is read again on each call, so a screen cleared from
 * the owner after subscribing receives nothing.
 */
package unnamed

class ProviderCallback(@JvmField val owner: ApiRequester, @JvmField val type: Int) : Consumer2 {

    /**
     * The cast on o throws ClassCastException when the delivered value does not match the type,
     * for example a String arriving at type 0.
     */
    override fun accept(o: Any) {
        when (type) {
            0 -> {
                val result = o as VideoInfo
                // A null view drops the value silently; a non-null one that is not a
                // ColorProvider throws ClassCastException.
                val view = owner.view as ColorProvider?
                if (view != null) {
                    view.onDataUpdate(result)
                }
            }

            1 -> {
                val error = o as Throwable
                val view = owner.view as ColorProvider?
                if (view != null) {
                    view.onSubscribeError(error)
                }
            }

            2 -> {
                val message = o as String
                val view = owner.view as ColorProvider?
                if (view != null) {
                    view.onVideoPicked(message)
                }
            }

            3 -> {
                val error = o as Throwable
                val view = owner.view as ColorProvider?
                if (view != null) {
                    view.onConvertFailed(error)
                }
            }

            4 -> {
                val message = o as String
                val view = owner.view as ColorProvider?
                if (view != null) {
                    view.onVideoPicked(message)
                }
            }

            else -> {
                val error = o as Throwable
                val view = owner.view as ColorProvider?
                if (view != null) {
                    view.onConvertFailed(error)
                }
            }

        }
    }
}

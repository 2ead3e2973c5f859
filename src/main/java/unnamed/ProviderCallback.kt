package unnamed

/**
 * Types 0 and 1 deliver a result and its error; 2 and 4 both deliver a message, 3 and every other
 * type a message error.
 */
class ProviderCallback(@JvmField val owner: ApiRequester, @JvmField val type: Int) : Consumer2 {

    override fun accept(o: Any) {
        when (type) {
            0 -> {
                val result = o as RequestResult
                // A null requestType drops the value silently; a non-null one that is not a
                // ColorProvider throws ClassCastException.
                val view = owner.requestType as ColorProvider?
                if (view != null) {
                    view.onResult(result)
                }
            }

            1 -> {
                val error = o as Throwable
                val view = owner.requestType as ColorProvider?
                if (view != null) {
                    view.onResultError(error)
                }
            }

            2 -> {
                val message = o as String
                val view = owner.requestType as ColorProvider?
                if (view != null) {
                    view.onMessage(message)
                }
            }

            3 -> {
                val error = o as Throwable
                val view = owner.requestType as ColorProvider?
                if (view != null) {
                    view.onMessageError(error)
                }
            }

            4 -> {
                val message = o as String
                val view = owner.requestType as ColorProvider?
                if (view != null) {
                    view.onMessage(message)
                }
            }

            else -> {
                val error = o as Throwable
                val view = owner.requestType as ColorProvider?
                if (view != null) {
                    view.onMessageError(error)
                }
            }

        }
    }
}

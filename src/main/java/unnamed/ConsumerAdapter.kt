package unnamed

/**
 * Rx callback for [ApiRequester], chosen by [caseId]: case 0 takes a result string, any other
 * case an error. Neither is passed on to the handler.
 */
class ConsumerAdapter(
    val owner: ApiRequester,
    val caseId: Int
) : Consumer2 {

    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                // Case 0 throws ClassCastException if it receives anything other than a String.
                val body = value as String
                val handler = owner.view
            }
            else -> {
                val throwable = value as Throwable
                if (owner.view != null) {
                }
            }
        }
    }
}

/*
 * as? hands logError null when the value is not a Throwable, instead of throwing a cast error.
 */
package unnamed

/**
 * Failure of a background download action on the task list (1 start, 2 pause, other delete):
 * reported to the error log; the row already shows the requested state and the next progress
 * event from the engine corrects it.
 */
class TaskErrorConsumer(@JvmField val action: Int) : Consumer2 {
    override fun accept(t: Any) {
        Analytics.logError(t as? Throwable)
    }
}

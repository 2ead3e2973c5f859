/*
 * Abstract; the caller picks the executor each task runs on.
 */
package unnamed

import java.util.concurrent.Executor

/** A task waiting in a serial queue; executeOnExecutor starts it on the given executor. */
abstract class QueuedTask {
    abstract fun executeOnExecutor(executor: Executor)
}

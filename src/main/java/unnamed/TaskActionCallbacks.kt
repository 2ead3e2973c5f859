/*
 * Static RxJava callbacks shared by every task action. Both mappers turn the emitted id into text
 * with toString, and both consumers record it in lastHandledId, which is volatile so that a write
 * from any thread is seen by later reads.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Mappers and result consumers of the task list's background start/pause actions
 * (TaskActionSource emits the task id as text): the result is the id; on success it is kept as
 * the last handled task (the engine's progress events refresh the row).
 */
object TaskActionCallbacks {
    /**
     * An id emitted as the text "42" maps to "42".
     */
    @JvmField val pauseResultMapper: Function<Any, String> = Function { it.toString() }
    @JvmField val pauseResultConsumer: Consumer<String> = Consumer { id -> lastHandledId = id }
    @JvmField val startResultConsumer: Consumer<String> = Consumer { id -> lastHandledId = id }

    /** Id of the last task whose action finished. */
    @JvmField @Volatile var lastHandledId: String = ""
}

/** Mapper of the task list's start action. */
object TaskResultMappers {
    @JvmField val startResultMapper: Function<Any, String> = Function { it.toString() }
}

/*
 * Coroutine dispatcher that hands every block to the shared DEFAULT scheduler, tagged with the
 * blocking task context. The yield flag is set only from dispatchYield, and one instance is shared
 * through INSTANCE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskQueueDispatcher extends CoroutineDispatcher {

    public static final TaskQueueDispatcher INSTANCE = new TaskQueueDispatcher();

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public void dispatch(CoroutineContext context, Runnable block) {
        // false marks an ordinary dispatch; dispatchYield sends to the same scheduler with true.
        SchedulerDispatchers.DEFAULT.scheduler.dispatch(block, TaskSettings.BLOCKING_CONTEXT, false);
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        CommonUtils2.checkParallelism(parallelism);
        // At or above MAX_POOL_SIZE no limit is needed, so this dispatcher itself is returned.
        // Below that, the base class returns a limited view; for example, 4 gives a dispatcher
        // that runs at most 4 blocks at once.
        return parallelism >= TaskSettings.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism);
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public void dispatchYield(CoroutineContext context, Runnable block) {
        SchedulerDispatchers.DEFAULT.scheduler.dispatch(block, TaskSettings.BLOCKING_CONTEXT, true);
    }
}

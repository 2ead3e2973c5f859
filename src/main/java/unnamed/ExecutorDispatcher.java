/*
 * Coroutine dispatcher that sends every runnable to one WorkerPool, which also serves as its
 * executor and is closed with it.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public abstract class ExecutorDispatcher extends ExecutorCoroutineDispatcher {
    /**
     * Has no default and must be assigned before dispatch, close or getExecutor is used.
     */
    public WorkerPool pool;

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        WorkerPool.dispatchTask(this.pool, runnable, false, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        // Same pool call as dispatch, with the flag set and a different final argument.
        WorkerPool.dispatchTask(this.pool, runnable, true, 2);
    }

    @Override
    public void close() {
        this.pool.close();
    }

    @Override
    public final Executor getExecutor() {
        return this.pool;
    }
}

/*
 * Wraps a Runnable so that it runs once, reports any failure to the Rx error handler and rethrows
 * it, and then disposes the worker it belongs to. The runner field holds the executing thread, so
 * dispose can tell a call made by the task itself from a call made from outside.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

public final class DisposableRunnableTask implements Disposable, Runnable {
    public final PeriodicWorker disposable;
    public Thread runner;
    public final Runnable task;

    public DisposableRunnableTask(Runnable task, PeriodicWorker disposable) {
        this.task = task;
        this.disposable = disposable;
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }

    @Override
    public void dispose() {
        if (runner == Thread.currentThread() && (disposable instanceof ExecutorWorker)) {
            // Disposing from the running thread only shuts the executor down instead of interrupting itself
            ExecutorWorker worker = (ExecutorWorker) disposable;
            if (!worker.disposed) {
                worker.disposed = true;
                worker.executor.shutdown();
            }
        } else {
            disposable.dispose();
        }
    }

    @Override
    public void run() {
        // Set before the task starts so that a dispose call made from inside the task is
        // recognized as coming from the runner.
        runner = Thread.currentThread();
        try {
            task.run();
        } catch (Throwable ex) {
            RxErrorHandler.onError(ex);
            throw ex;
        } finally {
            // Runs even after a failure, so the worker is disposed whenever the task ends; runner
            // is cleared afterwards.
            dispose();
            runner = null;
        }
    }
}

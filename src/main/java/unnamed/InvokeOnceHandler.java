/*
 * Wraps a completion callback so that it runs at most once, even when invoke is called repeatedly
 * or from several threads. A compare-and-set on the volatile _invoked field from 0 to 1 lets only
 * the first caller through, and later calls do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.Volatile;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvokeOnceHandler extends BaseCompletionHandler {
    @NotNull
    private static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");
    @Volatile
    private volatile int _invoked;
    @NotNull
    private final Function1<Throwable, Unit> handler;

    public InvokeOnceHandler(@NotNull Function1<? super Throwable, Unit> handler2) {
        this.handler = (Function1<Throwable, Unit>) handler2;
    }

    @Override
    public Object invoke(Object cause) {
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }
}

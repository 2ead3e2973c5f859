/*
 * Starts a coroutine only when asked to. The constructor turns the given block into an
 * unintercepted continuation. onStart then hands that continuation to CoroutineHelper for a
 * cancellable start.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStarter extends BaseCoroutine {
    // Created unintercepted; only resumed once the coroutine is started
    @NotNull
    private final Continuation<Unit> continuation;

    public CoroutineStarter(@NotNull CoroutineContext coroutineContext, @NotNull Function2<? super ScopeBuilder, ? super Continuation<? super Unit>, ? extends Object> function2) {
        super(coroutineContext, false);
        // This object is both the block's ScopeBuilder receiver and the completion resumed when
        // the block ends.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(function2, this, this);
    }

    @Override
    public void onStart() {
        CoroutineHelper.startCancellable(this.continuation, this);
    }
}

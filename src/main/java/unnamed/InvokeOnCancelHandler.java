/*
 * Adapts a Kotlin Function1 into a completion handler that passes the cancellation cause, which
 * may be null, straight to the wrapped function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvokeOnCancelHandler extends BaseCompletionHandler {
    @NotNull
    private final Function1<Throwable, Unit> handler;

    @Override
    public void invoke(@Nullable Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Object invoke(Object obj) {
        // This is the generic Function1 entry point. The cast makes a non-null argument that is
        // not a Throwable fail with ClassCastException, and a successful call always returns Unit.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds a debug label such as InvokeOnCancel[Name@hex] from the DebugStrings helpers
        // applied to the handler and to this object.
        StringBuilder sb = new StringBuilder();
        sb.append("InvokeOnCancel[");
        sb.append(DebugStrings.getClassSimpleName(this.handler));
        sb.append('@');
        sb.append(DebugStrings.getHexAddress(this));
        sb.append(']');
        return sb.toString();
    }

    public InvokeOnCancelHandler(@NotNull Function1<? super Throwable, Unit> function1) {
        this.handler = (Function1<Throwable, Unit>) function1;
    }
}

/*
 * Adapts one wrapped flow to three flow interfaces. Collecting and reading the current value go
 * straight to the wrapped flow. Fusing with a context, capacity and overflow policy is handed to a
 * buffering helper that receives this adapter.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FlowAdapter implements ValueFlow, SourceFlow, CancellableSource {
    public final FlowWrapper flow;

    public FlowAdapter(FlowWrapper flow) {
        this.flow = flow;
    }

    @Override
    public final SourceFlow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return MediaUtilsKt.withBuffer(this, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Object collect(ValueCollector valueCollector, Continuation continuation) {
        // Throws ClassCastException if the wrapper is not the concrete flow type expected here.
        return ((kotlinx.coroutines.flow.N0aS0O0000o0o) flow).collect(valueCollector, continuation);
    }

    @Override
    public final Object getValue() {
        return ((kotlinx.coroutines.flow.N0aS0O0000o0o) flow).getValue();
    }
}

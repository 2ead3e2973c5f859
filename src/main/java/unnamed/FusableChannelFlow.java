/*
 * A channel-backed flow that, when asked for a copy with a new context, capacity and overflow
 * policy, builds another FusableChannelFlow over the same source.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FusableChannelFlow extends kotlinx.coroutines.flow.internal.Q000O00dr000oO {
    @Override
    public final kotlinx.coroutines.flow.internal.d000O0000jc0o0 V000O0b000GO0o(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // The source field is carried over as is, and only the context, capacity and overflow
        // policy change.
        return new FusableChannelFlow(this.b00O00c0Ou0o, coroutineContext, capacity, bufferOverflow);
    }

    public FusableChannelFlow(FlowSource flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }
}

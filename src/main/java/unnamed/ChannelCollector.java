/*
 * Collector that passes every emitted value on to a producer channel, suspending the caller while
 * the channel cannot take it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ChannelCollector implements ValueCollector {
    public final ProducerChannel channel;

    public ChannelCollector(ProducerChannel channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Forwards the value to the channel, passing the suspension marker through
        Object result = ((kotlinx.coroutines.channels.Q000O00dr000oO) channel).Yu00O0000ouo0.a00O00k00Ooon(value, continuation);
        // Any result other than the suspension marker becomes Unit, so callers see only the marker
        // or Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}

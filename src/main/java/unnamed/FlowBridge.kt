/*
 * Collects an upstream SourceFlow in one of three ways, chosen by kind, with arg holding the
 * function that kind needs. Any other kind requires upstream to be a FlowBridge and wraps the
 * collector in a MappingCollector, using arg as the mapper.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catchImpl

class FlowBridge(
    val upstream: SourceFlow,
    val arg: Any?,
    val kind: Int, // 0: catch, 1: guarded collect, else: mapped collect
) : SourceFlow {
    override suspend fun collect(collector: ValueCollector) {
        when (kind) {
            0 -> {
                val failure = upstream.catchImpl(collector)
                // catchImpl hands back the upstream failure, or null when there was none, and only
                // a failure reaches the handler in arg.
                if (failure != null) {
                    @Suppress("UNCHECKED_CAST")
                    val f = arg as suspend (ValueCollector, Throwable) -> Unit
                    f(collector, failure)
                }
            }
            1 -> {
                val guard = kotlinx.coroutines.flow.a00O00k00Ooon(
                    Ref.BooleanRef(),
                    collector,
                    @Suppress("UNCHECKED_CAST") (arg as (Any?, Any?) -> Any?),
                )
                (upstream as kotlinx.coroutines.flow.N0aS0O0000o0o).collect(guard)
            }
            else -> {
                (upstream as FlowBridge).collect(
                    MappingCollector(
                        downstream = collector,
                        mapper = arg as com.google.firebase.sessions.V000O0b000GO0o,
                    ),
                )
            }
        }
    }
}

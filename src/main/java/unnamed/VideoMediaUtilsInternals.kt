// Parked out of VideoMediaUtils.kt: copies of library internals (Guava multimap serialization, play-services Task racing, kotlinx.coroutines undispatched start and channel factory, kotlinx.serialization inline descriptors and JSON coder casts) under scrambled or other names that the served libraries do not expose.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Holds stateless helpers. Each function reads only its arguments and what it creates, besides the
 * shared taskExecutor and ChannelDefaults.
 */
object VideoMediaUtilsInternals {
    /**
     * For a multimap whose map view is {a=[1, 2], b=[3]}, the stream gets 2, a, 2, 1, 2, b, 1, 3,
     * in the map's iteration order. An IOException from any write leaves what was already written
     * in the stream.
     */
    @Throws(IOException::class)
    fun writeMultimap(multimap: com.google.common.collect.u00OA0y00OOOo<*, *>, stream: ObjectOutputStream) {
        // Layout: key count, then for each key the key, its value count, and the values. A reader
        // must consume them in exactly this order.
        stream.writeInt(multimap.Q000O00dr000oO().size)
        for (entry in multimap.Q000O00dr000oO().entries) {
            stream.writeObject(entry.key)
            // Each value of the map view is cast to a collection; a value of any other type throws
            // ClassCastException partway through the write.
            val values = entry.value as Collection<*>
            stream.writeInt(values.size)
            for (value in values) {
                stream.writeObject(value)
            }
        }
    }

    /**
     * 两个任务中任一个完成即结束返回的任务
     */
    fun raceTasks(first: Task<Any?>, second: Task<Any?>): Task<Any?> {
        val cancellationSource = CancellationTokenSource()
        val completionSource = TaskCompletionSource<Any?>(cancellationSource.token)
        val completed = AtomicBoolean(false)
        // Both tasks share one continuation and one completion flag. The returned task is bound to
        // cancellationSource's token, so cancelling that source cancels it if it has not completed
        // yet.
        val continuation = TaskContinuation(completionSource, completed, 1, cancellationSource)
        // Both inputs get the same continuation object on taskExecutor, so whichever finishes
        // first reaches it first. The later finish reaches it too and sees the same completed
        // flag.
        first.continueWithTask(taskExecutor, continuation)
        second.continueWithTask(taskExecutor, continuation)
        // The task is returned at once, before either input has finished.
        return completionSource.task
    }

    fun startUndispatchedOrReturn(
        coroutine: ScopedCoroutine<*>,
        receiver: ScopedCoroutine<*>,
        block: Function2<*, *, *>
    ): Any? {
        // The block runs right here on the caller's thread, with receiver and then coroutine as
        // its two arguments. A throw is wrapped so that it takes the same completion path as a
        // value.
        val result: Any? = try {
            @Suppress("UNCHECKED_CAST")
            (block as Function2<Any?, Any?, Any?>).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedWithException(e)
        }
        // If the block suspended, its result is not known yet, so the coroutine is not completed
        // here and the marker goes back to the caller.
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // The result, or the wrapped exception, is offered to the job once, and the returned state
        // decides what the caller gets.
        val state = coroutine.`makeCompletingOnce$kotlinx_coroutines_core`(result)
        // Children are still running, so completion is deferred and the caller sees a suspension.
        if (state === JobStates.COMPLETING_WAITING_CHILDREN) {
            return COROUTINE_SUSPENDED
        }
        if (state is CompletedWithException) {
            // An exceptional completion is rethrown to the caller, not returned.
            throw state.cause
        }
        // A plain result comes back as the stored state unwrapped to the value itself.
        return JobStates.unboxState(state)
    }

    /**
     * 按容量和溢出策略创建通道，defaultsMask中的位表示对应参数取默认值
     */
    fun createChannel(
        capacity: Int,
        onBufferOverflow: BufferOverflow?,
        defaultsMask: Int
    ): kotlinx.coroutines.channels.d000O0000jc0o0<Any?> {
        // Bit 1 means capacity is defaulted to 0, and bit 2 means overflow is defaulted to
        // SUSPEND. A mask of 3 yields capacity 0 with SUSPEND.
        val channelCapacity = if ((defaultsMask and 1) != 0) 0 else capacity
        // A null policy with bit 2 clear is not SUSPEND, so it takes the non-SUSPEND branches
        // below, and with -1 it throws.
        val overflow = if ((defaultsMask and 2) != 0) BufferOverflow.SUSPEND else onBufferOverflow
        // -2, -1, 0 and Int.MAX_VALUE are the BUFFERED, CONFLATED, RENDEZVOUS and UNLIMITED
        // sentinels. A non-SUSPEND policy on a buffered or rendezvous request becomes a one-slot
        // channel with that policy.
        return when (channelCapacity) {
            -2 -> if (overflow == BufferOverflow.SUSPEND) {
                kotlinx.coroutines.channels.d000O0000jc0o0<Any?>(ChannelDefaults.defaultCapacity, null)
            } else {
                ConflatedChannel<Any?>(1, overflow, null)
            }
            -1 -> {
                if (overflow != BufferOverflow.SUSPEND) {
                    // CONFLATED is fixed to one slot with DROP_OLDEST, so any other explicit
                    // policy is rejected.
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                ConflatedChannel<Any?>(1, BufferOverflow.DROP_OLDEST, null)
            }
            // Trace: mask 1, capacity 10 and DROP_LATEST make the capacity 0 while the policy
            // stays DROP_LATEST, so the result is a one-slot channel with DROP_LATEST.
            0 -> if (overflow == BufferOverflow.SUSPEND) {
                kotlinx.coroutines.channels.d000O0000jc0o0<Any?>(0, null)
            } else {
                ConflatedChannel<Any?>(1, overflow, null)
            }
            // Unlimited capacity never overflows, so the policy is ignored.
            Int.MAX_VALUE -> kotlinx.coroutines.channels.d000O0000jc0o0<Any?>(Int.MAX_VALUE, null)
            else -> if (overflow == BufferOverflow.SUSPEND) {
                kotlinx.coroutines.channels.d000O0000jc0o0<Any?>(channelCapacity, null)
            } else {
                // For example, capacity 5 with DROP_OLDEST gives a five-slot channel that drops
                // its oldest element when full.
                ConflatedChannel<Any?>(channelCapacity, overflow, null)
            }
        }
    }

    fun inlinePrimitiveDescriptor(primitiveSerializer: Serializer<*>, name: String): InlineDescriptor {
        // Only wraps the serializer and attaches the name; neither the serializer nor the name is
        // checked here.
        return InlineDescriptor(name, InlineValueSerializer(primitiveSerializer))
    }

    fun asJsonDecoder(decoder: Decoder): JsonDecoder {
        // Only Json decoders are accepted, and the error names the class that was actually passed.
        return decoder as? JsonDecoder
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + decoder::class
            )
    }

    /**
     * Mirrors asJsonDecoder for writing: any encoder that is not a JsonEncoder throws
     * IllegalStateException naming its class.
     */
    fun asJsonEncoder(encoder: Encoder): JsonEncoder {
        return encoder as? JsonEncoder
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + encoder::class
            )
    }
}

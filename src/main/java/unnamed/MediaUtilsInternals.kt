// Parked out of MediaUtils.kt: copies of library internals (RxJava ScalarXMapZHelper, kotlinx.serialization polymorphic decoding, play-services Task await, Guava AbstractFuture AtomicHelper members) under scrambled or other names that the served libraries and stand-ins do not have.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.fragment.app.FragmentActivity
import androidx.room.RoomDatabase
import app.download.db.DownloadDatabase
import app.download.db.DownloadDatabase_Impl
import androidx.room.EntityInsertionAdapter as InsertHandler
import androidx.room.EntityDeletionOrUpdateAdapter as DeleteOrUpdateHandler
import entity.DownloadInfo
import app.download.model.DownloadFile
import app.download.model.DownloadProgress
import app.download.model.DownloadRecord
import app.download.model.DownloadState
import app.download.model.DownloadStatus
import app.download.model.DownloadTitle
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.Level
import com.arthenica.ffmpegkit.LogRedirectionStrategy
import com.arthenica.ffmpegkit.SessionState
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Stateless helpers: each function works only on its arguments and keeps no fields.
 */
object MediaUtilsInternals {

        /**
         * Rejects enum, primitive and polymorphic kinds as the concrete type behind a class
         * discriminator.
         */
        fun checkKind(kind: DescriptorKind) {
            // Checks run in the order enum, primitive, polymorphic; any other kind returns
            // normally.
            if (kind is EnumDescriptorKind) {
                throw IllegalStateException("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
            }
            if (kind is PrimitiveDescriptorKind) {
                throw IllegalStateException("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
            }
            if (kind is PolymorphicDescriptorKind) {
                throw IllegalStateException("Actual serializer for polymorphic cannot be polymorphic itself")
            }
        }

        /**
         * Suspends until the Task finishes, then returns its result, throws its exception or ends
         * in cancellation.
         */
        suspend fun <T> awaitTask(task: Task<T>): T {
            // For a task that is already complete, the exception is checked first, then
            // cancellation, then the result, which matches the listener branch below.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    // The task's own exception is thrown as is, not wrapped.
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                // A finished, successful task's result is returned without suspending.
                return task.result
            }
            // The listener runs on IMMEDIATE, meaning on whichever thread completes the task.
            // Cancelling the awaiting coroutine does not cancel the task, because nothing is
            // registered for that.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(DirectExecutors.IMMEDIATE) { completed ->
                    val exception = completed.exception
                    if (exception == null) {
                        if (completed.isCanceled) {
                            // Cancelling the continuation makes the awaiting caller see a
                            // CancellationException.
                            continuation.cancel(null)
                        } else {
                            // result may be null when T is nullable, and it is passed through
                            // unchanged.
                            continuation.resume(completed.result)
                        }
                    } else {
                        // The exception surfaces as a throw at the caller's suspension point.
                        continuation.resumeWithException(exception)
                    }
                }
            }
        }

        /**
         * Returns false when source is not a ScalarValueSupplier, so the caller takes its normal
         * path. Returning true means the observer has already been terminated here. A null scalar
         * completes empty. A null from mapper becomes an error through requireNonNull.
         */
        fun tryAsMaybe(source: Any?, mapper: MapperFunction, observer: StreamObserver): Boolean {
            // The source is tested with is, so a null source returns false.
            if (source is ScalarValueSupplier) {
                // The lookup, the mapping and the null check all sit inside the try, so an
                // exception from get or apply reaches the observer as an error.
                val maybeSource: MaybeValueSource? = try {
                    val value = source.get()
                    if (value != null) {
                        // The mapper is called only for a non-null scalar.
                        val mapped = mapper.apply(value)
                        Objects.requireNonNull(mapped, "The mapper returned a null MaybeSource")
                        // A mapped value that is not a MaybeValueSource fails this cast and is
                        // caught below like any other error.
                        mapped as MaybeValueSource
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    // Fatal errors are rethrown before anything is signalled to the observer.
                    FatalErrors.throwIfFatal(e)
                    // EmptyDisposable.error signals onSubscribe with the empty disposable, then
                    // onError.
                    EmptyDisposable.error(e, observer)
                    return true
                }
                if (maybeSource == null) {
                    // Likewise onSubscribe, then onComplete, without calling the mapper.
                    EmptyDisposable.complete(observer)
                } else {
                    // Subscribing is outside the try, so an exception thrown while subscribing
                    // goes to the caller, not the observer.
                    val maybeObserver = io.reactivex.rxjava3.internal.operators.maybe.d000O0000jc0o0.o00h0Os0000OoO(observer)
                    (maybeSource as MaybeStream).subscribe(maybeObserver)
                }
                // Returns true on every scalar path, error paths included.
                return true
            }
            return false
        }

        /**
         * Decodes through a class discriminator when deserializer is a
         * kotlinx.serialization.Q000O00dr000oO and array polymorphism is off. In that case the
         * element is read whole, the discriminator value picks the concrete deserializer, and
         * decoding repeats over the same tree. In every other case the deserializer reads straight
         * from decoder.
         */
        fun decodePolymorphic(decoder: JsonInputDecoder, deserializer: ValueDeserializer): Any? {
            if (deserializer is kotlinx.serialization.Q000O00dr000oO
                && !decoder.json().configuration.useArrayPolymorphism
            ) {
                // The key is computed from the base deserializer's descriptor before the element
                // is read.
                val discriminator = classDiscriminator(decoder.json(), deserializer.descriptor)
                // The element is taken whole from the input before any field is examined.
                val element = decoder.decodeJsonElement()
                // descriptor is kept only for the error message below.
                val descriptor = deserializer.descriptor
                // Any element other than a V000O0b000GO0o fails with a decoding error at position
                // -1 that names both classes.
                if (element !is kotlinx.serialization.json.V000O0b000GO0o) {
                    throw JsonErrors.decodingError(
                        -1,
                        "Expected ${kotlinx.serialization.json.V000O0b000GO0o::class} as the serialized body of " +
                                "${descriptor.serialName()}, but had ${element::class}"
                    )
                }
                val jsonTree = element
                val discriminatorElement = jsonTree.get(discriminator) as JsonNode?
                var type: String? = null
                // A missing discriminator key leaves type null, and the lookup below is still
                // tried with null. A key holding a non-scalar value fails through failNotType.
                if (discriminatorElement != null) {
                    // as? gives null for any node that is not a JsonScalar, and the failNotType
                    // branch then reports that node.
                    val primitive = discriminatorElement as? JsonScalar
                    if (primitive == null) {
                        DescriptorKind.failNotType(discriminatorElement, "JsonPrimitive")
                        // Reached only if failNotType returns instead of throwing.
                        throw NullPointerException()
                    }
                    type = primitive.content()
                }
                // A null from this lookup, whether the type is missing or unknown, ends in the
                // error below.
                val actualDeserializer = deserializer.d000O0000jc0o0(decoder, type)
                if (actualDeserializer == null) {
                    // A missing discriminator reads "missing class discriminator ('null')" in the
                    // message; otherwise the type is quoted through QuotedText.wrap.
                    val message = TextConcat.concat(
                        "Polymorphic serializer was not found for ",
                        if (type == null) "missing class discriminator ('null')"
                        else QuotedText.wrap('\'', "class discriminator '", type)
                    )
                    // The error carries the whole tree as text.
                    throw JsonErrors.decodingErrorWithInput(jsonTree.toString(), -1, message)
                }
                val json = decoder.json()
                // The tree decoder is built on the concrete deserializer's descriptor and is given
                // the discriminator key.
                val treeDecoder = kotlinx.serialization.json.internal.o00h0Os0000OoO(
                    json,
                    jsonTree, discriminator, actualDeserializer.descriptor
                )
                // Recurses with a decoder over the same tree and the resolved deserializer. It
                // stops once the deserializer no longer passes the first check or array
                // polymorphism is on.
                return decodePolymorphic(treeDecoder, actualDeserializer)
            }
            // On this plain path, no discriminator is read.
            return deserializer.deserialize(decoder)
        }

        /**
         * A JsonClassDiscriminator annotation on the descriptor overrides the configured key. The
         * first such annotation wins.
         */
        fun classDiscriminator(json: JsonFormat, descriptor: TypeDescriptor): String {
            // The annotations are scanned in list order.
            for (annotation in descriptor.annotations as List<Annotation>) {
                if (annotation is JsonClassDiscriminator) {
                    return annotation.discriminator
                }
            }
            // With no annotation, the configured classDiscriminator key is used for every class.
            return json.configuration.classDiscriminator
        }

        /**
         * Same contract as tryAsMaybe. onSubscribe is always called before onError or onComplete,
         * as the Reactive Streams rules require.
         */
        fun tryAsCompletable(source: Any?, mapper: MapperFunction, observer: CompletableValueObserver): Boolean {
            // The shared EmptyDisposable.INSTANCE is handed to onSubscribe on every terminal path
            // here.
            val disposable = EmptyDisposable.INSTANCE
            // A null or non-scalar source returns false before the observer sees any call.
            if (source is ScalarValueSupplier) {
                val completableSource: CompletableValueSource? = try {
                    val value = source.get()
                    if (value != null) {
                        val mapped = mapper.apply(value)
                        Objects.requireNonNull(mapped, "The mapper returned a null CompletableSource")
                        mapped as CompletableValueSource
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    // onSubscribe and onError are called directly here rather than through
                    // EmptyDisposable.error.
                    observer.onSubscribe(disposable)
                    observer.onError(e)
                    return true
                }
                // On a non-null source, the observer is subscribed as is, without a wrapper, and
                // outside the try.
                if (completableSource == null) {
                    observer.onSubscribe(disposable)
                    // A null scalar completes after onSubscribe, and the mapper is never called.
                    observer.onComplete()
                } else {
                    (completableSource as CompletableStream).subscribe(observer)
                }
                return true
            }
            return false
        }

        /**
         * Same contract as tryAsMaybe, applied to single sources.
         */
        fun tryAsSingle(source: Any?, mapper: MapperFunction, observer: StreamObserver): Boolean {
            // Only a ScalarValueSupplier source takes this path; any other returns false and
            // leaves the observer untouched.
            if (source is ScalarValueSupplier) {
                val singleSource: SingleValueSource? = try {
                    val value = source.get()
                    if (value != null) {
                        val mapped = mapper.apply(value)
                        Objects.requireNonNull(mapped, "The mapper returned a null SingleSource")
                        // A result that is not a SingleValueSource fails the cast and becomes an
                        // error.
                        mapped as SingleValueSource
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    // Signals onSubscribe, then onError, through EmptyDisposable.
                    EmptyDisposable.error(e, observer)
                    return true
                }
                if (singleSource == null) {
                    // A null scalar completes the observer without calling the mapper.
                    EmptyDisposable.complete(observer)
                } else {
                    // The observer is wrapped before subscribing, as in tryAsMaybe.
                    val singleObserver = io.reactivex.rxjava3.internal.operators.single.d000O0000jc0o0.o00h0Os0000OoO(observer)
                    (singleSource as SingleStream).subscribe(singleObserver)
                }
                return true
            }
            return false
        }
}

// The Guava AbstractFuture AtomicHelper members MediaUtils declared (LockingFieldUpdater overrides them).
abstract class MediaUtilsAtomicHelper {
    /**
     * Subclasses must supply all seven members; every holder parameter accepts null, while
     * notifyThread takes a non-null node and thread.
     */
    abstract fun readKey(holder: AtomicFieldHolder?): WaiterNode?
    abstract fun setValue(holder: AtomicFieldHolder?, expected: Any?, update: Any?): Boolean
    abstract fun writeKey(node: WaiterNode?, value: WaiterNode?)
    abstract fun notifyThread(node: WaiterNode, thread: Thread)
    abstract fun compareAndSetWaiter(holder: AtomicFieldHolder?, expected: WaiterNode?, update: WaiterNode?): Boolean
    abstract fun createNode(holder: AtomicFieldHolder?): ReferenceState?
    abstract fun compareValues(holder: AtomicFieldHolder?, expected: ReferenceState?, update: ReferenceState?): Boolean
}

// Parked out of MediaUtilsKt.kt: copies of library internals (lottie package-private parsers, kotlinx.serialization/coroutines internal classes, RxJava/Room internals under scrambled names) that the served libraries do not expose.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import unnamed.RowComparator as SortingComparator
import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.audioplayer.SplashActivity
import app.base.BaseActivity
import app.bookmark.BrowserInfoActivity
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import q.p.x.v.u.w.ng.R
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.Arrays
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Resolves a serializer for type. The class is taken from the type, and each type argument must be
 * a concrete type. One of four lookups is then tried, chosen by whether there are arguments and
 * whether the type is marked nullable, before falling back to the module. For example, List<Int>?
 * has one argument and is nullable, so the nullable lookup with arguments runs. On a miss, the Int
 * serializer is resolved, a parametrized serializer is built for List, and because the type is
 * nullable it is wrapped by SerializerExtensions.nullable. Returns null when no serializer is
 * found.
 */
fun serializerForType(module: SerialModule, type: KType, continueOnFailure: Boolean): TypeSerializer? {
    val kclass = MediaUtils2.toKClass(type)
    val markedNullable = type.isMarkedNullable
    val typeArguments = ArrayList<KType>(type.arguments.size)
    for (projection in type.arguments) {
        // A star projection such as List<*> has no type, so it is rejected here rather than given
        // a serializer.
        val argumentType = projection.type
            ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
        typeArguments.add(argumentType)
    }
    var serializer: TypeSerializer? = null
    val cached: TypeSerializer?
    if (typeArguments.isEmpty()) {
        if (!markedNullable) {
            cached = kotlinx.serialization.V000O0b000GO0o.d000O0000jc0o0.get(kclass)
        } else {
            cached = kotlinx.serialization.V000O0b000GO0o.Q000O00dr000oO.get(kclass)
        }
    } else {
        val result = if (!markedNullable) {
            kotlinx.serialization.V000O0b000GO0o.V000O0b000GO0o.getWithArguments(kclass, typeArguments)
        } else {
            kotlinx.serialization.V000O0b000GO0o.o00h0Os0000OoO.getWithArguments(kclass, typeArguments)
        }
        // With continueOnFailure, a failed lookup only counts as a miss and the module fallbacks
        // below still run. Without it, the failure ends the call with null, because serializer has
        // not been set yet.
        if (continueOnFailure) {
            cached = result.getOrNull()
        } else {
            if (result.exceptionOrNull() != null) {
                return serializer
            }
            cached = result.getOrNull()
        }
    }
    // A lookup hit is returned as it is; only serializers found through the module below get the
    // nullable wrap.
    if (cached != null) {
        return cached
    }
    val fallback: TypeSerializer?
    if (typeArguments.isEmpty()) {
        fallback = module.getContextual(kclass, emptyList())
    } else {
        // If any argument has no serializer, the whole type has none, so the call stops with null.
        val argumentSerializers = MimeUtils.serializersForArguments(module, typeArguments, continueOnFailure)
            ?: return null
        var parametrized = MimeUtils.parametrizedSerializer(kclass, typeArguments, argumentSerializers)
        // The module's contextual registration is consulted only when no parametrized serializer
        // can be built from the argument serializers.
        if (parametrized == null) {
            parametrized = module.getContextual(kclass, argumentSerializers)
        }
        fallback = parametrized
    }
    if (fallback != null) {
        if (markedNullable) {
            serializer = SerializerExtensions.nullable(fallback)
        } else {
            serializer = fallback
        }
    }
    return serializer
}

// Returns the softly cached helper, creating a new one when the cache is empty.
fun obtainCachedHelper(): CachedHelper {
    val reference = CachedHelper.instanceRef
    var helper: CachedHelper?
    if (reference == null) {
        helper = CachedHelper()
        // Only a soft reference is stored, so this cache does not by itself keep the helper alive.
        CachedHelper.instanceRef = SoftReference(helper)
    } else {
        // The referent of a SoftReference may be cleared by the garbage collector under memory
        // pressure, so a null here means a fresh helper is built and cached again.
        helper = reference.get() as CachedHelper?
        if (helper == null) {
            helper = CachedHelper()
            CachedHelper.instanceRef = SoftReference(helper)
        }
    }
    return helper
}

@Throws(IOException::class)
fun parsePointValue(reader: com.airbnb.lottie.parser.moshi.Q000O00dr000oO, composition: AnimationComposition): KeyframeAnimatable {
    // Point keyframes are scaled by ScaleUtils.dpScale(), while the color and scale parsers pass
    // 1.0f and keep values as written.
    return KeyframeAnimatable(KeyframeListParser.parse(reader, composition, ScaleUtils.dpScale(), PointValueParser.INSTANCE, true), 3)
}

fun fuseStateFlow(flow: StateValueFlow, context: CoroutineContext, capacity: Int, overflow: BufferOverflow): ValueFlow {
    // The flow is returned unwrapped when the requested buffering adds nothing. Capacity 0, 1 or
    // -2 with DROP_OLDEST, or capacity 0 or -3 with SUSPEND, gives back flow itself. Capacity 64
    // with SUSPEND, or -1 with any overflow, gives a BufferedValueFlow.
    if ((capacity >= 0 && capacity < 2 || capacity == -2) && overflow == BufferOverflow.DROP_OLDEST) {
        return flow
    }
    return if ((capacity != 0 && capacity != -3) || overflow != BufferOverflow.SUSPEND) {
        BufferedValueFlow(flow, context, capacity, overflow)
    } else {
        flow
    }
}

@Throws(IOException::class)
fun parseColorValue(reader: com.airbnb.lottie.parser.moshi.Q000O00dr000oO, composition: AnimationComposition): KeyframeAnimatable {
    return KeyframeAnimatable(KeyframeListParser.parse(reader, composition, 1.0f, ColorValueParser.INSTANCE, false), 0)
}

@Throws(IOException::class)
fun parseFloatValue(reader: com.airbnb.lottie.parser.moshi.d000O0000jc0o0, composition: AnimationComposition, isDp: Boolean): AnimatableFloat {
    // isDp picks the multiplier: true scales every keyframe value by ScaleUtils.dpScale(), and
    // false keeps them at 1.0f.
    return AnimatableFloat(KeyframeListParser.parse(reader, composition, if (isDp) ScaleUtils.dpScale() else 1.0f,
        ValueParsers.FLOAT, false))
}

/**
 * Builds a format in four steps: it copies every option and the serializers module of
 * DefaultJsonFormat.INSTANCE into a builder, lets builderAction override them, checks the options,
 * and then creates the configuration and format from the builder.
 */
fun buildJsonFormat(builderAction: (JsonFormatBuilder) -> Unit): JsonFormat {
    val from = DefaultJsonFormat.INSTANCE
    val builder = JsonFormatBuilder()
    val fromConfig = from.configuration
    builder.encodeDefaults = fromConfig.encodeDefaults
    builder.explicitNulls = fromConfig.explicitNulls
    builder.ignoreUnknownKeys = fromConfig.ignoreUnknownKeys
    builder.lenient = fromConfig.lenient
    builder.allowStructuredMapKeys = fromConfig.allowStructuredMapKeys
    val prettyPrint = fromConfig.prettyPrint
    builder.prettyPrint = prettyPrint
    val prettyPrintIndent = fromConfig.prettyPrintIndent
    builder.prettyPrintIndent = prettyPrintIndent
    builder.coerceInputValues = fromConfig.coerceInputValues
    val useArrayPolymorphism = fromConfig.useArrayPolymorphism
    builder.useArrayPolymorphism = useArrayPolymorphism
    val classDiscriminator = fromConfig.classDiscriminator
    builder.classDiscriminator = classDiscriminator
    builder.allowSpecialFloatingPointValues = fromConfig.allowSpecialFloatingPointValues
    builder.useAlternativeNames = fromConfig.useAlternativeNames
    builder.serializersModule = from.module
    // builderAction runs only after all defaults are copied, so any option it leaves alone keeps
    // the default value.
    builderAction(builder)
    // The option checks below use the values taken from the default configuration.
    if (useArrayPolymorphism && classDiscriminator != "type") {
        throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
    }
    // Indent rule: with pretty printing off, only the four-space indent is accepted. With it on, a
    // different indent may hold only spaces, tabs, carriage returns and newlines, so a tab passes
    // while "--" throws.
    if (!prettyPrint) {
        if (prettyPrintIndent != "    ") {
            throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
        }
    } else if (prettyPrintIndent != "    ") {
        for (i in 0 until prettyPrintIndent.length) {
            val ch = prettyPrintIndent[i]
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                throw IllegalArgumentException(
                    "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $prettyPrintIndent")
            }
        }
    }
    // From here on, the builder's values as left by builderAction go into the configuration and
    // the validator.
    val arrayPolymorphism = builder.useArrayPolymorphism
    val discriminator = builder.classDiscriminator
    val configuration = JsonFormatConfiguration(builder.encodeDefaults, builder.ignoreUnknownKeys, builder.lenient,
        builder.allowStructuredMapKeys, builder.prettyPrint, builder.explicitNulls, builder.prettyPrintIndent,
        builder.coerceInputValues, arrayPolymorphism, discriminator, builder.allowSpecialFloatingPointValues,
        builder.useAlternativeNames)
    val module = builder.serializersModule
    val json = JsonFormat(configuration, module)
    // An empty module has no registrations to check, so the validation pass is skipped.
    if (module != EmptySerialModule.INSTANCE) {
        // Validates every registered polymorphic serializer against the configuration.
        val validator = PolymorphismValidator()
        validator.useArrayPolymorphism = arrayPolymorphism
        validator.discriminator = discriminator
        for (entry in (module.contextualSerializers as Map<*, *>).entries) {
            val baseClass = entry.key as KClass<*>
        }
        for (entry in (module.polymorphicSerializers as Map<*, *>).entries) {
            for (subEntry in (entry.value as Map<*, *>).entries) {
                val actualClass = subEntry.key as KClass<*>
                val actualSerializer = subEntry.value as TypeSerializer
                val descriptor = actualSerializer.descriptor
                val kind = descriptor.kind
                // A subclass serializer must describe a concrete kind. Polymorphic or contextual
                // kinds are rejected, and the message directs them to a base-class registration
                // instead.
                if (kind is PolymorphicTypeKind || kind == ContextualKind.CONTEXTUAL) {
                    throw IllegalArgumentException("Serializer for " + actualClass.simpleName
                            + " can't be registered as a subclass for polymorphic serialization because its kind "
                            + kind
                            + " is not concrete. To work with multiple hierarchies, register it as a base class.")
                }
                val usesArrayPolymorphism = validator.useArrayPolymorphism
                // Without array polymorphism, lists, maps, primitives and enums cannot be
                // registered as subclasses; with it, these kind checks are skipped.
                if (!usesArrayPolymorphism && (kind == StructureKinds.LIST || kind == StructureKinds.MAP
                            || kind is PrimitiveTypeKind || kind is EnumTypeKind)) {
                    throw IllegalArgumentException("Serializer for " + actualClass.simpleName + " of kind " + kind
                            + " cannot be serialized polymorphically with class discriminator.")
                }
                if (!usesArrayPolymorphism) {
                    val elementCount = descriptor.elementCount()
                    // Each property name is compared with the discriminator, so a subclass with a
                    // property named "type" fails while the discriminator is "type".
                    for (i in 0 until elementCount) {
                        val elementName = descriptor.elementName(i)
                        if (elementName == validator.discriminator as String) {
                            throw IllegalArgumentException("Polymorphic serializer for " + actualClass + " has property '" + elementName
                                    + "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism")
                        }
                    }
                }
            }
        }
        for (entry in (module.defaultSerializerProviders as Map<*, *>).entries) {
            val baseClass = entry.key as KClass<*>
            val provider = entry.value as (Any?) -> Any?
        }
        for (entry in (module.defaultDeserializerProviders as Map<*, *>).entries) {
            val baseClass = entry.key as KClass<*>
            val provider = entry.value as (Any?) -> Any?
        }
    }
    return json
}

@Throws(IOException::class)
fun parseScaleValue(reader: com.airbnb.lottie.parser.moshi.d000O0000jc0o0, composition: AnimationComposition): KeyframeAnimatable {
    return KeyframeAnimatable(KeyframeListParser.parse(reader, composition, 1.0f, ValueParsers.SCALE, false), 2)
}

// Keyframes whose start and end stops differ in count are resampled on the union of both stop positions.
@Throws(IOException::class)
fun parseGradientValue(reader: com.airbnb.lottie.parser.moshi.Q000O00dr000oO, composition: AnimationComposition, stopCount: Int): KeyframeAnimatable {
    val parser = GradientStopsParser()
    parser.stopCount = stopCount
    val keyframes = KeyframeListParser.parse(reader, composition, 1.0f, parser, false) as ArrayList<Any?>
    for (i in 0 until keyframes.size) {
        var keyframe = keyframes[i] as Keyframe
        val start = keyframe.startValue as GradientStops?
        val end = keyframe.endValue as GradientStops?
        if (start != null && end != null) {
            val startPositions = start.positions
            val endPositions = end.positions
            // Example: start positions [0, 0.5, 1] and end positions [0, 1] give [0, 0, 0.5, 1, 1]
            // after sorting, which collapses to [0, 0.5, 1]. Both stop sets are resampled on it so
            // their counts match. Keyframes whose counts already match are kept as they are.
            if (startPositions.size != endPositions.size) {
                val total = startPositions.size + endPositions.size
                val merged = FloatArray(total)
                System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                Arrays.sort(merged)
                // NaN compares unequal to every float, so the first sorted position is always
                // kept. After that, only positions that differ from the previously kept one are
                // copied forward.
                var last = Float.NaN
                var unique = 0
                for (j in 0 until total) {
                    val position = merged[j]
                    if (position != last) {
                        merged[unique] = position
                        unique++
                        last = merged[j]
                    }
                }
                val positions = Arrays.copyOfRange(merged, 0, unique)
                keyframe = keyframe.copyWith(start.resample(positions), end.resample(positions))
            }
        }
        keyframes[i] = keyframe
    }
    return KeyframeAnimatable(keyframes, 1)
}

fun checkTerminated(done: Boolean, empty: Boolean, observer: StreamObserver, queue: ClearableQueue,
                    disposable: io.reactivex.rxjava3.disposables.d000O0000jc0o0?, state: QueueDrainState): Boolean {
    // Cancellation wins over completion: pending values are dropped and the disposable, which must
    // be non-null here, is disposed without calling onComplete.
    if (state.cancelled) {
        queue.clear()
        disposable!!.dispose()
        return true
    }
    // Completion needs both done and an empty queue, so values queued before done are still
    // delivered first.
    if (done && empty) {
        if (disposable != null) {
            disposable.dispose()
        }
        observer.onComplete()
        return true
    }
    return false
}

// Removes the entry matching key (and value, when values are given) from a compact hash table;
// returns its index or -1 when it is absent.
fun removeEntry(key: Any?, value: Any?, mask: Int, table: Any?, entries: IntArray, keys: Array<Any?>, values: Array<Any?>?): Int {
    // Entries are chained per bucket. The table holds a one-based index of the first entry, with
    // zero meaning empty, and each entries slot keeps the hash bits above mask plus the one-based
    // next index in the mask bits. Example: mask 7 and hash 42 give bucket 2 and hash prefix 40.
    val hash = HashUtils.smearedHash(key)
    val tableIndex = hash and mask
    var next = tableGet(tableIndex, table)
    if (next == 0) {
        return -1
    }
    val hashPrefixMask = mask.inv()
    val hashPrefix = hash and hashPrefixMask
    var lastEntryIndex = -1
    while (true) {
        // The stored index is one-based, so it is decremented before use as an array index.
        next--
        val entry = entries[next]
        // The cheap hash-prefix comparison runs before the equality checks; when values is null,
        // only the key has to match.
        if ((entry and hashPrefixMask) == hashPrefix && MediaUtils.areEqual(key, keys[next])
            && (values == null || MediaUtils.areEqual(value, values[next]))) {
            // Unlinking: a matching chain head is replaced in the table; otherwise the previous
            // entry's next bits are rewritten while its hash prefix bits stay intact.
            val newNext = entry and mask
            if (lastEntryIndex == -1) {
                tableSet(tableIndex, newNext, table)
            } else {
                entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask)
            }
            return next
        }
        val newNext = entry and mask
        // A next value of zero ends the chain without a match.
        if (newNext == 0) {
            return -1
        }
        lastEntryIndex = next
        next = newNext
    }
}

// Emits queued values to the observer until the queue runs empty with no further missed work.
fun drainQueue(queue: io.reactivex.rxjava3.internal.queue.d000O0000jc0o0<Any?>, observer: StreamObserver,
               disposable: io.reactivex.rxjava3.disposables.d000O0000jc0o0?, state: QueueDrainState) {
    // missed starts at 1 for this call's unit of work. When the queue runs empty, wip is lowered
    // by missed. A nonzero remainder means more work was signalled meanwhile, so the outer loop
    // drains again instead of returning.
    var missed = 1
    while (!checkTerminated(state.done, queue.isEmpty(), observer, queue, disposable, state)) {
        while (true) {
            // done is read before polling: if it was already set and the poll then finds nothing,
            // no further values can arrive and completing is correct.
            val done = state.done
            val value = queue.poll()
            val empty = value == null
            if (checkTerminated(done, empty, observer, queue, disposable, state)) {
                return
            }
            if (empty) {
                missed = state.wip.addAndGet(-missed)
                if (missed == 0) {
                    return
                }
                break
            }
            state.accept(observer, value)
        }
    }
}

@JvmField
val DEFAULT_ACTION = IndexedAction(29)

@Throws(JSONException::class)
fun parseMediaInfo(json: String): MediaInfo {
    // Malformed text makes JSONObject throw JSONException. A missing "streams" or "chapters" array
    // yields an empty list, and array items that are not objects are skipped, so {"streams":[{},
    // 5]} gives one StreamInfo and no chapters. The root object is kept in the result.
    val root = JSONObject(json)
    val streamArray: JSONArray? = root.optJSONArray("streams")
    val chapterArray: JSONArray? = root.optJSONArray("chapters")
    val streams = ArrayList<StreamInfo>()
    if (streamArray != null) {
        for (i in 0 until streamArray.length()) {
            val item = streamArray.optJSONObject(i)
            if (item != null) {
                streams.add(StreamInfo(item))
            }
        }
    }
    val chapters = ArrayList<ChapterInfo>()
    if (chapterArray != null) {
        for (i in 0 until chapterArray.length()) {
            val item = chapterArray.optJSONObject(i)
            if (item != null) {
                chapters.add(ChapterInfo(item))
            }
        }
    }
    return MediaInfo(root, streams, chapters)
}

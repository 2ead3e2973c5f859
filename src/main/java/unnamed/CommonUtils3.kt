/*
 * Gathers unrelated static helpers in a companion object: a one-shot RxJava trace request, a
 * lazily created ad manager, cached device identifiers with persistence and a priority lookup,
 * date formatting, sRGB color interpolation, Guava-style collection checks and
 * kotlinx.serialization descriptor helpers. State shared across calls lives in mutable @JvmField
 * fields: the trace flag guarded by traceLock, the ad manager, and five cached id strings that
 * start empty. initAdSdk needs an app context from ContextHolder, and persistCachedIds and
 * getFirstValidId only see ids that other code has first written into the cached fields. The color
 * helpers are pure, and interpolateColor blends in linear light by going through srgbToLinear and
 * back through linearToSrgb.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.common.base.Preconditions
import com.google.common.base.Predicate
import com.google.common.base.Predicates
import com.google.common.collect.ImmutableSet
import java.io.Serializable
import java.lang.ref.SoftReference
import java.util.Objects
import java.util.SortedSet
import kotlin.math.pow
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.modules.SerializersModule
import app.browser2.SN

abstract class CommonUtils3 {

    companion object {
        /** Milliseconds since the epoch, so two names made in different milliseconds differ. */
        @JvmStatic
        fun uniqueSuffix(): String = System.currentTimeMillis().toString()

        @JvmField
        var traceInProgress = false

        @JvmField
        var lastUpdateTime: Long = -1L

        @JvmStatic
        fun sendTraceUrls() {
            try {
                // The flag is raised before the chain is built so that a second caller checking it
                // under traceLock sees the trace as already running.
                synchronized(traceLock) {
                    traceInProgress = true
                }
        
                val tasks = mutableListOf<io.reactivex.rxjava3.core.Observable<out Any>>().apply {
                    add(io.reactivex.rxjava3.core.Observable.create(LocationFetcher(UrlConfig.URL_TRACE_A)))
                    add(io.reactivex.rxjava3.core.Observable.create(LocationFetcher(UrlConfig.URL_TRACE_B)))
                    add(io.reactivex.rxjava3.core.Observable.create(CountryFetcher(UrlConfig.URL_LOCATION_A)))
                }

                // zip waits until each of the three sources has emitted, then combines one value
                // from each through VideoCacheHelper(20); the work subscribes on the io scheduler
                // and results are delivered on the main thread.
                io.reactivex.rxjava3.core.Observable.zip(
                    tasks,
                    VideoCacheHelper(20)
                )
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.ioScheduler)
                    .subscribe(MultiTypeDispatcher.SELECTOR_17, MultiTypeDispatcher.SELECTOR_18)
            } catch (e: Throwable) {
                // This resets the flag only if setting up the chain throws right away; a failure
                // inside the chain goes to MultiTypeDispatcher.SELECTOR_18 instead.
                synchronized(traceLock) {
                    traceInProgress = false
                }
            }
        }

        @JvmField
        var adManager: SN? = null

        /**
         * A SoftReference may be cleared by the garbage collector under memory pressure, so get()
         * on it can return null even after it was set.
         */
        @JvmField
        var contextRef: SoftReference<Any>? = null

        @JvmField
        var cachedDeviceId: String = ""
        @JvmField
        var cachedOaid: String = ""
        @JvmField
        var cachedAndroidId: String = ""
        @JvmField
        var cachedImei: String = ""
        @JvmField
        var cachedSerial: String = ""

        @JvmStatic
        fun initAdSdk() {
            // Makes repeated calls cheap: once adManager is set, later calls return at once and
            // SN.getInstance is not called again.
            if (adManager != null) return

            // With no app context the call throws instead of leaving adManager null, so a caller
            // that returns normally always has a non-null adManager.
            val appContext: Context = ContextHolder.getAppContext() ?: run {
                throw RuntimeException("error?")
            }

            adManager = SN.getInstance(appContext)
        }

        @JvmField
        val idLock = Any()
        @JvmField
        val emptyState = CountryStatus(false, null)
        @JvmField
        val traceLock = Any()

        @JvmStatic
        fun formatDate(timestamp: Long): String {
            // A new SimpleDateFormat is built on each call because the class is not thread-safe;
            // the default locale and time zone apply.
            return java.text.SimpleDateFormat(
                "yyyy-MM-dd",
                java.util.Locale.getDefault()
            ).format(timestamp)
        }

        @JvmStatic
        fun encodeNullableValue(
            encoder: Encoder,
            serializer: SerializationStrategy<Any?>,
            value: Any?
        ) {
            // A nullable descriptor already handles null itself, so the value is handed straight
            // through; only for non-nullable serializers is null written explicitly with
            // encodeNull.
            if (serializer.descriptor.isNullable) {
                encoder.encodeSerializableValue(serializer, value)
                return
            }

            if (value == null) {
                encoder.encodeNull()
            } else {
                encoder.encodeSerializableValue(serializer, value)
            }
        }

        @JvmStatic
        fun linearToSrgb(colorChannel: Float): Float {
            // The sRGB transfer curve: linear below the small threshold, a 1/2.4 power above it.
            // Example: 0.5 gives 0.5^0.4167 ≈ 0.7492, times 1.055 ≈ 0.7904, minus 0.055 ≈ 0.735.
            return if (colorChannel <= 0.00313080009f) {
                colorChannel * 12.92f
            } else {
                (((colorChannel.toDouble().pow(0.4166666567325592) * 1.0549999475479126) - 0.054999999701976776).toFloat())
            }
        }



        @JvmStatic
        fun removeMatchingInRange(
            list: MutableList<Any?>,
            predicate: Predicate<Any?>,
            fromInclusive: Int,
            toExclusive: Int
        ) {
            // Walks downward so that removing an element never shifts the indices still to be
            // visited; this pass only tests indices above toExclusive.
            for (i in list.size - 1 downTo toExclusive + 1) {
                if (predicate.apply(list[i])) {
                    list.removeAt(i)
                }
            }
            // Every element in [fromInclusive, toExclusive) is removed with no predicate check,
            // again from the top down so each index stays valid.
            for (i in (toExclusive - 1) downTo fromInclusive) {
                list.removeAt(i)
            }
        }

        @JvmStatic
        fun interpolateColor(t: Float, colorA: Int, colorB: Int): Int {
            // Shortcuts skip the conversion work and clamp t: any t at or below 0 yields colorA
            // and any t at or above 1 yields colorB.
            if (colorA == colorB) {
                return colorA
            } else if (t <= 0.0f) {
                return colorA
            } else if (t >= 1.0f) {
                return colorB
            }

            fun channel(pixel: Int, shift: Int): Float {
                // Pulls one 8-bit channel out of a packed ARGB int and scales it to 0..1; for
                // 0xFF000000 with shift 24 this gives 255/255 = 1.0.
                return ((pixel shr shift) and 255) / 255.0f
            }

            // Alpha is blended as it is, while red, green and blue are first moved into linear
            // light so the blend is not skewed by the sRGB curve.
            val startA = channel(colorA, 24)
            val startR = srgbToLinear(channel(colorA, 16))
            val startG = srgbToLinear(channel(colorA, 8))
            val startB = srgbToLinear(channel(colorA, 0))
            val endR = srgbToLinear(channel(colorB, 16))
            val endG = srgbToLinear(channel(colorB, 8))
            val endB = srgbToLinear(channel(colorB, 0))
            val endA = channel(colorB, 24)

            val a = StringBuilderUtils.lerpFloat(endA, startA, t, startA)
            val r = StringBuilderUtils.lerpFloat(endR, startR, t, startR)
            val g = StringBuilderUtils.lerpFloat(endG, startG, t, startG)
            val b = StringBuilderUtils.lerpFloat(endB, startB, t, startB)

            // Alpha is only scaled back to 0..255; the color channels are passed back through
            // linearToSrgb first to undo srgbToLinear.
            val srgbA = a * 255.0f
            val srgbR = linearToSrgb(r) * 255.0f
            val srgbG = linearToSrgb(g) * 255.0f
            val srgbB = linearToSrgb(b) * 255.0f

            // Math.round on a Float returns an Int; an alpha of 255 shifted left 24 sets the sign
            // bit, which is how opaque ARGB ints are negative.
            return (java.lang.Math.round(srgbA) shl 24) or
                (java.lang.Math.round(srgbR) shl 16) or
                (java.lang.Math.round(srgbG) shl 8) or
                java.lang.Math.round(srgbB)
        }

        @JvmStatic
        fun srgbToLinear(colorChannel: Float): Float {
            // Inverse of linearToSrgb. Example: 0.5 gives (0.555 / 1.055) ≈ 0.526, raised to 2.4 ≈
            // 0.214.
            return if (colorChannel <= 0.040449999272823334f) {
                colorChannel / 12.92f
            } else {
                Math.pow(((colorChannel + 0.05499999970197678f) / 1.0549999475479126f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        @JvmStatic
        fun formatDateTime(timestamp: Long): String {
            return java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                java.util.Locale.getDefault()
            ).format(timestamp)
        }

        @JvmStatic
        fun computeSetHashCode(set: Set<*>): Int {
            // Sum of element hashes with null counted as 0, which is the hash rule java.util.Set
            // defines, so equal sets hash alike; Int overflow simply wraps. Example: {1, 2} gives
            // 3.
            var hash = 0
            for (element in set) {
                hash += element?.hashCode() ?: 0
            }
            return hash
        }

        @JvmStatic
        fun getSingle(list: List<*>): Any? {
            val iterator = list.iterator()
            // An empty list makes iterator.next() throw NoSuchElementException; only a list of
            // exactly one element returns normally.
            val first = iterator.next()
            if (!iterator.hasNext()) return first

            val builder = StringBuilder("expected one element but was: <")
            builder.append(first)
            // The message shows the first element plus at most four more; for [1, 2, 3, 4, 5, 6]
            // it reads "expected one element but was: <1, 2, 3, 4, 5, ...>".
            val maxItems = 4
            var printed = 0
            while (printed < maxItems && iterator.hasNext()) {
                builder.append(", ")
                builder.append(iterator.next())
                printed++
            }
            if (iterator.hasNext()) {
                builder.append(", ...")
            }
            builder.append('>')
            throw IllegalArgumentException(builder.toString())
        }

        @JvmStatic
        fun firstNonNull(first: Any?, second: Any?): Any {
            if (first != null) return first
            if (second != null) return second
            throw NullPointerException("Both parameters are null")
        }

        @JvmStatic
        fun formatTimestampName(): String {
            return java.text.SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss",
                java.util.Locale.getDefault()
            ).format(System.currentTimeMillis())
        }

        @JvmStatic
        fun persistCachedIds() {
            // Without an app context nothing is written. Each id is stored under its own key only
            // when MediaUtils.isNotEmpty accepts it, so an empty cached value never overwrites a
            // value stored earlier.
            val ctx = ContextHolder.getAppContext() ?: return
            if (MediaUtils.isNotEmpty(cachedDeviceId)) {
                PrefsStore.put(ctx, "salfkjraf25se", cachedDeviceId)
            }
            if (MediaUtils.isNotEmpty(cachedOaid)) {
                PrefsStore.put(ctx, "salfkjraf26se", cachedOaid)
            }
            if (MediaUtils.isNotEmpty(cachedAndroidId)) {
                PrefsStore.put(ctx, "salfkjraf27se", cachedAndroidId)
            }
            if (MediaUtils.isNotEmpty(cachedImei)) {
                PrefsStore.put(ctx, "salfkjraf28se", cachedImei)
            }
            if (MediaUtils.isNotEmpty(cachedSerial)) {
                PrefsStore.put(ctx, "salfkjraf29se", cachedSerial)
            }
        }

        @JvmStatic
        fun isSetEqual(set: Set<*>, obj: Any?): Boolean {
            if (set === obj) return true
            return if (obj is Set<*>) {
                try {
                    // Equal size plus containsAll means both sets hold the same elements;
                    // containsAll may throw for null or incompatible elements, and those cases
                    // count as not equal.
                    set.size == obj.size && set.containsAll(obj)
                } catch (unused: NullPointerException) {
                    false
                } catch (unused: ClassCastException) {
                    false
                }
            } else {
                false
            }
        }

        @JvmStatic
        fun createPangleAdError(code: Int, message: String): com.google.android.gms.ads.AdError {
            // The third AdError argument is the error domain string that tells the mediation
            // adapter's errors apart from the SDK's own ones made below.
            return com.google.android.gms.ads.AdError(code, message, "com.google.ads.mediation.pangle")
        }

        @JvmStatic
        fun createPangleSdkAdError(code: Int, message: String): AdError {
            return AdError(code, message, "com.pangle.ads")
        }


        @JvmStatic
        fun firstOrDefault(collection: Collection<*>, default: String): Any? {
            val iterator = collection.iterator()
            // The default is returned only when the collection is empty; a null first element is
            // returned as null, not replaced.
            return if (iterator.hasNext()) iterator.next() else default
        }

        @JvmStatic
        fun lastElement(iterable: Iterable<*>): Any? {
            // Lists are read by index in constant time; an empty list throws
            // NoSuchElementException here, and any other empty iterable throws the same from
            // iterator.next().
            if (iterable is List<*>) {
                if (iterable.isEmpty()) throw NoSuchElementException()
                return iterable[iterable.size - 1]
            }
            val iterator = iterable.iterator()
            var element: Any?
            do {
                element = iterator.next()
            } while (iterator.hasNext())
            return element
        }

        @JvmStatic
        fun carrierDescriptor(descriptor: SerialDescriptor, module: SerializersModule): SerialDescriptor {
            // A contextual descriptor is resolved through the module when it can be, and is
            // returned as it is otherwise.
            if (descriptor.kind == SerialKind.CONTEXTUAL) {
                // The contextual serializer is looked up by class; when none is registered,
                // getContextual gives null and the descriptor falls through unchanged.
                val kClass = CommonUtils2.toKClass(descriptor)
                if (kClass != null) {
                    module.getContextual(kClass, emptyList())?.let { return carrierDescriptor(it.descriptor, module) }
                }
                return descriptor
            }
            return if (descriptor.isInline) {
                // An inline class is serialized as its single underlying value, so the descriptor
                // of element 0 is unwrapped, recursively, until a non-inline one is reached.
                carrierDescriptor(descriptor.getElementDescriptor(0), module)
            } else {
                descriptor
            }
        }



        @JvmStatic
        fun lastOrNull(iterable: Iterable<*>): Any? {
            // Empty collections return null at once and lists are read by index; only other
            // iterables are walked to the end, and an empty one also yields null, the same as a
            // null last element.
            if (iterable is Collection<*>) {
                if (iterable.isEmpty()) {
                    return null
                }
                if (iterable is List<*>) {
                    return iterable[iterable.size - 1]
                }
            }
            var element: Any? = null
            val iterator = iterable.iterator()
            if (iterator.hasNext()) {
                do {
                    element = iterator.next()
                } while (iterator.hasNext())
            }
            return element
        }

        @JvmStatic
        fun getFirstValidId(): String {
            // Ids are tried in fixed priority: IMEI, serial, device id, OAID, then Android id; the
            // first that MediaUtils.isEmpty rejects and that does not contain "UNKNOWN" wins.
            val imei = cachedImei
            if (!MediaUtils.isEmpty(imei) && !imei.contains("UNKNOWN")) {
                return imei
            }
            val serial = cachedSerial
            if (!MediaUtils.isEmpty(serial) && !serial.contains("UNKNOWN")) {
                return serial
            }
            val deviceId = cachedDeviceId
            if (!MediaUtils.isEmpty(deviceId) && !deviceId.contains("UNKNOWN")) {
                return deviceId
            }
            val oaid = cachedOaid
            if (!MediaUtils.isEmpty(oaid) && !oaid.contains("UNKNOWN")) {
                return oaid
            }
            val androidId = cachedAndroidId
            // The Android id, as the last cached choice, is taken even if it contains "UNKNOWN";
            // when every id is empty the literal "UNKNOWN" is returned.
            if (!MediaUtils.isEmpty(androidId)) {
                return androidId
            }
            return "UNKNOWN"
        }


    }

    abstract fun copyWith(cleanupUnwrappedCertificates: Serializable): CommonUtils3
}

/*
 * Collects stateless one-line helpers that assemble strings, fill maps and bundles, index arrays
 * and pass values on to library calls; none keeps state, so they can be called in any order.
 */
package unnamed

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.mediation.g_2
import com.applovin.impl.oc
import com.applovin.impl.sdk.n
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.impl.sj
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzdo
import com.google.android.gms.internal.gtm.zzzi
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import kotlin.sequences.Sequence
import org.json.JSONArray
import org.json.JSONObject

/**
 * Color.rgb packs an opaque ARGB int, so (255, 0, 0) stores 0xFFFF0000 under key.
 */
fun putRgbColor(r: Int, g: Int, b: Int, map: HashMap<Any?, Any?>, key: String) {
    map.put(key, Color.rgb(r, g, b))
}

fun setLinearInterpolator(animator: ObjectAnimator) {
    animator.interpolator = LinearInterpolator()
}

fun concatTwo(a: String, b: String): String = "" + a + b

fun logIntConcat(value: Int, prefix: String, tag: String) {
    zzdo.zzf(tag, "" + prefix + value)
}

/**
 * Appends three parts in order and returns the builder's whole contents, including any earlier
 * text.
 */
fun appendBundleInfo(self: g_2, builder: StringBuilder, a: String, bundle: Bundle): String {
    builder.append(g_2.c(self))
    builder.append(a)
    builder.append(bundle)
    return builder.toString()
}

/**
 * The order is b, a, c, d, e, so (3, "x", "/", 4, "!") builds "x3/4!".
 */
fun buildIntLabel(a: Int, b: String, c: String, d: Int, e: String): StringBuilder =
    StringBuilder(b).append(a).append(c).append(d).append(e)

fun lengthOf(subject: CharSequence, symbol: String, function: (Any?) -> Any?, label: String): Int {
    // Each check throws if its argument is null, reporting symbol or label as the parameter name.
    Intrinsics.checkNotNullParameter(subject, symbol)
    Intrinsics.checkNotNullParameter(function, label)
    return subject.length
}

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

/**
 * This is plain Int addition, so an oversized sum wraps around silently.
 */
fun sumWithCode(a: Int, b: Int, c: Int): Int {
    return zzzi.zzC(a) + b + c
}

fun appendTwo(first: StringBuilder, a: String, b: String): String {
    first.append(a)
    first.append(b)
    return first.toString()
}

/**
 * The caller's builder is changed in place, and any text already in it is returned as well.
 */
fun appendFour(first: StringBuilder, a: String, b: String, c: String, d: String): String {
    first.append(a)
    first.append(b)
    first.append(c)
    first.append(d)
    return first.toString()
}

fun concatFour(a: String, b: String, c: String, d: String): String = a + b + c + d

fun invokeCharAt(seq: CharSequence, index: Int, function: (Char) -> Any?): Any? {
    // An index out of range throws before the function is called.
    return function(seq[index])
}

fun invokeUByte(array: UByteArray, index: Int, function: (UByte) -> Any?): Any? {
    return function(array[index])
}

fun invokeUShort(array: UShortArray, index: Int, function: (UShort) -> Any?): Any? {
    return function(array[index])
}

fun invokeUInt(array: UIntArray, index: Int, function: (UInt) -> Any?): Any? {
    return function(array[index])
}

fun invokeULong(array: ULongArray, index: Int, function: (ULong) -> Any?): Any? {
    return function(array[index])
}

fun sequenceIterator(seq: Sequence<*>, symbol: String, function: (Any?) -> Any?, label: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(seq, symbol)
    Intrinsics.checkNotNullParameter(function, label)
    return seq.iterator()
}

fun readWrapper(parcel: Parcel): IObjectWrapper {
    // The parcel is recycled once the binder is read, so callers must not touch it afterwards.
    return IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also { parcel.recycle() }
}

fun putCurrentTime(bundle: Bundle, key: String) {
    bundle.putLong(key, zzv.zzC().currentTimeMillis())
}

fun createTimedPair(a: String, b: Long, unit: TimeUnit): sj {
    // The duration is turned into milliseconds first, so 2 with MINUTES gives 120000.
    return sj.a(a, unit.toMillis(b))
}

fun putTwoEntries(a: Int, b: HashMap<Any?, Any?>, c: String, d: Int, e: String) {
    // If a equals d, the second put replaces the first, leaving one entry.
    b.put(a, c)
    b.put(d, e)
}

/**
 * Returns the builder rather than a String so callers can keep appending.
 */
fun concatThree(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)
fun logPrefixed(a: String, prefix: String, b: String) {
    zzdo.zzf(b, prefix + a)
}

/**
 * A new empty JSONArray is passed as the fallback argument.
 */
fun getJsonArray(json: JSONObject, key: String): JSONArray =
    JsonUtils.getJSONArray(json, key, JSONArray())

fun logConcat(a: String, b: String, c: String) {
    oc.d(c, "" + a + b)
}

fun logIntViaOc(value: Int, prefix: String, a: String) {
    oc.d(a, "" + prefix + value)
}

fun logViaSdk(a: String, b: String, e: n, d: String) {
    e.a(d, "" + a + b)
}

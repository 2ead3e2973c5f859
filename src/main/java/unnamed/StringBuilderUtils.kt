/*
 * Collects small standalone static helpers that chain appends on StringBuilder, do fixed integer
 * and float arithmetic, fill maps, or add a protobuf varint size to other byte counts. No state is
 * shared between them. Helpers that take a builder append into that same instance, so the caller's
 * builder keeps the added text after the call. Several helpers run Kotlin's null-parameter checks
 * first, so a null checked argument throws instead of returning a builder.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.applovin.impl.sdk.n
import com.applovin.mediation.MaxAdListener
import com.google.protobuf.CodedOutputStream
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import okio.Path

object StringBuilderUtils {
    @JvmStatic
    fun appendWithCheck(base: CharSequence?, baseName: String?, check: Function1<*, *>?, checkName: String?, suffix: CharSequence?): kotlin.text.StringBuilder {
        // Both checks run before any building and throw on a null value, naming the matching
        // parameter. Otherwise the result holds only suffix, and base is not appended.
        Intrinsics.checkNotNullParameter(base, baseName)
        Intrinsics.checkNotNullParameter(check, checkName)
        return kotlin.text.StringBuilder().append(suffix)
    }
    @JvmStatic
    fun concatThree(builder: kotlin.text.StringBuilder, a: String?, b: String?, c: String?): String = builder.append(a).append(b).append(c).toString()
    @JvmStatic
    fun appendIntAndString(builder: kotlin.text.StringBuilder, number: Int, text: String?): String = builder.append(number).append(text).toString()
    @JvmStatic
    fun concatIntAndString(number: Int, text: String): String = (StringBuilder(text).append(number)).toString()
    @JvmStatic
    fun sumUInt32Size(value: Int, extra1: Int, extra2: Int, extra3: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(value) + extra1 + extra2 + extra3
    @JvmStatic
    fun logAdEvent(builder: kotlin.text.StringBuilder, listener: MaxAdListener?, logger: n, event: String?) = logger.a(event, builder.append(listener).toString())
    @JvmStatic
    fun concatLong(number: Long, text: String): String = (StringBuilder(text).append(number)).toString()
    @JvmStatic
    fun sumProtobufSize(value: Int, extra1: Int, extra2: Int, extra3: Int): Int = androidx.datastore.preferences.protobuf.CodedOutputStream.computeUInt32SizeNoTag(value) + extra1 + extra2 + extra3
    @JvmStatic
    fun newBuilderIntAndTwo(number: Int, text: String, text2: String?): kotlin.text.StringBuilder = kotlin.text.StringBuilder(text).append(number).append(text2)
    @JvmStatic
    fun scaleAndOffset(value: Int, divisor: Int, factor: Int, offset: Int): Int = value / divisor * factor + offset
    @JvmStatic
    fun hashScaled(seed: Int, factor: Int, text: String): Int = (text.hashCode() + seed) * factor
    @JvmStatic
    fun concatIntStrings(number: Int, text: String, text2: String?): String = (StringBuilder(text).append(number).append(text2)).toString()
    @JvmStatic
    fun concatFiveStrings(a: String, b: String?, c: String?, d: String?, e: String?): kotlin.text.StringBuilder = kotlin.text.StringBuilder(a).append(b).append(c).append(d).append(e)
    @JvmStatic
    fun concatFragment(text: String, fragment: Fragment?, text2: String?): String = (StringBuilder(text).append(fragment).append(text2)).toString()
    @JvmStatic
    fun singletonMap(key: String?, value: String?): HashMap<String?, String?> = HashMap<String?, String?>().apply { put(key, value) }
    @JvmStatic
    fun elementFromEnd(list: ArrayList<*>, offset: Int): Any? = list[(list.size - offset)]
    @JvmStatic
    fun appendLongAndString(builder: kotlin.text.StringBuilder, number: Long, text: String?): String = builder.append(number).append(text).toString()
    @JvmStatic
    fun newSynchronizedMap(): MutableMap<Any?, Any?> = Collections.synchronizedMap(HashMap())
    @JvmStatic
    fun lerpFloat(value: Float, base: Float, scale: Float, offset: Float): Float = offset + (value - base) * scale
    @JvmStatic
    fun appendCheckedFn(base: CharSequence?, baseName: String?, check: Function2<*, *, *>?, checkName: String?, suffix: CharSequence?): kotlin.text.StringBuilder {
        Intrinsics.checkNotNullParameter(base, baseName)
        Intrinsics.checkNotNullParameter(check, checkName)
        return kotlin.text.StringBuilder().append(suffix)
    }
    @JvmStatic
    fun putTwo(value1: Int, map: HashMap<String, Int>, key1: String, value2: Int, key2: String) {
        // value1 comes before the map in the parameter list, while value2 follows key1. If key1
        // equals key2, the second put wins and value2 stays.
        map.put(key1, value1)
        map.put(key2, value2)
    }
    @JvmStatic
    fun invokeSum(a: Int, b: Int, action: Function1<Int, *>) {
        // action receives a single boxed sum, and a + b wraps on overflow.
        action.invoke(a + b)
    }
    @JvmStatic
    fun multiplyULong(a: Long, b: Long): Long = a * b
    @JvmStatic
    fun appendCheckedTwo(base: CharSequence?, baseName: String?, middle: CharSequence?, middleName: String?, suffix: CharSequence?): kotlin.text.StringBuilder {
        // Same shape as appendWithCheck, except the second checked value is a CharSequence.
        Intrinsics.checkNotNullParameter(base, baseName)
        Intrinsics.checkNotNullParameter(middle, middleName)
        return kotlin.text.StringBuilder().append(suffix)
    }
    @JvmStatic
    fun appendFour(builder: kotlin.text.StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a).append(b).append(c).append(d)
    }
    @JvmStatic
    fun concatPath(path: Path?, text: String): String = (StringBuilder(text).append(path)).toString()
    @JvmStatic
    fun concatFour(a: String, b: String?, c: String?, d: String?): String = (StringBuilder(a).append(b).append(c).append(d)).toString()
    @JvmStatic
    fun newBuilderLong(number: Long, text: String, text2: String?): kotlin.text.StringBuilder = kotlin.text.StringBuilder(text).append(number).append(text2)
    @JvmStatic
    fun concatMixed(number: Int, text: String, text2: String?, number2: Int, text3: String?): String = (StringBuilder(text).append(number).append(text2).append(number2).append(text3)).toString()
    @JvmStatic
    fun newBuilderWith(text: String?): kotlin.text.StringBuilder = kotlin.text.StringBuilder().append(text)
}

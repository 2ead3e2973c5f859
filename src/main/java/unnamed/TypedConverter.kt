/*
 * Converts values using an integer mode that is fixed for each instance: apply uses that mode to
 * pick one cast or small conversion for each incoming value. The same class also reads a color
 * from a Lottie JSON stream into a packed ARGB integer in parse, and checks that a value is a
 * String in accept; neither of those looks at the mode. The companion object builds one shared
 * instance for each mode from 1 to 30 when the class is first loaded. No field changes after
 * construction, so an instance can be reused across calls.
 */
package unnamed

import android.graphics.Color
import app.browser.BrowserHistory
import com.airbnb.lottie.parser.moshi.JsonReader
import org.json.JSONObject

class TypedConverter(@JvmField val mode: Int) :
    ValueParser<Any>, io.reactivex.rxjava3.functions.Function<Any, Any>, Consumer2 {
    /**
     * The only effect is the cast: a String passes and any other type throws ClassCastException,
     * and the value itself is dropped.
     */
    override fun accept(s: Any) {
        s as String
    }

    /**
     * Each mode casts the input to its type and returns it, except mode 12 (returns the body),
     * mode 23 (parses JSON) and modes 6, 7 and 25 (convert numbers). A wrong type or a null input
     * fails the cast. A mode outside 1..30 uses the String cast.
     */
    override fun apply(o: Any): Any {
        // Branch order carries no meaning because every case is a distinct constant, so listing
        // mode 30 before 28 changes nothing; each matched branch returns directly.
        when (mode) {
            1 -> {
                val `object` = o as String
                return `object`
            }

            2 -> {
                val `object` = o as Boolean
                return `object`
            }

            3 -> {
                val o: BrowserHistory = o as BrowserHistory
                return o

            }

            4 -> {
                val o: Boolean = o as Boolean
                return o
            }

            5 -> {
                val o: String = o as String
                return o
            }

            6 -> {
                // Any Number subtype is accepted and truncated toward zero, so a Long 7 gives 7
                // and a Double 2.9 gives 2; mode 7 behaves the same way.
                val index: Int = (o as Number).toInt()
                return index
            }

            7 -> {
                val index: Int = (o as Number).toInt()
                return index
            }

            8 -> {
                val list: List<*> = o as List<*>
                return list
            }

            9 -> {
                val objects: List<*> = o as List<*>
                return objects
            }

            10 -> {
                val list: List<*> = o as List<*>
                return list
            }

            11 -> {
                val `object` = o as String
                return `object`
            }

            12 -> {
                val responseHolder: ResponseHolder = o as ResponseHolder
                // The non-null assertion throws NullPointerException when body is null, so this
                // mode never hands on a null; otherwise the holder is discarded and only its body
                // is returned.
                return responseHolder.body!!
            }

            13 -> {
                val taskStats: TaskStats = o as TaskStats
                return taskStats
            }

            14 -> {
                val taskStats: TaskStats = o as TaskStats
                return taskStats
            }

            15 -> {
                val valueHolder: ValueHolder = o as ValueHolder
                return valueHolder
            }

            16 -> {
                val textData: TextData = o as TextData
                return textData
            }

            17 -> {
                val videoLink: VideoLink = o as VideoLink
                return videoLink
            }

            18 -> {
                val textData: TextData = o as TextData
                return textData
            }

            19 -> {
                val str: String = o as String
                return str
            }

            20 -> {
                val transformData: TransformData = o as TransformData
                return transformData
            }

            21 -> {
                val link: TikTokLink = o as TikTokLink
                return link
            }

            22 -> {
                val holder: VideoEntryHolder = o as VideoEntryHolder
                return holder
            }

            23 -> {
                // The constructor throws JSONException when the string is not a JSON object, and
                // that exception propagates out of apply; a non-String input fails the cast first.
                val jsonObject: JSONObject = JSONObject(o as String)
                // A missing guest_token key yields the default given here; the value is then
                // tested by MediaUtils.isEmpty, and when that test holds this mode throws
                // RuntimeException instead of returning.
                val guestToken: String = jsonObject.optString("guest_token", "")
                if (MediaUtils.isEmpty(guestToken)) {
                    throw RuntimeException("do query twitter guest token error?")
                }
                return guestToken
            }

            24 -> {
                val o: List<*> = o as List<*>
                return o
            }

            25 -> {
                // Unlike modes 6 and 7 this keeps 64 bits, so a Long 5000000000 comes back
                // unchanged where toInt would have wrapped it; a Double is still truncated, so 3.7
                // becomes 3.
                val length: Long = (o as Number).toLong()
                return length
            }

            26 -> {
                val renameResult: RenameResult = o as RenameResult
                return renameResult
            }

            27 -> {
                val str2: String = o as String
                return str2
            }

            30 -> {
                val info: WebVideoInfo = o as WebVideoInfo
                return info
            }

            28 -> {
                val `object` = o as String
                return `object`
            }

            29 -> {
                val o: String = o as String
                return o
            }

            else -> return o as String
        }
    }

    // Reads a color as [r, g, b(, a)]; components all within 0..1 are scaled up to 0..255.
    override fun parse(jsonReader: JsonReader, f: Float): Any {
        // Both an array-wrapped color and bare consecutive numbers are accepted; the brackets are
        // consumed only when the first token opened an array, which keeps begin and end balanced.
        val isArray: Boolean = jsonReader.peek() === JsonReader.Token.BEGIN_ARRAY
        if (isArray) {
            jsonReader.beginArray()
        }
        var red = jsonReader.nextDouble()
        var green = jsonReader.nextDouble()
        var blue = jsonReader.nextDouble()
        // Alpha is optional: if the next token is not a number, such as the closing bracket, alpha
        // defaults to 1.0.
        var alpha = if (jsonReader.peek() === JsonReader.Token.NUMBER) jsonReader.nextDouble() else 1.0
        if (isArray) {
            jsonReader.endArray()
        }
        // Only red, green and blue decide whether scaling applies; alpha has its own check, so
        // [0.5, 0.5, 0.5, 128] scales the color but keeps alpha at 128.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            // For [0.5, 0.25, 1.0] this gives red 127.5, green 63.75, blue 255.0 and a defaulted
            // alpha of 255.0, which the truncating toInt calls below turn into 127, 63, 255 and
            // 255.
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        // Color.argb packs the four 8-bit channels into one Int with alpha in the highest byte,
        // and that Int is returned boxed as Any.
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    /**
     * Each field holds one instance per mode and is exposed with JvmField, so Java code reads it
     * as a static field; because mode never changes, these instances can be shared.
     */
    companion object {
        @JvmField val CONVERTER_BOOLEAN_ARG: TypedConverter
        @JvmField val CONVERTER_BOOLEAN: TypedConverter
        @JvmField val CONVERTER_BROWSER_HISTORY: TypedConverter
        @JvmField val CONVERTER_BOOLEAN_NULLABLE: TypedConverter
        @JvmField val CONVERTER_STRING: TypedConverter
        @JvmField val CONVERTER_INT: TypedConverter
        @JvmField val CONVERTER_INT_RAW: TypedConverter
        @JvmField val CONVERTER_LIST: TypedConverter
        @JvmField val CONVERTER_LIST_ALT: TypedConverter
        @JvmField val CONVERTER_LIST_THIRD: TypedConverter
        @JvmField val CONVERTER_STRING_ALT: TypedConverter
        @JvmField val CONVERTER_FIELD_HOLDER: TypedConverter
        @JvmField val CONVERTER_OBJECT_A: TypedConverter
        @JvmField val CONVERTER_OBJECT_B: TypedConverter
        @JvmField val CONVERTER_OBJECT_C: TypedConverter
        @JvmField val CONVERTER_OBJECT_D: TypedConverter
        @JvmField val CONVERTER_OBJECT_E: TypedConverter
        @JvmField val CONVERTER_TEXT: TypedConverter
        @JvmField val CONVERTER_STRING_B: TypedConverter
        @JvmField val CONVERTER_OBJECT_G: TypedConverter
        @JvmField val CONVERTER_OBJECT_H: TypedConverter
        @JvmField val CONVERTER_STRING_C: TypedConverter
        @JvmField val CONVERTER_GUEST_TOKEN: TypedConverter
        @JvmField val CONVERTER_LIST_D: TypedConverter
        @JvmField val CONVERTER_LONG: TypedConverter
        @JvmField val CONVERTER_OBJECT_I: TypedConverter
        @JvmField val CONVERTER_STRING_D: TypedConverter
        @JvmField val CONVERTER_STRING_E: TypedConverter
        @JvmField val CONVERTER_STRING_F: TypedConverter
        @JvmField val CONVERTER_ARGS_DATA: TypedConverter

        /**
         * Assigns each field once, in mode order from 1 to 30; Kotlin requires every val declared
         * above to be assigned here before the companion finishes initializing.
         */
        init {
            CONVERTER_BOOLEAN_ARG = TypedConverter(1)
            CONVERTER_BOOLEAN = TypedConverter(2)
            CONVERTER_BROWSER_HISTORY = TypedConverter(3)
            CONVERTER_BOOLEAN_NULLABLE = TypedConverter(4)
            CONVERTER_STRING = TypedConverter(5)
            CONVERTER_INT = TypedConverter(6)
            CONVERTER_INT_RAW = TypedConverter(7)
            CONVERTER_LIST = TypedConverter(8)
            CONVERTER_LIST_ALT = TypedConverter(9)
            CONVERTER_LIST_THIRD = TypedConverter(10)
            CONVERTER_STRING_ALT = TypedConverter(11)
            CONVERTER_FIELD_HOLDER = TypedConverter(12)
            CONVERTER_OBJECT_A = TypedConverter(13)
            CONVERTER_OBJECT_B = TypedConverter(14)
            CONVERTER_OBJECT_C = TypedConverter(15)
            CONVERTER_OBJECT_D = TypedConverter(16)
            CONVERTER_OBJECT_E = TypedConverter(17)
            CONVERTER_TEXT = TypedConverter(18)
            CONVERTER_STRING_B = TypedConverter(19)
            CONVERTER_OBJECT_G = TypedConverter(20)
            CONVERTER_OBJECT_H = TypedConverter(21)
            CONVERTER_STRING_C = TypedConverter(22)
            CONVERTER_GUEST_TOKEN = TypedConverter(23)
            CONVERTER_LIST_D = TypedConverter(24)
            CONVERTER_LONG = TypedConverter(25)
            CONVERTER_OBJECT_I = TypedConverter(26)
            CONVERTER_STRING_D = TypedConverter(27)
            CONVERTER_STRING_E = TypedConverter(28)
            CONVERTER_STRING_F = TypedConverter(29)
            CONVERTER_ARGS_DATA = TypedConverter(30)
        }
    }
}

/*
 * Gathers unrelated static helpers in one companion object: view-count labels, soft-keyboard show
 * and hide, ASCII case handling, date-headed media lists, an ad request extra and lazy setup of
 * the download database. emitNext, tryTerminateAndReport and tryTerminateOnError form one
 * protocol: callers pass the same subscriber, AtomicInteger and AtomicThrowable to all three, and
 * the counter marks whether a signal is being delivered, so onNext and the terminal signal never
 * reach the subscriber at the same time. Subclasses only have to supply getParams.
 */
package unnamed

import kotlinx.serialization.descriptors.capturedKClass
import unnamed.RowComparator as SortingComparator

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.download.db.DownloadDatabase
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus
import io.reactivex.rxjava3.exceptions.ProtocolViolationException
import io.reactivex.rxjava3.internal.util.AtomicThrowable
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

abstract class CommonUtils2  {

    companion object{
        /**
         * Mutable and shared by every caller through the companion; starts at UNKNOWN.
         */
        var outputDeviceStatus = OutputDeviceStatus.UNKNOWN
        /**
         * Below 1,000 the count is printed as is; above that it is divided by the unit and rounded
         * HALF_UP to exactly one decimal, e.g. 1,250 gives "1.3K views", 2,000 gives "2.0K views"
         * and 3,400,000 gives "3.4M views".
         */
        fun formatViewCount(viewCount: Int): String {
            val formattedCount: String
            val unit: String

            if (viewCount < 1000) {
                formattedCount = viewCount.toString()
                unit = " views"
            } else if (viewCount < 1_000_000) {
                val value = BigDecimal(viewCount).divide(BigDecimal(1_000), 1, RoundingMode.HALF_UP)
                formattedCount = value.toString()
                unit = "K views"
            } else if (viewCount < 1_000_000_000) {
                val value = BigDecimal(viewCount).divide(BigDecimal(1_000_000), 1, RoundingMode.HALF_UP)
                formattedCount = value.toString()
                unit = "M views"
            } else {
                val value = BigDecimal(viewCount).divide(BigDecimal(1_000_000_000), 1, RoundingMode.HALF_UP)
                formattedCount = value.toString()
                unit = "B views"
            }

            return formattedCount +unit
        }
        /**
         * Does nothing when the view is null or refuses focus. With a positive delay the request
         * is posted to the view through a PopupShowTask that holds the view only by SoftReference,
         * so the pending task keeps no strong reference to it; otherwise the keyboard is requested
         * at once with SHOW_IMPLICIT.
         */
        fun showKeyboard(editText: EditText?, delayMs: Int) {
            if (editText == null) {
                return
            }
            val success = editText.requestFocus()
            if (!success) {
                return
            }
            if (delayMs > 0) {
                val popupShowTask = PopupShowTask(SoftReference(editText), 0)
                editText.postDelayed(popupShowTask, delayMs.toLong())
            } else {
                val inputMgr = editText.context.applicationContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                inputMgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        /**
         * The exception naming the class goes to the global RxJava error hook instead of being
         * thrown to the caller.
         */
        fun reportMultipleSubscription(cls: Class<*>) {
            val className = cls.name
            val error: Throwable = ProtocolViolationException("It is not allowed to subscribe with a(n) $className multiple times. Please create a fresh instance of $className and subscribe that to the target source instead.")
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(
                error
            )
        }
        /**
         * Returns the class captured by a contextual or polymorphic descriptor, or null when the
         * descriptor carries none.
         */
        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        fun toKClass(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): KClass<*>? {
            return descriptor.capturedKClass
        }
        /**
         * Accepts 1 and above; 0 or a negative value raises IllegalArgumentException with a
         * message that includes the rejected value.
         */
        fun checkParallelism(parallelism: Int) {
            if (parallelism < 1) {
                val message = StringBuilderUtils.concatIntAndString(parallelism, "Expected positive parallelism level, but got " )
                throw IllegalArgumentException(message.toString())
            }
        }
        /**
         * On completion, only the caller that moves the counter from 0 delivers the terminal
         * signal; if an onNext is in flight, the increment is left for emitNext to notice and
         * deliver afterwards.
         */
        fun tryTerminateAndReport(
            s: org.reactivestreams.Subscriber<in Any?>,
            wip: AtomicInteger,
            errors: AtomicThrowable
        ) {
            if (wip.getAndIncrement() == 0) {
                errors.tryTerminateConsumer(s)
            }
        }
        /**
         * Rebuilds a date-headed list: old headers (type 80) and type 99 items are dropped, and
         * the rest are sorted with RowComparator(23) and optionally reversed. A type 80 header is
         * inserted whenever the date string changes between consecutive items, so grouping relies
         * on the sort putting equal dates next to each other. The input items are reused and their
         * uiDesFormatDate overwritten; e.g. two items from today and one from another day give a
         * Today header, two items, a second header and one item.
         */
        fun groupByDate(
            mediaItems: ArrayList<MediaItem2>,
            isDescending: Boolean
        ): ArrayList<MediaItem2> {
            // Skip items of display types 80 and 99
            val list = ArrayList<MediaItem2>()
            for (item in mediaItems) {
                if (item.displayType != 80 && item.displayType != 99) {
                    list.add(item)
                }
            }

            // Sort before grouping
            Collections.sort(list, SortingComparator(23))

            // Reverse the sorted list when requested
            if (isDescending) {
                list.reverse()
            }

            // Get current system date
            val currentDate = CommonUtils3.formatDate(System.currentTimeMillis())

            // Group items by date
            val result = ArrayList<MediaItem2>()
            var lastDate = ""
            for (item in list) {
                val formattedDate = CommonUtils3.formatDate(item.dateAdded)
                val displayDate = if (formattedDate == currentDate) "Today" else formattedDate

                // lastDate starts with no date, so the first item always opens a section.
                if (MediaUtils.isEmpty(lastDate) || lastDate != displayDate) {
                    // Create date section header
                    val dateHeader = MediaItem2().apply {
                        displayType = 80
                        uiDesFormatDate = displayDate
                    }
                    result.add(dateHeader)
                    lastDate = displayDate
                }

                // Add media item with updated date display
                item.uiDesFormatDate = displayDate
                result.add(item)
            }

            return result
        }
        /**
         * Walks the iterator until a match, so it is consumed up to and including the match, or
         * fully when none is found. A null target matches a null element; otherwise matching uses
         * the target's equals.
         */
        fun containsItem(collection: Iterator<*>, obj: Any?): Boolean {
            val it = collection
            if (obj == null) {
                while (it.hasNext()) {
                    if (collection.next() == null) {
                        return true
                    }
                }
            }else {
                while (it.hasNext()) {
                    if (obj == collection.next()) {
                        return true
                    }
                }
            }
            return false
        }
        /**
         * Hides through the view's window token with HIDE_NOT_ALWAYS; a null view is ignored.
         */
        fun hideKeyboard(editText: EditText?) {
            if (editText == null) {
                return
            }
            val inputMgr = editText.context.applicationContext.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            inputMgr.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        /**
         * Records the error first; if the AtomicThrowable is already terminated, the error is
         * reported globally and nothing else happens. Otherwise the same counter rule as
         * tryTerminateAndReport applies.
         */
        fun tryTerminateOnError(
            s: org.reactivestreams.Subscriber<in Any?>,
            ex: Throwable,
            wip: AtomicInteger,
            errors: AtomicThrowable
        ) {
            if (errors.tryAddThrowableOrReport(ex)) {
                if (wip.getAndIncrement() == 0) {
                    errors.tryTerminateConsumer(s)
                }
            }
        }
        /**
         * Identical references and equal characters pass directly; differing characters match only
         * when both are the same ASCII letter in different case, so non-ASCII letters must match
         * exactly.
         */
        fun equalsIgnoreCaseAscii(string: String, other: String): Boolean {
            val len = string.length
            if (string === other) {
                return true
            }
            if (len != other.length) {
                return false
            }
            for (i in 0 until len) {
                var string1 = string[i]
                val string2 = other[i]
                if (string1 != string2) {
                    // (c or 32) - 97 maps A and a to 0 through Z and z to 25, so a result below 26
                    // marks an ASCII letter. Example: Q (81) and q (113) both become 16 and match;
                    // @ (64) becomes -1, read as char 0xFFFF, so it fails the test and the pair is
                    // unequal.
                    string1 = (((string1.toInt() or 32) - 97).toChar())
                    if ((string1 < '\u001a') && string1 == (((string2.toInt() or 32) - 97).toChar())
                        ) {
                        continue
                    }
                    return false
                }
            }
            return true
        }

        /**
         * Returns early unless both bundleString and the configuration's watermark are non-empty.
         * The watermark is put under "admob_watermark" in the request's existing extra map, or in
         * a new one, which is then set back on the request.
         */
        fun addWatermarkExtra(
            request: PAGRequest,
            bundleString: String?,
            adConfig: MediationAdConfiguration
        ) {
            if (TextUtils.isEmpty(bundleString)) {
                return
            }
            val watermark = adConfig.getWatermark()
            if (TextUtils.isEmpty(watermark)) {
                return
            }
            var map = request.getExtraInfo()
            if (map == null) {
                map = HashMap<String, Any?>()
            }
            map.put("admob_watermark", watermark)
            request.setExtraInfo(map)
        }
        /**
         * Creates the database on the first call; later calls return at once while sdkInstance is
         * set. With no application context it throws RuntimeException and leaves the field null.
         */
        fun initSdk() {
            if (sdkInstance != null) return
            val context = getAppContext()

            if (context != null) {
                sdkInstance = DownloadDatabase.getInstance(context)
            }else{
                throw RuntimeException("error?")
            }
        }
        var sdkInstance: DownloadDatabase? = null
        /**
         * Returns the same instance when it has no a to z. Otherwise it copies the string and
         * clears bit 32 of each lowercase ASCII letter from the first one on, e.g. a (97) becomes
         * A (65), so "Hello" becomes "HELLO"; other characters, non-ASCII included, are untouched.
         */
        fun toUpperAscii(string: String): String {
            val length = string.length
            for (i in 0 until length) {
                val c = string[i]
                if (c >= 'a' && c <= 'z') {
                    val chs = string.toCharArray()
                    for (j in i until length) {
                        val c2 = chs[j]
                        if (c2 >= 'a' && c2 <= 'z') {
                            chs[j] = (c2.toInt() xor 32).toChar()
                        }
                    }
                    return String(chs)
                }
            }
            return string
        }

        /**
         * Any Throwable from sleep is swallowed, so an interruption ends the wait early without
         * the caller seeing it; Thread.sleep clears the interrupt status when it throws, so that
         * status is lost.
         */
        fun sleepQuietly(milliseconds: Long) {
            try {
                Thread.sleep(milliseconds)
            }catch (error: Throwable) {
            }
        }
        /**
         * Delivers a value only when no other signal is in flight: the counter goes from 0 to 1,
         * onNext runs, then the counter is decremented. If a terminal call arrived meanwhile and
         * raised the counter to 2, the decrement leaves 1 and this thread delivers the
         * termination. While the counter is above 0, the value is not delivered.
         */
        fun emitNext(s: org.reactivestreams.Subscriber<in Any?>, v: Any?, wip: AtomicInteger, errors: AtomicThrowable) {
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                s.onNext(v)
                if (wip.decrementAndGet() != 0) {
                    errors.tryTerminateConsumer(s)
                }
            }
        }
        /**
         * Mirror of toUpperAscii: A to Z from the first uppercase letter on get bit 32 set, e.g.
         * "WORLD" becomes "world".
         */
        fun toLowerAscii(string: String): String {
            val length = string.length
            for (i in 0 until length) {
                val c = string[i]
                if (c >= 'A' && c <= 'Z') {
                    val chs = string.toCharArray()
                    for (j in i until length) {
                        val c2 = chs[j]
                        if (c2 >= 'A' && c2 <= 'Z') {
                            chs[j] = (c2.toInt() xor 32).toChar()
                        }
                    }
                    return String(chs)
                }
            }
            return string
        }
        /**
         * The first string must be as long as the second or one character longer. Characters
         * alternate starting with the first string, e.g. "ace" and "bd" give "abcde"; any other
         * length difference, such as "ab" and "abc", throws IllegalArgumentException.
         */
        fun interleave(
            string: String,
            string2: String
        ): String {
            val lenghtDiff = string.length - string2.length
            if (lenghtDiff < 0 || lenghtDiff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val max = string.length + string2.length
            val builder = StringBuilder(max)
            for (i in 0 until string.length) {
                builder.append(string[i])
                if (string2.length > i) {
                    builder.append(string2[i])
                }
            }
            return builder.toString()
        }
        /**
         * Created once with the name CONDITION_FALSE and shared by all users of the companion.
         */
        val conditionFalse = NamedSymbol("CONDITION_FALSE")


    }
    /**
     * Subclasses supply a map with any key and value types, or null.
     */
    abstract fun getParams(): Map<*, *>?
}

/*
 * Bundles three roles behind one integer type code: an RxJava mapping function that casts or
 * converts its argument per code, a consumer that ignores its input, and a Lottie value parser
 * that reads a point or a size from JSON. The companion keeps soft references to a pending
 * runnable, its activity and a countdown dialog. showDialogThenRun fills these references before
 * showing the dialog, and clearReferences and dismissDialog empty them again. It also lists the
 * running processes that share the app's uid and picks out the current one by pid.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.dialog2.BreakCountdownDialog
import app.playlist.model.PlaylistItem
import com.airbnb.lottie.parser.moshi.JsonReader
import java.io.IOException
import java.lang.ref.SoftReference

/**
 * The type code selects the branch that apply and parse take, and the companion pre-builds one
 * shared instance for each code from 0 to 29.
 */
class MultiTypeCallback(@JvmField val type: Int) : io.reactivex.rxjava3.functions.Function<Any, Any>, Consumer2, ValueParser<Any> {
    companion object {
        @JvmField
        var pendingRunnable: SoftReference<Runnable>? = null
        @JvmField
        var dialogRef: SoftReference<BreakCountdownDialog>? = null
        @JvmField
        var activityRef: SoftReference<FragmentActivity>? = null

        @JvmField val TYPE_0 = MultiTypeCallback(0)
        @JvmField val TYPE_1 = MultiTypeCallback(1)
        @JvmField val TYPE_2 = MultiTypeCallback(2)
        @JvmField val TYPE_3 = MultiTypeCallback(3)
        @JvmField val TYPE_4 = MultiTypeCallback(4)
        @JvmField val TYPE_5 = MultiTypeCallback(5)
        @JvmField val TYPE_6 = MultiTypeCallback(6)
        @JvmField val TYPE_7 = MultiTypeCallback(7)
        @JvmField val TYPE_8 = MultiTypeCallback(8)
        @JvmField val TYPE_9 = MultiTypeCallback(9)
        @JvmField val TYPE_10 = MultiTypeCallback(10)
        @JvmField val TYPE_11 = MultiTypeCallback(11)
        @JvmField val TYPE_12 = MultiTypeCallback(12)
        @JvmField val TYPE_13 = MultiTypeCallback(13)
        @JvmField val TYPE_14 = MultiTypeCallback(14)
        @JvmField val TYPE_15 = MultiTypeCallback(15)
        @JvmField val TYPE_16 = MultiTypeCallback(16)
        @JvmField val TYPE_17 = MultiTypeCallback(17)
        @JvmField val TYPE_18 = MultiTypeCallback(18)
        @JvmField val TYPE_19 = MultiTypeCallback(19)
        @JvmField val TYPE_20 = MultiTypeCallback(20)
        @JvmField val TYPE_21 = MultiTypeCallback(21)
        @JvmField val TYPE_22 = MultiTypeCallback(22)
        @JvmField val TYPE_23 = MultiTypeCallback(23)
        @JvmField val TYPE_24 = MultiTypeCallback(24)
        @JvmField val TYPE_25 = MultiTypeCallback(25)
        @JvmField val TYPE_26 = MultiTypeCallback(26)
        @JvmField val TYPE_27 = MultiTypeCallback(27)
        @JvmField val TYPE_28 = MultiTypeCallback(28)
        @JvmField val TYPE_29 = MultiTypeCallback(29)



        /**
         * Clears each referent and then nulls the field. dialogRef is left for dismissDialog to
         * handle.
         */
        @JvmStatic
        fun clearReferences() {
            activityRef?.clear()
            pendingRunnable?.clear()
            activityRef = null
            pendingRunnable = null
        }

        /**
         * Dismisses the dialog only if it is still reachable and showing. The reference is nulled
         * either way, so a second call does nothing.
         */
        @JvmStatic
        fun dismissDialog() {
            dialogRef?.get()?.let {
                if (it.isDialogShowing()) {
                    it.dismissQuietly()
                }
            }
            dialogRef?.clear()
            dialogRef = null
        }

        /**
         * Defers the runnable only when native ads are allowed, no native ad is ready yet and flag
         * "I" is unset. In every other case the runnable runs at once, after which the stored
         * references are cleared and any earlier dialog is dismissed.
         */
        @JvmStatic
        fun showDialogThenRun(activity: FragmentActivity, runnable: Runnable) {
            val canShowNative = NativeAdManager.canShowNativeAd(-1, isHasNetwork = false, ignoreBlockList = false)

            if (canShowNative) {
                if (NativeAdManager.isNativeReady()) {
                    runnable.run()
                    clearReferences()
                    dismissDialog()
                    return
                }

                if (PrefsStore.hasFlag("I")) {
                    runnable.run()
                    clearReferences()
                    dismissDialog()
                    return
                }

                // Clearing first makes a new request replace the previous pending runnable and
                // activity rather than sit beside them.
                clearReferences()
                activityRef = SoftReference(activity)
                pendingRunnable = SoftReference(runnable)

                try {
                    // Removes any countdown dialog left over from an earlier call before a new one
                    // is shown.
                    dismissDialog()

                    val args = Bundle()
                    // The dialog cannot be cancelled by back press or outside touch, and it
                    // receives the shared TYPE_1 instance as its callback.
                    val dialog = BreakCountdownDialog().apply {
                        arguments = args
                        isCancelable = false
                        dialogCancelable = false
                        cancelOnTouchOutside = false
                        callback = TYPE_1
                    }

                    dialog.show(activity.supportFragmentManager, BreakCountdownDialog::class.java.name)
                    // Stored only after show() returns. If show() throws, the catch runs the
                    // runnable immediately and dialogRef stays null.
                    dialogRef = SoftReference(dialog)
                } catch (_: Throwable) {
                    runnable.run()
                    clearReferences()
                    dismissDialog()
                    return
                }

                // Reached only on the path where the dialog was actually shown.
                NativeAdManager.preloadAdPool()
            } else {
                runnable.run()
                clearReferences()
                dismissDialog()
            }
        }

        @JvmStatic
        fun getProcessesInSameUid(context: Context): ArrayList<ProcessInfoValue> {
            val uid = context.applicationInfo.uid
            val packageName = context.applicationInfo.processName
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val processes = am?.runningAppProcesses.orEmpty().filterNotNull()

            return processes
                .filter { it.uid == uid }
                .mapTo(ArrayList()) { info ->
                    buildProcessInfo(
                        processName = info.processName ?: throw NullPointerException("Null processName"),
                        pid = info.pid,
                        importance = info.importance,
                        isDefaultProcess = info.processName == packageName
                    )
                }
        }

        /**
         * Callers that pass only a name and a pid get importance 0 and a non-default process.
         */
        private fun buildProcessInfo(
            processName: String,
            pid: Int,
            importance: Int = 0,
            isDefaultProcess: Boolean = false
        ): ProcessInfoValue {
            val builder = ProcessInfoBuilder()
            builder.processName = processName
            builder.pid = pid
            builder.importance = importance
            builder.defaultProcess = isDefaultProcess
            // Mark pid, importance and defaultProcess as set
            builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
            return builder.build()
        }

        /**
         * Returns the same-uid entry whose pid equals this process's pid. If there is no such
         * entry, it builds a fallback entry. That entry's name comes from Process.myProcessName on
         * API 33 and later, from Application.getProcessName on API 28 to 32, and is empty below
         * API 28.
         */
        fun currentProcess(context: Context): ProcessInfo {
            val myPid = android.os.Process.myPid()
            return getProcessesInSameUid(context).firstOrNull { it.pid == myPid }
                ?: buildProcessInfo(
                    processName = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> android.os.Process.myProcessName()
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                        else -> ""
                    },
                    pid = myPid
                )
        }
    }


    /**
     * Codes 4, 11 and 17 turn a Number into a Long, and codes 10 and 18 turn it into an Int, so
     * 3.9 becomes 3. Unlisted codes fall through to the String cast. The trailing !! throws on a
     * null result, so a null argument is rejected even by the nullable casts.
     */
    override fun apply(arg0: Any): Any {
        return when (type) {
            25 -> (arg0 as VideoInfo4?)
            19 -> (arg0 as MediaItem5?)
            7 -> arg0 // no caller maps with type 7, so its payload type is unknown: passed on as is
            4 -> (arg0 as Number).toLong()
            13 -> (arg0 as PlaylistItem?)
            14 -> (arg0 as List<*>?)
            10 -> (arg0 as Number).toInt()
            15 -> (arg0 as List<*>?)
            17 -> (arg0 as Number).toLong()
            9 -> (arg0 as PlaylistItem?)
            28 -> (arg0 as VideoInfo?)
            18 -> (arg0 as Number).toInt()
            16 -> (arg0 as List<*>?)
            6 -> (arg0 as MediaItem2?)
            11 -> (arg0 as Number).toLong()
            24 -> (arg0 as String?)
            2 -> (arg0 as String?)
            8 -> (arg0 as PlaylistItem?)
            12 -> (arg0 as List<*>?)
            27 -> (arg0 as List<*>?)
            26 -> (arg0 as List<*>?)
            5 -> (arg0 as List<*>?)
            else -> (arg0 as String?)
        }!!
    }

    /**
     * Every type code ignores the argument.
     */
    override fun accept(arg0: Any) {}

    @Throws(IOException::class)
    override fun parse(reader: JsonReader, scale: Float): Any {
        when (type) {
            20 -> {
                return com.airbnb.lottie.parser.PointFParser.INSTANCE.parse(reader, scale)
            }
            21 -> {
                val token = reader.peek()

                if (token == JsonReader.Token.BEGIN_ARRAY) {
                    return com.airbnb.lottie.parser.PointFParser.INSTANCE.parse(reader, scale)
                } else if (token == JsonReader.Token.BEGIN_OBJECT) {
                    return com.airbnb.lottie.parser.PointFParser.INSTANCE.parse(reader, scale)
                } else if (token == JsonReader.Token.NUMBER) {
                    // Two bare numbers 3 and 4 with scale 2 yield PointF(6, 8).
                    val point = PointF(
                        reader.nextDouble().toFloat() * scale,
                        reader.nextDouble().toFloat() * scale
                    )
                    // Skips any remaining values in the enclosing container, so the reader is left
                    // at its end.
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                    return point
                } else {
                    throw IllegalArgumentException("Cannot convert json to point. Next token is $token")
                }
            }
            else -> {
                // The pair may come wrapped in an array or as bare numbers; the array is opened
                // here and closed after the extra values are skipped.
                val isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
                if (isArray) {
                    reader.beginArray()
                }

                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()

                while (reader.hasNext()) {
                    reader.skipValue()
                }

                if (isArray) {
                    reader.endArray()
                }

                // Divides by 100 before scaling, so [50, 200] with scale 2 gives FloatSize(1.0,
                // 4.0).
                return FloatSize(x / 100f * scale, y / 100f * scale)
            }
        }
    }
}

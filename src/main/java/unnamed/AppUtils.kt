/*
 * Gathers unrelated static helpers in one object: blocking record access through a shared database
 * instance, native library loading that reports the device on failure, reflective tweaks to
 * ViewPager2 and RecyclerView, guarded dialog dismissal, a reflective serializer lookup, string
 * formatting and hashing, coroutine exception routing and dumping text into the cache directory.
 * The record methods share the database field and are synchronized on the object, so initDatabase
 * must run first and their calls never overlap. Most UI and file helpers swallow every Throwable,
 * so a failure leaves things unchanged instead of reaching the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import app.playlist.model.PlaylistMediaRef as VR
import unnamed.MultiEntityInsertionAdapter as MediaInsertionAdapter
import unnamed.EntityWriteAdapter as MediaUpdateAdapter
import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.viewpager2.widget.ViewPager2
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer as ValueSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializer
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import app.download.ui.TaskResultActivity as BH
import app.vdata.WT
import app.vdata.WT_Impl

object AppUtils {
    /**
     * Null until initDatabase runs; the record methods dereference it with !!, so calling them
     * earlier throws NullPointerException.
     */
    var database: WT? = null
    var uiModeManager: UiModeManager? = null

    @Synchronized
    fun initDatabase(context: Context) {
        database = WT.getInstance(context)
    }

    /**
     * Runs the insert inside an explicit transaction taken on the DAO's own database and returns
     * the id the insertion adapter reports.
     */
    @Synchronized
    fun insertRecord(vr: VR): Long {
        val dao = database!!.pmDao()
        val db: RoomDatabase = dao.db as WT_Impl
        // Room's guard that this blocking call is not made from inside a suspending transaction;
        // it has to come before beginTransaction.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val id = (dao.insertionAdapter as MediaInsertionAdapter).insertAndReturnId(vr)
            // Marked successful only after the insert returns, so an exception skips this line and
            // endTransaction rolls the insert back.
            db.setTransactionSuccessful()
            return id
        } finally {
            // Runs whether or not the insert threw, so the transaction opened above is closed on
            // every path.
            db.endTransaction()
        }
    }

    /**
     * Same transaction pattern as insertRecord, but hands the record to the update adapter and
     * returns nothing.
     */
    @Synchronized
    fun processRecord(vr: VR) {
        val dao = database!!.pmDao()
        val db: RoomDatabase = dao.db as WT_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            (dao.updateAdapter as MediaUpdateAdapter).handle(vr)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Synchronized with the writers, so a read never runs while an insert or update through this
     * object is in progress.
     */
    @Synchronized
    fun queryRecords(i: Int): ArrayList<VR> {
        return database!!.pmDao().getMediaByPlaylist(i)
    }

    /**
     * Any value of the property counts as test mode; only an unset property returns true.
     */
    fun isNotTestMode(): Boolean {
        val property = System.getProperty("enable.ffmpeg.kit.test.mode")
        return property == null
    }

    /**
     * In test mode nothing is loaded; otherwise a missing library becomes an Error whose message
     * lists brand, model, device, API level and the ABI lists, with the original
     * UnsatisfiedLinkError as its cause.
     */
    fun loadNativeLibrary(name: String) {
        if (isNotTestMode()) {
            try {
                System.loadLibrary(name)
            } catch (error: UnsatisfiedLinkError) {
                // join with an empty delimiter just concatenates the prefix, the device details
                // and the closing full stop.
                throw Error(
                    java.lang.String.join("", 
                        "FFmpegKit failed to start on ",
                        "brand: " + Build.BRAND + ", "                                     +
                        "model: " + Build.MODEL + ", "                                     +
                        "device: " + Build.DEVICE + ", "                                   +
                        "api level: " + Build.VERSION.SDK_INT + ", "                       +
                        "abis: " + FFmpegKitConfig.argumentsToString(Build.SUPPORTED_ABIS) + ", " +
                        "32bit abis: " + FFmpegKitConfig.argumentsToString(Build.SUPPORTED_32_BIT_ABIS) + ", " +
                        "64bit abis: " + FFmpegKitConfig.argumentsToString(Build.SUPPORTED_64_BIT_ABIS),
                        "."
                    ),
                    error
                )
            }
        }
    }

    val shortVideoKeywords = arrayOf(
        "tiktok", "likee", "youtube shorts", "instagram reels",
        "dance tiktok", "girl dance shorts", "beauty shorts"
    )

    // Scales the touch slop of the ViewPager2's inner RecyclerView through reflection
    fun scaleTouchSlop(vp: ViewPager2, factor: Float) {
        // Reads ViewPager2's private RecyclerView and its private touch slop field, then writes
        // back the scaled value; slop 16 with factor 0.7 gives 11.2, which toInt truncates to 11.
        // Any failure, such as a missing field, leaves the slop unchanged.
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(vp) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, (touchSlop * factor).toInt())
        } catch (e: Throwable) {
        }
    }

    /**
     * A null fragment is ignored, and any Throwable from dismissAllowingStateLoss is discarded, so
     * the caller never sees a failure.
     */
    fun dismissFragmentSafely(fragment: DialogFragment?) {
        if (fragment == null) {
            return
        }
        try {
            fragment.dismissAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }

    // Looks up a serializer for the class: enum, interface, companion, object instance, nested $serializer, polymorphic
    fun findSerializer(kClass: KClass<*>, vararg args: ValueSerializer<*>): ValueSerializer<*>? {
        val type = kClass.java
        // Enums with neither @Serializable nor @Polymorphic go to the library's serializer lookup
        // for the class.
        if (type.isEnum && type.getAnnotation(Serializable::class.java) == null
            && type.getAnnotation(Polymorphic::class.java) == null
        ) {
            val constants = type.enumConstants as Array<Enum<*>>
            return serializer(type)
        }
        // An interface becomes polymorphic unless its @Serializable names some other serializer;
        // such an interface falls through to the companion lookups below.
        if (type.isInterface) {
            val annotation = type.getAnnotation(Serializable::class.java)
            if (annotation == null || annotation.with == PolymorphicSerializer::class) {
                return PolymorphicSerializer(type.kotlin)
            }
        }

        // A missing or unreadable Companion field leaves companion null and skips to the object
        // check.
        var companion: Any? = null
        try {
            val companionField = type.getDeclaredField("Companion")
            companionField.isAccessible = true
            companion = companionField.get(null)
        } catch (e: Throwable) {
        }
        var serializer: ValueSerializer<*>? = null
        if (companion != null) {
            try {
                // The companion's serializer method is looked up with one KSerializer parameter
                // per argument, so a class with two type parameters needs two serializers in args;
                // a signature that does not match gives NoSuchMethodException and falls through.
                val parameterTypes = Array<Class<*>>(args.size) { ValueSerializer::class.java }
                serializer = companion.javaClass.getDeclaredMethod("serializer", *parameterTypes)
                    .invoke(companion, *args) as? ValueSerializer<*>
            } catch (e: NoSuchMethodException) {
                serializer = null
            } catch (e: InvocationTargetException) {
                // An exception thrown inside serializer() is rethrown as a new
                // InvocationTargetException carrying the inner cause and, when present, its
                // message; with no cause the original is rethrown.
                val cause = e.cause ?: throw e
                throw InvocationTargetException(cause, cause.message ?: e.message)
            }
        }
        if (serializer != null) {
            return serializer
        }

        // singleOrNull yields null when zero or several fields match, so only one static INSTANCE
        // of the class's own type counts as an object.
        val instanceField = type.declaredFields.singleOrNull {
            it.name == "INSTANCE" && it.type == type && Modifier.isStatic(it.modifiers)
        }
        if (instanceField != null) {
            val instance = instanceField.get(null)
            // Only public methods are searched, and the return type must be exactly KSerializer,
            // not a subtype.
            val method = type.methods.singleOrNull {
                it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == ValueSerializer::class.java
            }
            val result = method?.invoke(instance) as? ValueSerializer<*>
            if (result != null) {
                return result
            }
        }

        val nested: ValueSerializer<*>? = try {
            // The nested class is matched by simple name and its public INSTANCE field is read;
            // only NoSuchFieldException turns into null, other reflection failures propagate.
            val serializerClass = type.declaredClasses.singleOrNull { it.simpleName == "\$serializer" }
            serializerClass?.getField("INSTANCE")?.get(null) as? ValueSerializer<*>
        } catch (e: NoSuchFieldException) {
            null
        }
        if (nested != null) {
            return nested
        }

        // Last resort: polymorphic only for @Polymorphic or @Serializable(with =
        // PolymorphicSerializer); otherwise no serializer is found and null is returned.
        if (type.getAnnotation(Polymorphic::class.java) == null) {
            val annotation = type.getAnnotation(Serializable::class.java)
            if (annotation == null || annotation.with != PolymorphicSerializer::class) {
                return null
            }
        }
        return PolymorphicSerializer(type.kotlin)
    }

    /**
     * Returns normally only for an empty list; with any element it throws ClassCastException, or
     * NullPointerException when the first element is null.
     */
    fun checkNoElements(list: List<*>) {
        val iterator = list.iterator()
        if (iterator.hasNext()) {
            iterator.next()!!.javaClass
            throw ClassCastException()
        }
    }

    /**
     * Formatting happens only when debug logging is enabled for the tag produced by toLogTag.
     */
    fun logDebug(tag: String, format: String, arg: Any?) {
        if (Log.isLoggable(toLogTag(tag), Log.DEBUG)) {
            String.format(format, arg)
        }
    }

    /**
     * Same guard as dismissFragmentSafely: null is ignored and any Throwable from dismiss is
     * discarded.
     */
    fun dismissBottomSheetSafely(dialog: BottomSheetDialog?) {
        if (dialog == null) {
            return
        }
        try {
            dialog.dismiss()
        } catch (e: Throwable) {
        }
    }

    /**
     * Both counts travel as Int extras under fixed keys, and the result screen is started from the
     * given activity without extra flags.
     */
    fun openResultScreen(activity: Activity, successCount: Int, failedCount: Int) {
        val intent = Intent(activity, BH::class.java)
        intent.putExtra("extra_num_success", successCount)
        intent.putExtra("extra_num_failed", failedCount)
        activity.startActivity(intent)
    }

    // Tags are limited to 23 characters before API 26
    fun toLogTag(name: String): String {
        // The prefix is 9 characters, so below API 26 any name longer than 14 characters is cut; a
        // 20-character name gives a 29-character tag trimmed to its first 23.
        if (Build.VERSION.SDK_INT < 26) {
            val tag = "TRuntime.$name"
            return if (tag.length > 23) tag.substring(0, 23) else tag
        }
        return "TRuntime.$name"
    }

    /**
     * Only VirtualMachineError, ThreadDeath and LinkageError are rethrown; any other Throwable
     * returns normally so the caller can go on handling it.
     */
    @JvmStatic
    fun rethrowIfFatal(t: Throwable) {
        when (t) {
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
        }
    }

    /**
     * Same null and Throwable guard as the other dismiss helpers, for a plain Dialog.
     */
    fun dismissDialogSafely(dialog: android.app.Dialog?) {
        if (dialog == null) {
            return
        }
        try {
            dialog.dismiss()
        } catch (e: Throwable) {
        }
    }

    /**
     * Throws IllegalArgumentException without a message when the expression is false.
     */
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Multiplies in Long and keeps the low 32 bits, rotates them left by 15, then multiplies and
     * truncates again; each step maps 0 to 0, so a hash of 0 stays 0.
     */
    fun scrambleHash(hash: Int): Int {
        return (Integer.rotateLeft((hash * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    /**
     * Fills each %s in order with the next argument, appends leftovers in brackets and leaves
     * unfilled %s as text; template "a=%s b=%s" with 1, 2, 3 gives "a=1 b=2 [3]", and with only 1
     * gives "a=1 b=%s".
     */
    fun lenientFormat(template: String, vararg args: Any?): String {
        // Arguments are replaced by their strings in place in the vararg array before any
        // formatting starts.
        val values = args as Array<Any?>
        for (index in values.indices) {
            val value = values[index]
            values[index] = if (value == null) {
                "null"
            } else {
                // An Exception from toString is logged as a warning and replaced by a marker built
                // from the class name and identity hash, so one bad argument does not stop the
                // formatting.
                try {
                    value.toString()
                } catch (e: Exception) {
                    val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    StringBuilder("<").append(objectToString).append(" threw ").append(e.javaClass.name).append(">")
                        .toString()
                }
            }
        }
        // Capacity guess of 16 characters per argument plus the template length; the builder grows
        // past it if needed.
        val builder = StringBuilder(values.size * 16 + template.length)
        var templateStart = 0
        var i = 0
        // Substitute each %s with the next argument
        while (i < values.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[i])
            // Skips the two placeholder characters so the next search starts after them.
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template.length)
        // Append any arguments left over to the end of the string
        if (i < values.size) {
            builder.append(" [")
            builder.append(values[i])
            for (j in i + 1 until values.size) {
                builder.append(", ")
                builder.append(values[j])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Gives the exception to every CoroutineExceptionHandler found through ServiceLoader, then to
     * the current thread's uncaught exception handler, in that order.
     */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in java.util.ServiceLoader.load(kotlinx.coroutines.CoroutineExceptionHandler::class.java, kotlinx.coroutines.CoroutineExceptionHandler::class.java.classLoader)) {
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                // A handler that throws does not stop the loop: its failure is wrapped, with the
                // original attached as suppressed, and reported to the thread's handler.
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) }
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(thread, wrapped)
            }
        }
        try {
            // Attaches the context's text as a suppressed exception so the report shows it; a
            // failure here is ignored.
            exception.addSuppressed(RuntimeException(context.toString()))
        } catch (t: Throwable) {
        }
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    /**
     * ViewPager2's first child is taken as its RecyclerView; if it is not one, or anything throws,
     * nothing changes.
     */
    fun disableOverScroll(pager: ViewPager2?) {
        if (pager == null) {
            return
        }
        try {
            val recyclerView = pager.getChildAt(0) as? RecyclerView
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: Throwable) {
        }
    }

    /**
     * Writes the text as UTF-8 to parse/<current millis>.txt under the cache path; two calls in
     * the same millisecond share a file name, and the later write replaces the earlier. Any
     * failure is discarded.
     */
    fun saveParseData(context: Context, data: String) {
        try {
            val basePath = AbstractEncoder.getCacheDirPath(context)
            val separator = File.separator
            val dirPath = basePath + separator + "parse"
            val dir = File(dirPath)
            // mkdirs also runs when the path exists as a plain file; it then fails, and the file
            // open below throws and is caught.
            if (!dir.exists() || !dir.isDirectory) {
                File(dirPath).mkdirs()
            }
            val fileName = System.currentTimeMillis().toString()
            val filePath = dirPath + separator + fileName + ".txt"
            val stream = FileOutputStream(filePath)
            stream.write(data.toByteArray(Charsets.UTF_8))
            stream.flush()
            stream.close()
        } catch (e: Throwable) {
        }
    }

    /**
     * A null value counts as hash 0, which scrambleHash leaves at 0.
     */
    fun scrambledHashOf(value: Any?): Int {
        return scrambleHash(value?.hashCode() ?: 0)
    }

    /**
     * Debug aid: keeps a raw server answer (a page or JSON a parser was given) through
     * [saveParseData]; nothing is written without a context or text.
     */
    @JvmStatic
    fun writeDebugDump(context: Context?, text: String?) {
        if (context == null || text == null) return
        saveParseData(context, text)
    }
}

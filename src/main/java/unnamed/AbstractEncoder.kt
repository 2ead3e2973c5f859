/*
 * Collects helpers that Android callers reach as static methods. They cover file checks, renaming,
 * and size and speed formatting, plus nullable Parcel fields, routing of stream errors to a global
 * handler, a structural hash of serialization descriptors, browser history and bookmark storage,
 * bitmap blurring, and splitting a command line into FFmpeg arguments. The database helpers all
 * take the CommonUtils3 class lock and call CommonUtils3.initAdSdk before touching adManager, so
 * their reads and writes never interleave. scaleAndBlur shrinks a bitmap and hands it to
 * blurInPlace; when RenderScript throws it blurs in software, then scales the result back up. Only
 * errorHandler and cachedFrame keep state between calls.
 */
package unnamed
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy as ValueSerializer

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.view.View
import androidx.core.util.Pair
import androidx.exifinterface.media.ExifInterface
import app.audioplayer.MainActivity
import app.base.MediaPermissionActivity
import app.browser.BrowserBookmark
import app.browser.BrowserHistory
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.Level
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.MissingBackpressureException
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.io.File
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.Volatile
import kotlinx.serialization.SerializationException

/**
 * The class declares no instance members; every helper lives in the companion with JvmStatic, so
 * Java code calls them as static methods on AbstractEncoder.
 */
abstract class AbstractEncoder {
    companion object {

        /**
         * reportError reads this once into a local, so one call sees a single handler even if
         * another thread swaps it; null sends errors straight to the thread's uncaught-exception
         * handler.
         */
        @Volatile
        @JvmField
        var errorHandler: MultiTypeDispatcher? = null

        /**
         * Held softly so the activity can still be collected under memory pressure; setCachedFrame
         * clears the old reference before storing a new one.
         */
        @JvmField
        var cachedFrame: SoftReference<MainActivity>? = null

        @JvmField
        val nullMarker = NamedSymbol("NULL")


        /**
         * True for an empty path and for anything that is not an existing regular file, so a
         * directory path also counts as invalid.
         */
        @JvmStatic
        fun isInvalidFilePath(filePath: String?): Boolean {
            if (MediaUtils.isEmpty(filePath)) {
                return true
            }
            val file = File(filePath!!)
            return isMissingFile(file)
        }


        /**
         * Computes bytes per second from a byte count and a time in milliseconds; a timeMills of 0
         * makes BigDecimal.divide throw ArithmeticException.
         */
        @JvmStatic
        fun formatSpeed(fileLength: Long, timeMills: Long): String {
            // Example: 5242880 bytes in 2000 ms is 2621.44 bytes per ms at eight decimals, times
            // 1000 gives 2621440 B/s.
            var speed = BigDecimal(fileLength).divide(
                BigDecimal(timeMills),
                8,
                RoundingMode.HALF_UP).multiply(BigDecimal(1000))
            // The Double copy serves only the threshold tests; the returned text is built from the
            // BigDecimal.
            var speedValue = speed.toString().toDouble()
            return when {
                // Continuing the example, 2621440 is at least 1048576, so it becomes 2621440 /
                // 1048576 = 2.50 and the result is "2.50MB/s".
                speedValue >= 1048576 -> {
                    speed = speed.divide(BigDecimal(1048576), 2, RoundingMode.HALF_UP)
                    "${speed}MB" + "/s"
                }
                speedValue >= 1024 -> {
                    speed = speed.divide(BigDecimal(1024), 2, RoundingMode.HALF_UP)
                    "${speed}KB" + "/s"
                }
                else -> {
                    // Rates below 1024 B/s are reported in KB as well, so 512 B/s prints as
                    // "0.50KB/s".
                    speed = speed.divide(BigDecimal(1024), 2, RoundingMode.HALF_UP)
                    "${speed}KB" + "/s"
                }
            }

        }

        /**
         * @param distName 目标文件名称
         */
        @JvmStatic
        fun renameFile(filePath: String?, distName: String?): String {
            // Returns the new absolute path on success and "" on every failure: an empty source or
            // target, a source that is not an existing regular file, a target that is already an
            // existing file, or File.renameTo returning false.
            if (TextUtils.isEmpty(filePath)) {
                return ""
            }
            if (TextUtils.isEmpty(distName)) {
                return ""
            }
            val srcFile = File(filePath!!)
            if (srcFile.exists() == false || srcFile.isFile == false) {
                return ""
            }
            val dstFile = File(distName!!)
            // An existing directory at the target does not stop the attempt; only an existing
            // regular file does.
            if (dstFile.exists() == true && dstFile.isFile == true) {
                return ""
            }
            val result = srcFile.renameTo(dstFile)
            return if (result == true) dstFile.absolutePath else ""
        }


        /**
         * Gives "" for an empty path, otherwise the last path segment, e.g. "/music/a/b.mp3" gives
         * "b.mp3".
         */
        @JvmStatic
        fun getFileName(filePath: String?): String {
            return if (MediaUtils.isEmpty(filePath)) {
                ""
            } else getFileNameSafe(File(filePath!!))
        }

        /**
         * Writes a presence flag first: 1 followed by the object's own fields, or 0 alone.
         * readNullableParcelable must read at the same position to keep the parcel aligned.
         */
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, value: Parcelable?, flags: Int) {
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }


        /**
         * Checks only the first size slots, so later nulls pass; the message names the first null
         * index, and a size above elements.size throws ArrayIndexOutOfBoundsException instead.
         */
        @JvmStatic
        fun checkElementsNotNull(size: Int, elements: Array<Any?>) {
            for (i in 0 until size) {
                if (elements[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }


        /**
         * Delivers an error that no subscriber can take, first to errorHandler, otherwise to the
         * current thread's uncaught-exception handler.
         */
        @JvmStatic
        fun reportError(error: Throwable?) {
            val handler = errorHandler
            // A null argument becomes a NullPointerException with a fixed message; because error
            // is null, it is never wrapped.
            var ex: Throwable = error ?: ExceptionHelper.createNullPointerException("onError called with a null Throwable.")
            // Types in this list pass through unchanged; anything else, such as an IOException, is
            // wrapped in UndeliverableException before delivery.
            if (error != null && ex !is OnErrorNotImplementedException && ex !is MissingBackpressureException
                    && ex !is IllegalStateException && ex !is NullPointerException
                    && ex !is IllegalArgumentException && ex !is CompositeException) {
                ex = UndeliverableException(ex)
            }

            if (handler != null) {
                try {
                    // A handler that returns normally ends the call here.
                    handler.accept(ex)
                    return
                } catch (pluginException: Throwable) {
                    pluginException.printStackTrace()
                    val thread = Thread.currentThread()
                    val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
                    uncaughtExceptionHandler.uncaughtException(thread, pluginException)
                }
            }

            // Reached when there is no handler or after a handler has thrown.
            ex.printStackTrace()
            val thread = Thread.currentThread()
            val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
            uncaughtExceptionHandler.uncaughtException(thread, ex)
        }


        /**
         * Hashes the descriptor's serial name, its type-parameter descriptors, and the serial
         * names and kinds of its direct element descriptors in element order. Two descriptors that
         * match name for name and kind for kind at each position hash alike.
         */
        @JvmStatic
        fun typeHashCode(desc: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
            // contentHashCode hashes typeParams element by element, so two distinct arrays holding
            // equal descriptors give the same value.
            val typeName = 31 * desc.serialName.hashCode() + typeParams.contentHashCode()
            var namesHash = 1
            val elementHashCodes = List(desc.elementsCount) { desc.getElementDescriptor(it) }
            for (elementName in elementHashCodes.map { it.serialName }) {
                namesHash = 31 * namesHash + elementName.hashCode()
            }
            var kindsHash = 1
            val elementHashKinds = List(desc.elementsCount) { desc.getElementDescriptor(it) }
            for (elementKind in elementHashKinds.map { it.kind }) {
                kindsHash = 31 * kindsHash + elementKind.hashCode()
            }
            // Parts are mixed as (31 * typeName + namesHash) * 31 + kindsHash, with Int overflow
            // wrapping silently.
            return (31 * typeName + namesHash) * 31 + kindsHash
        }


        /**
         * Returns a fresh ArrayList copy of all history rows, so callers can change it without
         * affecting the DAO's result.
         */
        @JvmStatic
        fun getAllRecords(): ArrayList<BrowserHistory> {
            var browserHistories = ArrayList<BrowserHistory>()
            // This is the same lock every history and bookmark helper here takes, so this query
            // never runs during their transactions.
            synchronized(CommonUtils3::class.java) {
                CommonUtils3.initAdSdk()
                browserHistories = ArrayList<BrowserHistory>(CommonUtils3.adManager!!.historyDao().queryAllHistory())
            }

            return browserHistories
        }


        /**
         * Opens this app's system details screen in a new task. Returns false for a null activity
         * or when startActivity throws, and true once startActivity returns.
         */
        @JvmStatic
        fun openAppSettings(hi: MediaPermissionActivity?): Boolean {
            if (hi == null) {
                return false
            }

            var flag = false

            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The "package" scheme with the app's own package name selects whose settings
                // screen opens.
                val uri = Uri.fromParts("package", hi.getPackageName(), null)
                intent.data = uri
                hi.startActivity(intent)
                flag = true

            } catch (e: Exception) {

            }


            return flag
        }


        /**
         * Zero or negative lengths give "0KB"; otherwise the largest unit from KB to GB whose
         * threshold is reached is used, rounded half up to two decimals.
         */
        @JvmStatic
        fun formatByteSize(fileLength: Long): String {
            if (fileLength <= 0L) {
                return "0KB"
            }
            val fileSize: BigDecimal
            val fileSize2: BigDecimal
            val fileSize3: BigDecimal
            // Example: 1536 bytes is below 1048576, so it falls to the KB branch and gives
            // "1.50KB"; exactly 1073741824 gives "1.00GB".
            return if (fileLength >= 1073741824L) {
                fileSize3 = BigDecimal(fileLength)
                fileSize3.divide(BigDecimal(1073741824L), 2, RoundingMode.HALF_UP).toString() + "GB"
            } else if (fileLength >= 1048576L) {
                fileSize2 = BigDecimal(fileLength)
                fileSize2.divide(BigDecimal(1048576L), 2, RoundingMode.HALF_UP).toString() + "MB"
            } else {
                fileSize = BigDecimal(fileLength)
                fileSize.divide(BigDecimal(1024), 2, RoundingMode.HALF_UP).toString() + "KB"
            }
        }


        /**
         * Returns -1 for an empty path, a missing path or a directory, so a real empty file, which
         * returns 0, stays distinguishable from failure.
         */
        @JvmStatic
        fun getFileSize(filePath: String?): Long {
            if (TextUtils.isEmpty(filePath)) {
                return -1
            }
            val file = File(filePath!!)
            return if (file.exists() && file.isFile) {
                file.length()
            } else -1
        }


        /**
         * True for a missing path and also for a path that names a directory.
         */
        @JvmStatic
        fun isMissingFile(srcFile: File): Boolean {
            return srcFile.exists() == false || srcFile.isFile == false
        }


        /**
         * Blurs a downscaled copy and scales it back, so the fixed radius of 25 spans scale times
         * as many output pixels. Integer division gives 0 when options.width or options.height is
         * below options.scale, and the method then returns null; width 1080 at scale 8 gives 135.
         */
        @JvmStatic
        fun scaleAndBlur(context: Context, source: Bitmap, options: BlurOptions): Bitmap? {
            val width = options.width / options.scale
            val height = options.height / options.scale

            if (width == 0 || height == 0) {
                return null
            }


            val input = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The canvas is scaled by 1/scale, so drawing the full-size source at 0,0 fills the
            // small bitmap; source pixels beyond options.width by options.height are clipped.
            val canvas = Canvas(input)
            canvas.scale(1 / options.scale.toFloat(), 1 / options.scale.toFloat())
            val paint = Paint()
            paint.flags = Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG
            paint.colorFilter = PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
            canvas.drawBitmap(source, 0f, 0f, paint)


            // Only RSRuntimeException from blurInPlace triggers the fallback; any other exception
            // leaves this method.
            try {
                blurInPlace(context, input)

            } catch (e: RSRuntimeException) {
                // RenderScript unavailable: fall back to a software stack blur with radius 25

                val w = input.width
                val h = input.height
                // The fallback blurs in two passes: a horizontal pass writes channel values into
                // r, g and b, then a vertical pass reads them and writes the result back into pix.
                val pix = IntArray(w * h)
                input.getPixels(pix, 0, w, 0, 0, w, h)

                val wm = w - 1
                val hm = h - 1
                var wh = w * h
                // The kernel is 25 pixels each side plus the centre, giving 51 slots in the
                // circular stack.
                val div = 25 + 25 + 1

                val r = IntArray(wh)
                val g = IntArray(wh)
                val b = IntArray(wh)
                var rSum: Int
                var gSum: Int
                var bSum: Int
                var x: Int
                var y: Int
                var i: Int
                var p: Int
                var yp = 0
                var yi = 0
                val vmin = IntArray(Math.max(w, h))

                // Weights rise from 1 to 26 and fall back, summing to 26 * 26 = 676. dv maps a
                // weighted sum to its average, e.g. all 255 gives 255 * 676, which maps back to
                // 255. Its 256 * 676 entries cover the largest possible sum.
                var divSum = div + 1 shr 1
                divSum *= divSum
                var dv = IntArray(256 * divSum)
                for (i in 0 until 256 * divSum) {
                    dv[i] = (i / divSum)
                }

                val stack = Array(div) { IntArray(3) }
                var stackpointer: Int
                var stackstart: Int
                var sir: IntArray
                var rbs: Int
                val r1 = 25 + 1
                var routsum: Int
                var goutsum: Int
                var boutsum: Int
                var rinsum: Int
                var ginsum: Int
                var binsum: Int

                // Horizontal pass, one row per iteration; yi walks pixels in row-major order and
                // yp marks the start of the current row.
                y = 0
                while (y < h) {
                    rbs = 0
                    bSum = rbs
                    gSum = bSum
                    rSum = gSum
                    boutsum = rSum
                    goutsum = boutsum
                    routsum = goutsum
                    binsum = routsum
                    ginsum = binsum
                    rinsum = ginsum
                    // Seeds the stack with pixels at offsets -25 to 25, weighted 26 - |i|; min and
                    // max clamp the column, so the edge pixel repeats beyond the border.
                    i = -25
                    while (i <= 25) {
                        p = pix[yi + Math.min(wm, Math.max(i, 0))]
                        sir = stack[i + 25]
                        sir[0] = p and 0xff0000 shr 16
                        sir[1] = p and 0x00ff00 shr 8
                        sir[2] = p and 0x0000ff
                        rbs = r1 - Math.abs(i)
                        rSum += sir[0] * rbs
                        gSum += sir[1] * rbs
                        bSum += sir[2] * rbs
                        // rinsum holds the right half, whose weights grow as the window moves;
                        // routsum holds the left half including the centre, whose weights shrink.
                        if (i > 0) {
                            rinsum += sir[0]
                            ginsum += sir[1]
                            binsum += sir[2]
                        } else {
                            routsum += sir[0]
                            goutsum += sir[1]
                            boutsum += sir[2]
                        }
                        ++i
                    }
                    stackpointer = 25

                    x = 0
                    while (x < w) {

                        // The current weighted sums, divided through dv, give the blurred colour;
                        // alpha is not carried in r, g or b.
                        r[yi] = dv[rSum]
                        g[yi] = dv[gSum]
                        b[yi] = dv[bSum]

                        rSum -= routsum
                        gSum -= goutsum
                        bSum -= boutsum

                        // stackstart is stackpointer - 25 modulo 51, the oldest slot; it leaves
                        // the window and is reused for the incoming pixel.
                        stackstart = stackpointer - 25 + div
                        sir = stack[stackstart % div]

                        routsum -= sir[0]
                        goutsum -= sir[1]
                        boutsum -= sir[2]

                        // The incoming column, x + 26 clamped to the last column, is the same for
                        // every row, so it is computed on the first row only and reused.
                        if (y == 0) {
                            vmin[x] = Math.min(x + 25 + 1, wm)
                        }
                        p = pix[yp + vmin[x]]

                        sir[0] = p and 0xff0000 shr 16
                        sir[1] = p and 0x00ff00 shr 8
                        sir[2] = p and 0x0000ff

                        rinsum += sir[0]
                        ginsum += sir[1]
                        binsum += sir[2]

                        rSum += rinsum
                        gSum += ginsum
                        bSum += binsum

                        // Advances the centre; the slot that becomes the centre moves from the
                        // incoming sums to the outgoing sums.
                        stackpointer = (stackpointer + 1) % div
                        sir = stack[stackpointer % div]

                        routsum += sir[0]
                        goutsum += sir[1]
                        boutsum += sir[2]

                        rinsum -= sir[0]
                        ginsum -= sir[1]
                        binsum -= sir[2]

                        ++yi
                        ++x
                    }
                    yp += w
                    ++y
                }

                // Vertical pass, one column per iteration, reading the horizontally blurred
                // channels.
                x = 0
                while (x < w) {
                    rbs = 0
                    bSum = rbs
                    gSum = bSum
                    rSum = gSum
                    boutsum = rSum
                    goutsum = boutsum
                    routsum = goutsum
                    binsum = routsum
                    ginsum = binsum
                    rinsum = ginsum
                    // yp starts 25 rows above the top, and max(0, yp) clamps it to row 0, so the
                    // top row repeats upward.
                    yp = -25 * w
                    i = -25
                    while (i <= 25) {
                        yi = Math.max(0, yp) + x
                        sir = stack[i + 25]

                        sir[0] = r[yi]
                        sir[1] = g[yi]
                        sir[2] = b[yi]

                        rbs = r1 - Math.abs(i)

                        rSum += r[yi] * rbs
                        gSum += g[yi] * rbs
                        bSum += b[yi] * rbs

                        if (i > 0) {
                            rinsum += sir[0]
                            ginsum += sir[1]
                            binsum += sir[2]
                        } else {
                            routsum += sir[0]
                            goutsum += sir[1]
                            boutsum += sir[2]
                        }

                        // yp stops advancing at the last row, so in images shorter than 26 rows
                        // the bottom row repeats in the seed.
                        if (i < hm) {
                            yp += w
                        }
                        ++i
                    }
                    yi = x
                    stackpointer = 25
                    y = 0
                    while (y < h) {

                        // The mask keeps pix's original alpha byte and replaces only the colour
                        // bytes.
                        pix[yi] = pix[yi] and -0x1000000 or (dv[rSum] shl 16) or (dv[gSum] shl 8) or dv[bSum]

                        rSum -= routsum
                        gSum -= goutsum
                        bSum -= boutsum

                        stackstart = stackpointer - 25 + div
                        sir = stack[stackstart % div]

                        routsum -= sir[0]
                        goutsum -= sir[1]
                        boutsum -= sir[2]

                        // vmin is reused from the horizontal pass. Here it holds the row offset of
                        // y + 26, clamped to the last row, and is filled in the first column only;
                        // its size, max(w, h), fits both uses.
                        if (x == 0) {
                            vmin[y] = Math.min(y + r1, hm) * w
                        }
                        p = x + vmin[y]

                        sir[0] = r[p]
                        sir[1] = g[p]
                        sir[2] = b[p]

                        rinsum += sir[0]
                        ginsum += sir[1]
                        binsum += sir[2]

                        rSum += rinsum
                        gSum += ginsum
                        bSum += binsum

                        stackpointer = (stackpointer + 1) % div
                        sir = stack[stackpointer]

                        routsum += sir[0]
                        goutsum += sir[1]
                        boutsum += sir[2]

                        rinsum -= sir[0]
                        ginsum -= sir[1]
                        binsum -= sir[2]

                        yi += w
                        ++y
                    }
                    ++x
                }

                input.setPixels(pix, 0, w, 0, 0, w, h)
            }

            // At scale 1 the blurred bitmap is already full size. Otherwise the small copy is
            // scaled with filtering to options.width by options.height and then recycled, and only
            // the new bitmap is returned.
            return if (options.scale == 1) {
                input
            } else {
                Bitmap.createScaledBitmap(input, options.width, options.height, true).also {
                    input.recycle()
                }
            }
        }

        /**
         * Deletes the history row whose key is id; the BrowserHistory handed to the deletion
         * adapter carries only the id.
         */
        @JvmStatic
        fun deleteHistoryById(id: Long) {
            val browserHistory = BrowserHistory()
            browserHistory.setId(id)
            synchronized(CommonUtils3::class.java) {
                CommonUtils3.initAdSdk()


                val historyDao = CommonUtils3.adManager!!.historyDao()
                val __db = historyDao.primaryValue
                // setTransactionSuccessful is reached only when handle returns, and endTransaction
                // runs in finally either way, so a throwing delete ends an unmarked transaction.
                __db.assertNotSuspendingTransaction()
                __db.beginTransaction()
                try {
                    historyDao.deletionAdapter.handle(browserHistory)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }



            }
        }


        /**
         * Deletes only an existing regular file. Directories and empty paths are ignored, every
         * Throwable is swallowed, and the result of delete is not reported.
         */
        @JvmStatic
        fun deleteFileQuietly(filePath: String?) {
            try {
                if (TextUtils.isEmpty(filePath)) {
                    return
                }
                val file = File(filePath!!)
                if (file.exists() == true) {
                    if (file.isFile == true) {
                        file.delete()
                    }
                }
            } catch (e: Throwable) {

            }
        }


        /**
         * Returns a fresh copy of all bookmark rows, read under the shared lock.
         */
        @JvmStatic
        fun getAllEntries(): ArrayList<BrowserBookmark> {
            var browserBookmarks = ArrayList<BrowserBookmark>()
            synchronized(CommonUtils3::class.java) {
                CommonUtils3.initAdSdk()
                browserBookmarks = ArrayList<BrowserBookmark>(CommonUtils3.adManager!!.bookmarkDao().bookmarks)
            }


            return browserBookmarks
        }


        /**
         * Any Throwable while reading the name yields "" rather than propagating.
         */
        @JvmStatic
        fun getFileNameSafe(filePath: File): String {
            return try {
                filePath.name
            } catch (e: Throwable) {
                ""
            }
        }


        /**
         * Clears the previous reference before replacing it; null leaves cachedFrame null.
         */
        @JvmStatic
        fun setCachedFrame(frame: MainActivity?) {
            cachedFrame?.clear()
            cachedFrame = null
            if (frame == null) {
                return
            }

            cachedFrame = SoftReference<MainActivity>(frame)
        }


        /**
         * Applies RenderScript's intrinsic blur at radius 25, the top of its accepted range, and
         * copies the result back into the same bitmap. U8_4 means four 8-bit channels per pixel,
         * as in the ARGB_8888 bitmaps from scaleAndBlur. All objects are destroyed in finally, and
         * exceptions propagate, which scaleAndBlur relies on for its fallback.
         */
        @JvmStatic
        fun blurInPlace(mContext: Context, bitmap: Bitmap?) {
            var rs: RenderScript? = null
            var input: Allocation? = null
            var output: Allocation? = null
            var function: ScriptIntrinsicBlur? = null
            try {
                rs = RenderScript.create(mContext)
                rs.setMessageHandler(RenderScript.RSMessageHandler())
                input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                        Allocation.USAGE_SCRIPT)
                // The output takes the input's type, so copyTo writes into a bitmap of the same
                // size and format.
                output = Allocation.createTyped(rs, input.type)
                function = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                function.setInput(input)
                function.setRadius(25f)
                function.forEach(output)

                output.copyTo(bitmap)
            } finally {
                rs?.destroy()
                input?.destroy()
                output?.destroy()
                function?.destroy()
            }
        }


        /**
         * Prefers the external cache directory when external storage is mounted and the internal
         * one otherwise. Returns "" when the chosen directory is null, without falling back to the
         * other.
         */
        @JvmStatic
        fun getCacheDirPath(context: Context): String {
            val state = Environment.getExternalStorageState() ?: ""
            val file = if (state == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }
            return file?.absolutePath ?: ""
        }

        /**
         * Starts a "sync" process and returns without waiting for it; a failure to start it is
         * swallowed.
         */
        @JvmStatic
        fun syncFileSystem() {
            try {
                val cmds: String = "sync"
                Runtime.getRuntime().exec(cmds)
            } catch (e: Throwable) {
            }
        }


        /**
         * Skips null and already recycled bitmaps; a Throwable from recycle is swallowed.
         */
        @JvmStatic
        fun recycleBitmap(bitmap: Bitmap?) {
            if (bitmap == null) {
                return
            }
            try {
                if (bitmap.isRecycled == false) bitmap.recycle()
            } catch (ex: Throwable) {

            }
        }


        /**
         * Counterpart of writeNullableParcelable: any nonzero flag makes the creator read the
         * object from the following bytes, while 0 gives null with nothing more consumed.
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }


        /**
         * Reads only the header for width and height, then swaps them for EXIF 90 or 270 degree
         * rotations; e.g. a 4000 by 3000 file tagged ROTATE_90 gives (3000, 4000). Any Throwable
         * outside the EXIF read yields null.
         */
        @JvmStatic
        fun getImageSize(filePath: String): Pair<Int, Int>? {
            var result: Pair<Int, Int>? = null
            var bitmap: Bitmap? = null
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, decoding fills outWidth and outHeight without
                // allocating pixels.
                bitmap = BitmapFactory.decodeFile(filePath, options)
                var width = options.outWidth
                var height = options.outHeight

                var rotation: Int = ExifInterface.ORIENTATION_NORMAL
                // An unreadable EXIF block keeps ORIENTATION_NORMAL rather than failing the whole
                // call.
                try {
                    val exifInterface = ExifInterface(filePath)
                    rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                } catch (tr: Throwable) {

                }
                // 反转宽高
                if (rotation == ExifInterface.ORIENTATION_ROTATE_90 || rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                    val swap: Int
                    swap = width
                    width = height
                    height = swap
                }

                result = Pair.create(width, height)
            } catch (e: Throwable) {
                result = null
            }

            // Runs on success and failure alike; recycleBitmap ignores null.
            recycleBitmap(bitmap)

            return result
        }


        /**
         * Splits command into arguments, runs FFmpeg with them through
         * FFmpegKitConfig.ffmpegExecute, and returns the session. Example: -i 'my clip.mp4' -c
         * copy out.mp4 gives -i, my clip.mp4, -c, copy and out.mp4.
         */
        @JvmStatic
        fun parseCommand(command: String): FFmpegSession {
            val logLevel: Level = FFmpegKitConfig.getLogLevel()
            val argumentList: MutableList<String> = ArrayList()
            var currentArgument: StringBuilder? = StringBuilder()
            var previousToken: String? = null
            var insideQuotes = false
            var insideDoubleQuotes = false

            for (i in command.indices) {
                val currentChar = command[i]

                // A space outside quotes ends the current argument; runs of spaces add no empty
                // arguments, because an empty builder is never added.
                if (currentChar == ' ') {
                    if (insideQuotes || insideDoubleQuotes) {
                        currentArgument!!.append(currentChar)
                    } else if (currentArgument!!.length > 0) {
                        argumentList.add(currentArgument.toString())
                        currentArgument = StringBuilder()
                    }
                } else if (currentChar == '\'' && (previousToken == null || (previousToken != "\\"))) {

                    // COMPLETED OR A SEQUENCE CHARACTER
                    if (insideQuotes) {
                        // Unescaped quote marks are dropped. A quote preceded by a backslash is
                        // kept as an ordinary character, and so is the backslash. A pair of empty
                        // quotes adds nothing, so '' cannot yield an empty argument.
                        insideQuotes = false
                    } else if (insideDoubleQuotes) {
                        // INSIDE A DOUBLE QUOTE
                        currentArgument!!.append(currentChar)
                    } else {
                        insideQuotes = true
                    }
                } else if (currentChar == '"' && (previousToken == null || (previousToken != "\\"))) {

                    // COMPLETED OR A SEQUENCE CHARACTER
                    if (insideDoubleQuotes) {
                        // Inside double quotes a single quote is literal, and inside single quotes
                        // a double quote is literal.
                        insideDoubleQuotes = false
                    } else if (insideQuotes) {
                        // INSIDE A SINGLE QUOTE
                        currentArgument!!.append(currentChar)
                    } else {
                        insideDoubleQuotes = true
                    }
                } else {
                    currentArgument!!.append(currentChar)
                }
                // Only the one preceding character is remembered, so a doubled backslash before a
                // quote still escapes it.
                previousToken = (currentChar).toString()
            }

            // Flushes the last argument, which has no trailing space to end it; an unclosed quote
            // simply runs to the end of the command.
            if (currentArgument != null && currentArgument.length > 0) {
                argumentList.add(currentArgument.toString())
            }

            val argumentArray = argumentList.toTypedArray<String>()
            val ffmpegCommand: FFmpegSession = FFmpegSession(
                    argumentArray, FFmpegKitConfig.getLogRedirectionStrategy())
            FFmpegKitConfig.ffmpegExecute(ffmpegCommand)

            return ffmpegCommand
        }

        /**
         * Builds a BrowserBookmark from the arguments and inserts it through the bookmark DAO's
         * queue adapter, in a transaction under the shared lock.
         */
        @JvmStatic
        fun insertHistory(time: Long, url: String?, hostUrl: String?, title: String?) {
            val bookmark = BrowserBookmark()
            bookmark.setUrl(url)
            bookmark.setHostUrl(hostUrl)
            bookmark.setTitle(title)
            bookmark.setTime(time)
            synchronized(CommonUtils3::class.java) {
                CommonUtils3.initAdSdk()


                val bookmarkDao = CommonUtils3.adManager!!.bookmarkDao()
                val __db = bookmarkDao.source
                __db.assertNotSuspendingTransaction()
                __db.beginTransaction()
                try {
                    // The id returned by insertAndReturnId is discarded.
                    bookmarkDao.queue.insertAndReturnId(bookmark)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }

            }
        }

        /**
         * Applies the same checks as renameFile and returns the new absolute path, or "" on any
         * failure.
         */
        @JvmStatic
        fun renameFileChecked(filePath: String?, distName: String?): String {
            if (TextUtils.isEmpty(filePath)) {
                return ""
            }
            if (TextUtils.isEmpty(distName)) {
                return ""
            }
            val srcFile = File(filePath!!)
            if (srcFile.exists() == false || srcFile.isFile == false) {
                return ""
            }
            val dstFile = File(distName!!)
            if (dstFile.exists() == true && dstFile.isFile == true) {
                return ""
            }
            val result = srcFile.renameTo(dstFile)
            return if (result == true) dstFile.absolutePath else ""
        }

        /**
         * File-object counterpart of getFileSize: the length of an existing regular file,
         * otherwise -1.
         */
        @JvmStatic
        fun getFileLength(srcFile: File): Long {
            return if (srcFile.exists() && srcFile.isFile) {
                srcFile.length()
            } else -1
        }


        /**
         * Builds a BrowserHistory from the arguments and inserts it through the history DAO's
         * secondValue adapter, in a transaction under the shared lock; the new id is discarded.
         */
        @JvmStatic
        fun insertRecord(time: Long, url: String?, hostUrl: String?, title: String?) {
            val browserHistory = BrowserHistory()
            browserHistory.setUrl(url)
            browserHistory.setHostUrl(hostUrl)
            browserHistory.setTitle(title)
            browserHistory.setTime(time)
            synchronized(CommonUtils3::class.java) {
                CommonUtils3.initAdSdk()


                val historyDao = CommonUtils3.adManager!!.historyDao()
                val __db = historyDao.primaryValue
                __db.assertNotSuspendingTransaction()
                __db.beginTransaction()
                try {
                    historyDao.secondValue.insertAndReturnId(browserHistory)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }


            }
        }


        /**
         * Deletes the bookmark whose key is id, passing an object that carries only the id to the
         * bookmark DAO's data adapter inside a transaction.
         */
        @JvmStatic
        @JvmName("deleteRecordById")
        fun deleteRecordById(id: Long) {
            val browserBookmark = BrowserBookmark()
            browserBookmark.setId(id)
            synchronized(CommonUtils3::class.java) {
                CommonUtils3.initAdSdk()


                val bookmarkDao = CommonUtils3.adManager!!.bookmarkDao()
                val __db = bookmarkDao.source
                __db.assertNotSuspendingTransaction()
                __db.beginTransaction()
                try {
                    bookmarkDao.data.handle(browserBookmark)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }


            }
        }


        /**
         * Forwards to FFmpegKitConfig.nativeFFmpegCancel with 0 as its argument.
         */
        @JvmStatic
        @JvmName("cancelFFmpeg")
        fun cancelFFmpeg() {
            FFmpegKitConfig.nativeFFmpegCancel(0)
        }


        /**
         * Folds the high 32 bits into the low 32, the same mixing Long.hashCode uses; e.g.
         * 4294967297, with high half 1 and low half 1, gives 0.
         */
        @JvmStatic
        @JvmName("hashLong")
        fun hashLong(key: Long): Int {
            return (key xor (key ushr 32)).toInt()
        }


        /**
         * Gives the first reason the view would not be seen, or null. The order matters: a
         * detached view reports notAttached whatever its visibility. Only the view's own flags and
         * alpha are checked, not its parents'.
         */
        @JvmStatic
        @JvmName("getViewVisibilityReason")
        fun getViewVisibilityReason(view: View): String? = when {
            view.isAttachedToWindow == false -> "notAttached"
            view.visibility == View.GONE -> "viewGone"
            view.visibility == View.INVISIBLE -> "viewInvisible"
            view.visibility != View.VISIBLE -> "viewNotVisible"
            view.alpha == 0.0f -> "viewAlphaZero"
            else -> null
        }


        /** Low memory: drops the soft-held items of SoftValueCache and Glide's memory cache. */
        @JvmStatic
        fun trimCaches() {
            // Each value is cleared before the map is emptied; values that are not Reference
            // objects are skipped by the cast.
            synchronized(SoftValueCache.INSTANCE) {
                for (ref in SoftValueCache.cache.values) (ref as? java.lang.ref.Reference<*>)?.clear()
                SoftValueCache.cache.clear()
            }
            // With no app context the Glide step is skipped, but SoftValueCache has already been
            // emptied.
            val context = ContextHolder.getAppContext() ?: return
            // Glide clears its memory cache on the main thread only; the playlist and media tasks call this from workers.
            com.bumptech.glide.util.Util.postOnUiThread { com.bumptech.glide.Glide.get(context).clearMemory() }
        }

        /**
         * True only for a non-empty path naming an existing regular file; a directory gives false.
         */
        @JvmStatic
        @JvmName("isExistingFile")
        fun isExistingFile(filePath: String?): Boolean {
            if (MediaUtils.isEmpty(filePath)) {
                return false
            }
            val file = File(filePath!!)
            return file.exists() == true && file.isFile == true
        }

    }





}

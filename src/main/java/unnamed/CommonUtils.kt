/*
 * Groups unrelated helpers: SHA-1 and hex encoding, emulator, root and debugger checks packed into
 * bit flags, id and origin extraction from URLs, MediaStore video queries, WebView capture and
 * teardown, JSON and Parcel extensions, ffprobe-based video info, random numbers and memory
 * totals. sha1Hex feeds toHex, which reads HEX_DIGITS, and getDeviceRiskFlags calls isEmulator and
 * isRooted, which itself calls isEmulator. Many helpers catch failures and return an empty string,
 * null or 0 instead of throwing.
 */
@file:JvmName("CommonUtils")

package unnamed

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Debug
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import io.reactivex.rxjava3.internal.observers.BlockingObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.util.NotificationLite
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.Scanner
import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Pattern
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import org.json.JSONObject




@JvmField
val HEX_DIGITS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * The input is encoded with the platform default charset. If SHA-1 is unavailable it returns an
 * empty string, otherwise 40 lowercase hex characters.
 */
fun sha1Hex(input: String): String {
    val bytes = input.toByteArray(Charset.defaultCharset())
    var hex = ""
    val digest = try {
        MessageDigest.getInstance("SHA-1")
    } catch (e: NoSuchAlgorithmException) {
        return hex
    }
    digest.update(bytes)
    hex = toHex(digest.digest())
    return hex
}

/**
 * Bit 1 is emulator, bit 2 is rooted, and bit 4 is a debugger attached or awaited. For example, a
 * rooted device with a debugger attached gives 2 or 4 = 6.
 */
fun getDeviceRiskFlags(): Int {
    var flags = 0
    if (isEmulator()) flags = flags or 1
    if (isRooted()) flags = flags or 2
    if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) flags = flags or 4
    return flags
}

/**
 * Each byte becomes two characters, high nibble first. Masking with 0xFF before the shift stops
 * negative bytes from sign-extending: byte -1 gives "ff" and byte 10 gives "0a".
 */
fun toHex(data: ByteArray): String {
    val hex = CharArray(data.size * 2)
    for (i in data.indices) {
        val b = data[i]
        hex[i * 2] = HEX_DIGITS[(b.toInt() and 0xFF) ushr 4]
        hex[(i * 2) + 1] = HEX_DIGITS[b.toInt() and 0x0F]
    }
    return String(hex)
}


fun readStreamToString(inputStream: FileInputStream?): String {
    // The "\A" delimiter matches only at the start of input, so a single next() returns the whole
    // stream. An empty stream returns an empty string.
    val s = Scanner(inputStream).useDelimiter("\\A")
    return if (s.hasNext()) s.next() else ""
}

/**
 * Null is a no-op, and an IOException thrown by close is dropped.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (ignored: IOException) {
        }
    }
}

fun isEmulator(): Boolean {
    return (Build.PRODUCT.contains("sdk")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu"))
}

/**
 * The test-keys tag counts only off-emulator. Otherwise the result is true if Superuser.apk
 * exists, checked even on emulators, or, off-emulator only, if /system/xbin/su exists.
 */
fun isRooted(): Boolean {
    val emulator = isEmulator()
    val buildTags = Build.TAGS
    return if (!emulator && buildTags != null && buildTags.contains("test-keys")) true
    else File("/system/app/Superuser.apk").exists() || !emulator && File("/system/xbin/su").exists()
}



/**
 * Returns the scheme, the host passed through MediaUtils.toLowerCaseSafe, and "/", dropping port,
 * path and query. Any scheme other than https becomes http. A malformed URL or empty host yields
 * an empty string.
 */
fun extractOrigin(url: String): String {
    try {
        val host = URL(url).host ?: ""
        val host_final = MediaUtils.toLowerCaseSafe(host)
        if (TextUtils.isEmpty(host_final)) {
            return ""
        }
        return if (url.startsWith("https://")) {
            "https://${host_final}/"
        } else {
            "http://${host_final}/"
        }
    } catch (e: Throwable) {
        return ""
    }
}
/**
 * Unanchored find takes the first "tv/" anywhere, and group(0) is the whole match, so split
 * element 1 is the segment after it. For example, "x/tv/ABC/?u=1" splits to ["tv","ABC","?u=1"],
 * giving "ABC". For "tv/" the trailing empties are dropped, leaving ["tv"], so getOrElse gives "".
 */
fun extractTvId(url: String): String {
    var value = ""
    val m = Pattern.compile("tv/(.*)").matcher(url)
    if (m.find()) {
        val value2 = m.group(0)
        if (value2 != null && value2.length > 0 && value2.contains("/")) {
            value = value2.split("/").dropLastWhile { it.isEmpty() }.getOrElse(1) { "" }
        }
        if (value.length > 0 && value.contains("?")) {
            // This cuts a query glued to the id with no slash, so "ABC?u=1" becomes "ABC".
            value = value.split("?").dropLastWhile { it.isEmpty() }[0]
        }
    }
    return value.trim()
}

/**
 * Uses the same segment and query extraction as extractTvId, keyed on "reels/".
 */
fun extractReelsId(url: String): String {
    var value = ""
    val m = Pattern.compile("reels/(.*)").matcher(url)
    if (m.find()) {
        val value2 = m.group(0)
        if (value2 != null && value2.length > 0 && value2.contains("/")) {
            value = value2.split("/").dropLastWhile { it.isEmpty() }.getOrElse(1) { "" }
        }
        if (value.length > 0 && value.contains("?")) {
            value = value.split("?").dropLastWhile { it.isEmpty() }[0]
        }
    }
    return value.trim()
}

/**
 * "reel/" does not match inside "reels/", since an "s" follows "reel" there, so reels URLs fall
 * through to an empty string.
 */
fun extractReelShortId(url: String): String {
    var value = ""
    val m = Pattern.compile("reel/(.*)").matcher(url)
    if (m.find()) {
        val value2 = m.group(0)
        if (value2 != null && value2.length > 0 && value2.contains("/")) {
            value = value2.split("/").dropLastWhile { it.isEmpty() }.getOrElse(1) { "" }
        }
        if (value.length > 0 && value.contains("?")) {
            value = value.split("?").dropLastWhile { it.isEmpty() }[0]
        }
    }
    return value.trim()
}

/**
 * The unanchored "p/" also matches the end of other segments such as "group/", and find takes the
 * first occurrence.
 */
fun extractPostId(url: String): String {
    var value = ""
    val m = Pattern.compile("p/(.*)").matcher(url)
    if (m.find()) {
        val value2 = m.group(0)
        if (value2 != null && value2.length > 0 && value2.contains("/")) {
            value = value2.split("/").dropLastWhile { it.isEmpty() }.getOrElse(1) { "" }
        }
        if (value.length > 0 && value.contains("?")) {
            value = value.split("?").dropLastWhile { it.isEmpty() }[0]
        }
    }
    return value.trim()
}

/**
 * Rows come newest first and are parsed by VideoMediaUtils.readVideoCursor into result. A null
 * cursor gives an empty list. Query exceptions propagate because there is no catch, but the cursor
 * is still closed.
 */
fun queryVideoList(context: Context): ArrayList<MediaItem5> {
    val result = ArrayList<MediaItem5>()
    var cursor: Cursor? = null
    try {
        cursor = context.getContentResolver().query(
            VideoMediaUtils.getVideoContentUri(),
            arrayOf("_id", "_size", "width", "height", "_data", "_display_name", "mime_type", "duration", "date_added", "date_modified"),
            null as String?,
            null as Array<String?>?,
            "date_added DESC",
            null as CancellationSignal?
        )
        if (cursor != null) {
            VideoMediaUtils.readVideoCursor(cursor, result)
        }
    } finally {
        if (cursor != null) {
            try {
                cursor.close()
            } catch (e: Exception) {
            }

        }
    }
    return result
}

/**
 * The package comes from whichever package owns the app icon. It falls back to the context package
 * when there is no icon, when the icon is a framework ("android") resource, or when the lookup
 * fails. getIdentifier returns 0 if the resource is not found.
 */
fun getResourceIdentifier(context: Context, resourceName: String, resourceType: String): Int {
    var packageName: String
    val resources = context.getResources()
    val info = context.getApplicationContext().getApplicationInfo()
    if (info.icon > 0) {
        try {
            packageName = context.getResources().getResourcePackageName(info.icon)
            if ("android" == packageName) {
                packageName = context.getPackageName()
            }
        } catch (ignored: Resources.NotFoundException) {
            packageName = context.getPackageName()
        }

    } else {
        packageName = context.getPackageName()
    }
    return resources.getIdentifier(resourceName, resourceType, packageName)
}

/**
 * Returns null for a null WebView or a null picture. If drawing throws after the bitmap is
 * created, that bitmap is still returned.
 */
fun captureWebViewBitmap(context: Context, webView: WebView?): Bitmap? {
    var bmp: Bitmap? = null
    if (webView == null) {
        return null
    }
    try {
        val w = context.getResources().getDisplayMetrics().widthPixels
        // The height is the width scaled by 1/1.05333, so a width of 1080 gives 1025.
        val h = ((1.0f * w) / 1.05333f).toInt()
        val picture = webView.capturePicture() ?: return null
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        picture.draw(Canvas(bmp))
    } catch (throwable: Throwable) {
    }
    return bmp
}

/**
 * The WebView is detached from its parent before it is cleared and destroyed. A failure in any
 * unguarded step silently skips the remaining steps, but the two client resets are caught
 * separately so their failure does not skip destroy.
 */
fun destroyWebView(webView: WebView?) {
    if (webView == null) {
        return
    }
    try {
        val parent = webView.getParent()
        if (parent != null && parent is ViewGroup) {
            (parent as ViewGroup).removeView(webView)
        }
        webView.clearHistory()
        webView.loadUrl("about:blank")
        webView.stopLoading()
        try {
            webView.setWebViewClient(null)
        } catch (e0: Throwable) {
        }

        try {
            webView.setWebChromeClient(null)
        } catch (e1: Throwable) {
        }

        webView.destroy()
    } catch (ignored: Throwable) {
    }
}

/**
 * A null value becomes a JSON null literal rather than a missing key; the Int and Boolean variants
 * below behave the same way.
 */
fun kotlinx.serialization.json.JsonObjectBuilder.putString(key: String, value: String?) {
    put(key, kotlinx.serialization.json.JsonPrimitive(value))
}

fun kotlinx.serialization.json.JsonObjectBuilder.putInteger(key: String, value: Int?) {
    put(key, kotlinx.serialization.json.JsonPrimitive(value))
}

fun kotlinx.serialization.json.JsonObjectBuilder.putBoolean(key: String, value: Boolean?) {
    put(key, kotlinx.serialization.json.JsonPrimitive(value))
}

/**
 * The int marker, 1 or 0, must be read back by readNullableParcelable at the same position in the
 * parcel.
 */
fun Parcel.writeNullableBundle(value: Bundle?, flags: Int) {
    if (value != null) {
        writeInt(1)
        value.writeToParcel(this, flags)
    } else {
        writeInt(0)
    }
}

fun <T> Parcel.readNullableParcelable(creator: Parcelable.Creator<T>): T? {
    // Any non-zero marker means a value follows.
    if (readInt() != 0) {
        return creator.createFromParcel(this)
    }
    return null
}

/**
 * Returns null if probing, parsing or the size lookup throws, including a non-numeric duration.
 * Both exit paths call cancelFFmpeg.
 */
fun buildVideoInfo(path: String): VideoInfo4? {
    val duration: Double
    val fileSize: Long
    val item: VideoInfo4
    try {

        val probe = MediaUtils.getFFprobe(path).information as JSONObject
        Objects.toString(probe)
        if (DisplayUtils.isDebugBuild()) {
            AppUtils.writeDebugDump(ContextHolder.getAppContext(), probe.toString())
        }
        val format = probe.optJSONObject("format")
        var durationStr = format?.optString("duration")
        // A missing format object or duration field falls back to "0".
        if (durationStr == null) durationStr = "0"
        val safeDuration = MediaUtils.isEmpty(durationStr)
        // ffprobe reports seconds, so "12.5" becomes 12500.0 milliseconds.
        duration = (if (safeDuration) "0" else durationStr).toDouble() * 1000
        fileSize = AbstractEncoder.getFileSize(path)
        item = VideoInfo4()
        item.thumbnail = ""
        item.title = ""
        item.uiDesDuration = ""
        item.uiDesLength = ""
    } catch (ff: Throwable) {
        AbstractEncoder.cancelFFmpeg()
        return null
    }
    try {
        item.duration = duration
        item.length = fileSize
        item.thumbnail = ""
        item.title = AbstractEncoder.getFileName(path)
        // toLong truncates fractional milliseconds before formatting.
        item.uiDesDuration = MediaUtils2.formatDurationCompact(duration.toLong())
        item.uiDesLength = AbstractEncoder.formatByteSize(fileSize)
    } catch (ff: Throwable) {
        // the partly filled item is still returned
    }
    AbstractEncoder.cancelFFmpeg()
    return item
}


/**
 * The result is in [0, max). A max of 0 or less makes nextInt throw, which is logged and returns
 * 0.
 */
fun randomInt(max: Int): Int {
    try {
        return java.util.Random().nextInt(max)
    } catch (e: Throwable) {
        Analytics.logError(e)
        return 0
    }
}




@Synchronized
fun getTotalMemory(context: Context): Long {
    val mi = ActivityManager.MemoryInfo()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    activityManager.getMemoryInfo(mi)
    return mi.totalMem
}






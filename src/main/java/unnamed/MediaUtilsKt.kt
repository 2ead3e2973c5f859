/*
 * Collects top-level helpers for an Android media app: clipboard reading, a process-wide
 * application context, sharing image and video files through a chooser, resolving file paths to
 * content URIs, local broadcasts, grouping media items under date headers and small integer
 * utilities for width-packed bucket tables. Each share function builds a SEND intent, gets a URI
 * from one of the URI helpers below and starts the chooser only after isIntentResolvable finds a
 * handler. The context lives in a SoftReference kept in ContextHolder, written by initContext and
 * read by getAppContext under the same lock. The clipboard, share, URL and rating helpers catch
 * every Throwable and report failure as an empty string or false.
 */
@file:JvmName("MediaUtilsKt")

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
 * Delegates to ContextHolder.contextRef; being a SoftReference, the collector may clear it under
 * memory pressure, so readers must null-check get().
 */
var contextRef: SoftReference<Context>?
    get() = ContextHolder.contextRef
    set(value) { ContextHolder.contextRef = value }

@JvmField
val NONE = NamedSymbol("NONE")

@JvmField
val PENDING = NamedSymbol("PENDING")

// Keeps the bits of value outside mask and takes the bits inside mask from bits.
fun maskCombine(value: Int, bits: Int, mask: Int): Int {
    // Example: value 0b1010, bits 0b0101, mask 0b0011 gives (1010 and 1100) or (0101 and 0011) =
    // 1000 or 0001 = 0b1001.
    return (value and mask.inv()) or (bits and mask)
}


/**
 * Returns the first clip item's text only when the primary clip advertises plain text or HTML; no
 * clipboard service, no clip, another MIME type or any exception all yield "".
 */
fun getClipboardText(activity: FragmentActivity): String {
    try {
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                ?: return ""
        if (clipboardManager.hasPrimaryClip() == false) return ""
        val clipDescription = clipboardManager.primaryClipDescription
        if (clipDescription != null) {
            for (i in 0 until clipDescription.mimeTypeCount) {
                val mimeType = clipDescription.getMimeType(i)
            }
            val hasPlainText = clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
            val hasHtmlText = clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)
            if (hasPlainText == false && hasHtmlText == false) return ""
            // Checking itemCount first keeps getItemAt(0) from being called on an empty clip.
            if (clipboardManager.primaryClip!!.itemCount > 0) {
                val text: CharSequence? = clipboardManager.primaryClip!!.getItemAt(0).text
                return text.toString()
            }
        }
    } catch (ex: Throwable) {
    }
    return ""
}


// Bucket tables are stored in the narrowest array type that fits their size.
fun tableGet(index: Int, table: Any?): Int {
    if (table is ByteArray) {
        // Bytes are signed, so a stored 200 reads back as -56; masking with 0xff restores 200, and
        // 0xffff does the same for shorts up to 65535.
        return table[index].toInt() and 0xff
    }
    if (table is ShortArray) {
        return table[index].toInt() and 0xffff
    }
    return (table as IntArray)[index]
}

fun createTable(buckets: Int): Any {
    // highestOneBit equals the input only for powers of two, so 96 (highest bit 64) is rejected
    // while 64 passes.
    if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
        throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $buckets")
    }
    // The array type depends only on the bucket count: 256 gives a ByteArray, 512 a ShortArray,
    // 131072 an IntArray; tableGet and tableSet branch on that same runtime type.
    if (buckets <= 256) {
        return ByteArray(buckets)
    }
    if (buckets <= 65536) {
        return ShortArray(buckets)
    }
    return IntArray(buckets)
}

fun sendRefreshBroadcast(ctx: Context) {
    // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
    // process for this exact action string.
    val intent = Intent("zm07cnvjdaskfqowehf")
    LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
}

@Synchronized
fun initContext(hl: BaseActivity) {
    val ref = contextRef
    // A fresh context is needed when nothing was stored yet or the soft reference was cleared.
    var needInit = ref == null || ref.get() == null

    if (!needInit) {
        try {
            val context = contextRef!!.get()!!
            // Probing the stored context with getApplicationInfo: any exception, such as
            // NameNotFoundException, marks it as unusable and forces replacement.
            val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            needInit = ai == null
        } catch (ex: Throwable) {
            needInit = true
        }
    }
    if (needInit) {
        // The application context is stored instead of the activity so the reference does not keep
        // the activity alive.
        contextRef = SoftReference(hl.applicationContext)
    }
}



@Synchronized
fun getAppContext(): Context? = contextRef?.get()

/**
 * True when at least one activity matches the intent with MATCH_DEFAULT_ONLY; a null context or
 * any exception from the package manager gives false.
 */
fun isIntentResolvable(ctx: Context?, intent: Intent): Boolean {
    if (ctx == null) return false
    try {
        val pm = ctx.packageManager
        val resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in resolveInfoList) {
            val packageName = info.activityInfo.packageName
        }
        return resolveInfoList.size > 0
    } catch (ex: Throwable) {
    }
    return false
}

/**
 * Tests run in fixed order and the first match wins, returning a short lowercase site tag; a link
 * matching none of them, including an empty one, returns "".
 */
fun getSourceSite(videoLink: String): String {
    if (MimeUtils.isTikTokUrl(videoLink)) {
        return "tiktok"
    } else if (MimeUtils.isPornhubUrl(videoLink)) {
        return "pornhub"
    } else if (MimeUtils.isXvideosUrl(videoLink)) {
        return "xvideos"
    } else if (TextUtils.isEmpty(videoLink) == false && (videoLink.startsWith("https://twitter.com")
                || videoLink.startsWith("https://x.com"))
    ) {
        return "twitter"
    }
    if (MediaUtils.isEmpty(videoLink) == false) {
        // A link counts as this tag when it starts with any prefix listed in
        // ApiConfig.PEERTUBE_HOST_ARRAY.
        for (prefix in ApiConfig.PEERTUBE_HOST_ARRAY) {
            if (videoLink.startsWith(prefix)) {
                return "peertube"
            }
        }
    }
    if (MimeUtils.isSnapchatUrl(videoLink)) {
        return "snapchat"
    } else if (MimeUtils.isInstagramUrl(videoLink)) {
        return "instagram"
    }
    return ""
}

/**
 * The entry is narrowed to the array's width, so it must fit the type createTable picked: storing
 * 300 in a ByteArray keeps only the low 8 bits and tableGet then returns 44.
 */
fun tableSet(index: Int, entry: Int, table: Any?) {
    if (table is ByteArray) {
        table[index] = entry.toByte()
    } else if (table is ShortArray) {
        table[index] = entry.toShort()
    } else {
        (table as IntArray)[index] = entry
    }
}



fun checkedAdd(a: Int, b: Int): Int {
    // Adding as Long keeps the exact sum; for Int.MAX_VALUE + 1 the Long is 2147483648, toInt
    // gives -2147483648, the values differ and the call throws.
    val sum = a.toLong() + b
    val result = sum.toInt()
    if (sum != result.toLong()) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return result
}



fun wrapTo16Bits(value: Int): Int {
    // Kotlin's % keeps the dividend's sign: -1 % 65536 is -1, shifted to 65535, while 70000 maps
    // to 4464.
    val remainder = value % 65536
    return if (remainder < 0) remainder + 65536 else remainder
}


/**
 * Shares its four extra keys with sendTaskBroadcast; receivers tell the two apart only by the
 * action string.
 */
fun sendPlaybackBroadcast(activity: FragmentActivity, downloadId: Long, videoID: String?, title: String?, completePath: String?) {
    val intent = Intent()
    intent.action = "xv13gfbytenytnsdfvf"
    intent.putExtra("vfwr01we", title)
    intent.putExtra("cvre02wbt", videoID)
    intent.putExtra("ergt03sdf", downloadId)
    intent.putExtra("btbw04rtbt", completePath)
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
}

fun sendTaskBroadcast(activity: FragmentActivity, downloadId: Long, videoID: String?, title: String?, completePath: String?) {
    val intent = Intent()
    intent.action = "xv15sfdgergtwhyrbyn"
    intent.putExtra("vfwr01we", title)
    intent.putExtra("cvre02wbt", videoID)
    intent.putExtra("ergt03sdf", downloadId)
    intent.putExtra("btbw04rtbt", completePath)
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
}

/**
 * Returns true only when the chooser was started; a null filePath throws inside the try and yields
 * false.
 */
fun shareImage(activity: FragmentActivity, filePath: String?, packageName: String?): Boolean {
    try {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND

        val uri = getSharedFileUri(activity, filePath)
        // The grant flags let the chosen app open the content URI, which it could not otherwise
        // read.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        if (MediaUtils.isNotEmpty(packageName)) {
            sendIntent.setPackage(packageName)
        }
        val ext = if (filePath!!.lastIndexOf(".") >= 0) filePath.substring(filePath.lastIndexOf(".") + 1).lowercase() else "*"
        sendIntent.type = "image/$ext"
        val chooserIntent = Intent.createChooser(sendIntent, activity.resources.getString(R.string.title_share_to))
        if (isIntentResolvable(activity, chooserIntent)) {
            activity.startActivity(chooserIntent)
            return true
        }
    } catch (ex: Throwable) {
    }
    return false
}

/**
 * Mirrors shareImage but resolves the URI against the video collection and builds a
 * "video/<extension>" type.
 */
fun shareVideo(activity: FragmentActivity, filePath: String?, packageName: String?): Boolean {
    try {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND

        val uri = getVideoFileUri(activity, filePath)
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        if (MediaUtils.isNotEmpty(packageName)) {
            sendIntent.setPackage(packageName)
        }
        val ext = if (filePath!!.lastIndexOf(".") >= 0) filePath.substring(filePath.lastIndexOf(".") + 1).lowercase() else "*"
        sendIntent.type = "video/$ext"
        val chooserIntent = Intent.createChooser(sendIntent, activity.resources.getString(R.string.title_share_to))
        if (isIntentResolvable(activity, chooserIntent)) {
            activity.startActivity(chooserIntent)
            return true
        }
    } catch (ex: Throwable) {
    }
    return false
}




/**
 * Drops items whose rotation is 80 or 99, so header rows from an earlier call are removed before
 * new ones are built. Sorts with RowComparator(17), reversing that order when ascending is true,
 * then inserts a header item with rotation 80 before each run of equal date labels. Example: two
 * items from today and one from an earlier day give [header "Today", item, item, header with that
 * date, item].
 */
fun groupByDate(data: ArrayList<MediaItem5>, ascending: Boolean): ArrayList<MediaItem5> {
    val inputData = ArrayList<MediaItem5>()
    for (item in data) {
        if (item.rotation != 80 && item.rotation != 99) inputData.add(item)
    }
    Collections.sort(inputData, SortingComparator(17))
    if (ascending) inputData.reverse()
    val todayDate = CommonUtils3.formatDate(System.currentTimeMillis())
    val result = ArrayList<MediaItem5>()
    var prevDate = ""
    for (item in inputData) {
        val itemDate = CommonUtils3.formatDate(item.dateAdded)
        // Items from the current day are labelled "Today"; each item's uiDesFormatDate is overwritten
        // with its label.
        val dateStr = if (itemDate == todayDate) "Today" else itemDate
        // The empty check makes the first item always open a header; after that a header appears
        // only when the label changes.
        if (MediaUtils.isEmpty(prevDate) || prevDate != dateStr) {
            val dummyItem = MediaItem5()
            dummyItem.rotation = 80
            dummyItem.uiDesFormatDate = dateStr
            result.add(dummyItem)
            prevDate = dateStr
        }
        item.uiDesFormatDate = dateStr
        result.add(item)
    }
    return result
}

/**
 * Differs from shareVideo in taking its URI from getFileUri and its MIME type from
 * MediaUtils2.videoMimeType rather than the file extension.
 */
fun shareVideoFile(activity: FragmentActivity, filePath: String?, packageName: String?): Boolean {
    try {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND

        val uri = getFileUri(activity, filePath)
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        if (MediaUtils.isNotEmpty(packageName)) {
            sendIntent.setPackage(packageName)
        }
        sendIntent.type = MediaUtils2.videoMimeType(filePath)
        val chooserIntent = Intent.createChooser(sendIntent, activity.resources.getString(R.string.title_share_to))
        if (isIntentResolvable(activity, chooserIntent)) {
            activity.startActivity(chooserIntent)
            return true
        }
    } catch (ex: Throwable) {
    }
    return false
}

/**
 * Falls through three sources in order: the FileProvider URI, then an existing row in the image
 * collection whose DATA column equals the path, then a newly inserted row; the first non-null
 * result is returned, and null if the insert also yields null.
 */
fun getFileUri(activity: Activity, filePath: String?): Uri? {
    var content: Uri? = FileProvider.getUriForFile(activity, "free.xvideos.downloader.fileProvider", File(filePath!!))
    if (content == null) {
        var filepath: String
        var selection: String?
        var selectionArgs: Array<String>
        var cursor: Cursor? = null
        filepath = filePath
        selection = MediaStore.MediaColumns.DATA + "=?"
        selectionArgs = arrayOf(
            filepath
        )
        // Only the _ID column is requested; a matching row with id 42 turns into the image
        // collection URI with "42" appended.
        cursor = activity.contentResolver.query(getImageContentUri(), arrayOf(
            MediaStore.MediaColumns._ID), selection, selectionArgs, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                if (id >= 0) {
                    val fileId = cursor.getInt(id)
                    content = Uri.withAppendedPath(getImageContentUri(), "$fileId")
                }
            }
            // The cursor is closed whether or not a row matched.
            cursor.close()
        }
    }
    if (content == null) {
        val imgValues = ContentValues()
        imgValues.put(MediaStore.MediaColumns.DATA, filePath)
        // Registers the path as a new image row so the caller still gets a content URI when no row
        // existed.
        content = activity.contentResolver.insert(getImageContentUri(), imgValues)
    }
    return content
}

/**
 * Follows the same FileProvider, lookup, insert chain as getFileUri against the image collection;
 * shareImage uses this one.
 */
fun getSharedFileUri(activity: Activity, filePath: String?): Uri? {
    var content: Uri? = FileProvider.getUriForFile(activity, "free.xvideos.downloader.fileProvider", File(filePath!!))
    if (content == null) {
        var filepath: String
        var selection: String?
        var selectionArgs: Array<String>
        filepath = filePath
        selection = MediaStore.MediaColumns.DATA + "=?"
        selectionArgs = arrayOf(
            filepath
        )
        val cursor = activity.contentResolver.query(getImageContentUri(), arrayOf(MediaStore.MediaColumns._ID), selection, selectionArgs, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                if (id >= 0) {
                    val fileId = cursor.getInt(id)
                    content = Uri.withAppendedPath(getImageContentUri(), "$fileId")
                }
            }
            cursor.close()
        }
    }
    if (content == null) {
        val imgValues = ContentValues()
        imgValues.put(MediaStore.MediaColumns.DATA, filePath)
        content = activity.contentResolver.insert(getImageContentUri(), imgValues)
    }
    return content
}

/**
 * Same three-step chain as getFileUri, but every query, append and insert targets the video
 * collection, picked per API level as in getImageContentUri.
 */
fun getVideoFileUri(activity: Activity, filePath: String?): Uri? {
    var content: Uri? = FileProvider.getUriForFile(activity, "free.xvideos.downloader.fileProvider", File(filePath!!))
    if (content == null) {
        var filepath: String
        var selection: String?
        var selectionArgs: Array<String>
        var cursor: Cursor? = null
        filepath = filePath
        selection = MediaStore.MediaColumns.DATA + "=?"
        selectionArgs = arrayOf(
            filepath
        )
        cursor = activity.contentResolver.query(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID), selection, selectionArgs, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                if (id >= 0) {
                    val fileId = cursor.getInt(id)
                    content = Uri.withAppendedPath(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "$fileId")
                }
            }
            cursor.close()
        }
    }
    if (content == null) {
        val imgValues = ContentValues()
        imgValues.put(MediaStore.MediaColumns.DATA, filePath)
        content = activity.contentResolver.insert(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, imgValues)
    }
    return content
}

/**
 * From API 29 (Q) the external-volume collection comes from getContentUri(VOLUME_EXTERNAL); older
 * releases use EXTERNAL_CONTENT_URI.
 */
fun getImageContentUri(): Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) else MediaStore.Images.Media.EXTERNAL_CONTENT_URI


/**
 * Starts BrowserInfoActivity with extra_type set to 3 and does not wait for a result.
 */
fun openTaskActivity(activity: FragmentActivity) {
    val intent = Intent(activity, BrowserInfoActivity::class.java)
    intent.putExtra("extra_type", 3)
    activity.startActivity(intent)
}

/**
 * Has no resolvability check: when no app handles the URL, startActivity throws
 * ActivityNotFoundException, which is caught and turned into false.
 */
fun openUrl(activity: SplashActivity, strUrl: String?): Boolean {
    try {
        val webpage = Uri.parse(strUrl)
        val browserIntent = Intent()
        browserIntent.data = webpage
        browserIntent.action = Intent.ACTION_VIEW
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(browserIntent)
        return true
    } catch (ex: Throwable) {
    }
    return false
}

/**
 * Tries the store app first by pinning the intent to the com.android.vending package, then a web
 * page for the same listing; false only when neither resolves or a call throws.
 */
fun rateApp(activity: FragmentActivity): Boolean {
    try {
        val uri = Uri.parse("market://details?id=free.xvideos.downloader")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.setPackage("com.android.vending")
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isIntentResolvable(activity, goToMarket)) {
            activity.startActivity(goToMarket)
            return true
        }
        val uriPlayStore = Uri.parse("https://play.google.com/store/apps/details?id=free.xvideos.downloader")
        val intent = Intent(Intent.ACTION_VIEW, uriPlayStore)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isIntentResolvable(activity, intent)) {
            activity.startActivity(intent)
            return true
        }
    } catch (ex: Throwable) {
    }
    return false
}

fun scanMediaFile(context: Context, path: String?) {
    val scanFile = File(path)
    val contentUri = Uri.fromFile(scanFile)
    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
    context.sendBroadcast(mediaScanIntent)
}

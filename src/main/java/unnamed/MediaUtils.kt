/*
 * Keeps download records in a Room database and adds helpers for clearing cookies, probing a media
 * file with ffprobe, pulling an id from a URL, hashing, and checking arguments and strings. A
 * record is created by insert with status "init", a lengthDd of 0 and an empty path. Partial
 * updates keyed on its id then change it as progress, size, title, status, path and resolution
 * become known, and both updatePath and updateResolution set status to "success". Every database
 * call locks the CommonUtils2 class object, calls CommonUtils2.initSdk and takes the dao from
 * CommonUtils2.sdkInstance, and every write runs inside one explicit Room transaction. The other
 * helpers share no state with the database code.
 */
package unnamed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.fragment.app.FragmentActivity
import androidx.room.RoomDatabase
import app.download.db.DownloadDatabase
import app.download.db.DownloadDatabase_Impl
import androidx.room.EntityInsertionAdapter as InsertHandler
import androidx.room.EntityDeletionOrUpdateAdapter as DeleteOrUpdateHandler
import entity.DownloadInfo
import app.download.model.DownloadFile
import app.download.model.DownloadProgress
import app.download.model.DownloadRecord
import app.download.model.DownloadSizeInfo
import app.download.model.DownloadState
import app.download.model.DownloadStatus
import app.download.model.DownloadTitle
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.Level
import com.arthenica.ffmpegkit.LogRedirectionStrategy
import com.arthenica.ffmpegkit.SessionState
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonClassDiscriminator

abstract class MediaUtils {
    companion object {
        /**
         * A fixed pool of four threads from Executors.newFixedThreadPool; tasks beyond four wait
         * in its unbounded queue.
         */
        @JvmField
        val executor = java.util.concurrent.Executors.newFixedThreadPool(4)
        @JvmField
        var database: DownloadDatabase? = null
        const val DEFAULT_VALUE = 0


        /**
         * Builds a new DownloadInfo from the arguments, inserts it and returns the row id that
         * insertAndReturnId reports. That id is the key later passed to the update methods, delete
         * and getListById. Throws NullPointerException through !! if sdkInstance or its dao is
         * null.
         */
        fun insert(urlSrc: String?, urlDd: String?, thumbUrl: String?, title: String?, lengthAll: Long, type: Int, web: String?, duration: Long, width: Int, height: Int, createTime: Long, isExactSize: Int, mimeType: String?, quality: String?, extraInfo: String?): Long {
            val downloadInfo = DownloadInfo()
            downloadInfo.urlSrc = urlSrc
            downloadInfo.urlDd = urlDd
            downloadInfo.urlThumb = thumbUrl
            downloadInfo.title = title
            // The starting state of a record is status "init", a lengthDd of 0 and an empty path;
            // updatePath and updateResolution later set status to "success".
            downloadInfo.status = "init"
            downloadInfo.lengthAll = lengthAll
            downloadInfo.lengthDd = 0L
            downloadInfo.type = type
            downloadInfo.web = web
            downloadInfo.duration = duration
            downloadInfo.width = width
            downloadInfo.height = height
            downloadInfo.timestamp = createTime
            downloadInfo.isExactSize = isExactSize
            downloadInfo.mimeType = mimeType
            downloadInfo.quality = quality
            downloadInfo.path = ""
            downloadInfo.extraInfo = extraInfo
            // Holding the CommonUtils2 class monitor lets only one thread at a time run this block
            // or any other database method here, so initSdk and the transactions never interleave.
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                // Room throws here if the calling thread is already inside a coroutine-based
                // transaction, before this blocking one is opened.
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // in the finally block rolls the insert back.
                    val insertedId = (dao.insertAdapter as InsertHandler<DownloadInfo>).insertAndReturnId(downloadInfo)
                    db.setTransactionSuccessful()
                    return insertedId
                } finally {
                    // Runs on success and on exception alike, so no transaction is left open; it
                    // commits only if setTransactionSuccessful was reached.
                    db.endTransaction()
                }
            }
        }

        /**
         * Copies the dao's findByPath result into a new ArrayList, so callers can change the list
         * freely; no transaction is opened for this read.
         */
        fun findByPath(path: String?): ArrayList<DownloadInfo> {
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                return ArrayList(CommonUtils2.sdkInstance?.downloadDao()!!.findByPath(path))
            }
        }


        /**
         * Same read pattern keyed on id: the dao's findById result is wrapped in a new ArrayList.
         */
        fun getListById(id: Long): ArrayList<DownloadInfo> {
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                return ArrayList(CommonUtils2.sdkInstance?.downloadDao()!!.findById(id))
            }
        }


        /**
         * Hands a DownloadInfo carrying only this id to the delete handler; its other fields stay
         * at their defaults.
         */
        fun delete(id: Long) {
            val info = DownloadInfo()
            info.id = id
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    (dao.deleteHandler as DeleteOrUpdateHandler<DownloadInfo>).handle(info)
                    // Commits the delete; the handler's row count is not returned, so the caller
                    // cannot tell whether a row matched.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }


        /**
         * Marks a download as finished by writing status "success" and the given path for this id.
         * Returns the row count from the update handler, which is 0 when no row matches.
         */
        fun updatePath(id: Long, path: String?): Int {
            val downloadState = DownloadState()
            downloadState.id = id
            downloadState.status = "success"
            downloadState.path = path
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    val handled = (dao.stateUpdateHandler as DeleteOrUpdateHandler<DownloadState>).handle(downloadState)
                    db.setTransactionSuccessful()
                    return handled
                } finally {
                    db.endTransaction()
                }
            }
        }

        /**
         * Writes the title and path together for the id through the file update handler and
         * returns the changed row count; unlike updatePath it sets no status.
         */
        fun update(id: Long, title: String?, path: String?): Int {
            val downloadFile = DownloadFile()
            downloadFile.id = id
            downloadFile.path = path
            downloadFile.title = title
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    val handled = (dao.fileUpdateHandler as DeleteOrUpdateHandler<DownloadFile>).handle(downloadFile)
                    db.setTransactionSuccessful()
                    return handled
                } finally {
                    db.endTransaction()
                }
            }
        }


        /**
         * Writes the status string exactly as given, null included. insert uses "init" and
         * updatePath/updateResolution use "success". Returns the changed row count.
         */
        fun updateStatus(id: Long, status: String?): Int {
            val downloadStatus = DownloadStatus()
            downloadStatus.id = id
            downloadStatus.status = status
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    val handled = (dao.statusUpdateHandler as DeleteOrUpdateHandler<DownloadStatus>).handle(downloadStatus)
                    db.setTransactionSuccessful()
                    return handled
                } finally {
                    db.endTransaction()
                }
            }
        }


        /**
         * Writes the title for the id through its own partial entity and returns the changed row
         * count.
         */
        fun updateTitle(id: Long, title: String?): Int {
            val downloadTitle = DownloadTitle()
            downloadTitle.id = id
            downloadTitle.title = title
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    val handled = (dao.titleUpdateHandler as DeleteOrUpdateHandler<DownloadTitle>).handle(downloadTitle)
                    db.setTransactionSuccessful()
                    return handled
                } finally {
                    db.endTransaction()
                }
            }
        }


        fun extractVideoId(path: String?): String {
            var id = ""
            if (isEmpty(path)) return ""
            // The URL constructor throws MalformedURLException for text without a known protocol,
            // and nothing here catches it. url.path excludes the query and fragment.
            val url = URL(path)
            // The greedy (.*) runs to the end of the path, so "/video/a/video/b" matches
            // "video/a/video/b" and yields "a", the segment after the first "video/".
            val matcher = Pattern.compile("video/(.*)").matcher(url.path)
            if (matcher.find()) {
                val match = matcher.group(0)
                if (match != null && match.length > 0 && match.contains("/")) {
                    // Same result as Java's String.split: trailing empty parts are dropped
                    val split = match.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                    id = split.getOrElse(1) { "" }
                    Arrays.toString(split)
                }
            }
            return id
        }


        /**
         * Records progress by writing lengthDd, the downloaded length that insert starts at 0, for
         * the id. Returns the changed row count.
         */
        fun updateDdQq(id: Long, lengthDd: Long): Int {
            val downloadProgress = DownloadProgress()
            downloadProgress.id = id
            downloadProgress.lengthDd = lengthDd
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    val handled = (dao.progressUpdateHandler as DeleteOrUpdateHandler<DownloadProgress>).handle(downloadProgress)
                    db.setTransactionSuccessful()
                    return handled
                } finally {
                    db.endTransaction()
                }
            }
        }


        /**
         * Writes lengthDd and lengthAll for the row (a download whose total was not known when
         * it was queued). Status and path are untouched.
         */
        fun updateDdAll(id: Long, lengthDd: Long, lengthAll: Long): Int {
            val downloadSize = DownloadSizeInfo()
            downloadSize.id = id
            downloadSize.lengthDd = lengthDd
            downloadSize.lengthAll = lengthAll
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    // Both lengths are in one partial entity and one transaction, so they are
                    // stored together or not at all.
                    val handled = (dao.sizeUpdateHandler as DeleteOrUpdateHandler<DownloadSizeInfo>).handle(downloadSize)
                    db.setTransactionSuccessful()
                    return handled
                } finally {
                    db.endTransaction()
                }
            }
        }


        /**
         * Runs ffprobe synchronously on the calling thread and returns the session; exceptions
         * from the native call and from JSON parsing are caught into it. Outcomes: exit 0 with
         * valid JSON gives COMPLETED with information set. A non-zero exit gives COMPLETED with
         * information unset. A caught exception gives FAILED with failStackTrace.
         */
        fun getFFprobe(path: String?): MediaInformationSession {
            // Requests format, streams and chapters as JSON and logs only errors (-v error,
            // -hide_banner), so the collected text is parsed as a single JSON object. A null path
            // is placed in the array as null.
            val command = arrayOf(
                "-v", "error",
                "-hide_banner",
                "-print_format", "json",
                "-show_format",
                "-show_streams",
                "-show_chapters",
                "-i", path
            )
            val session = MediaInformationSession(
                command,
                LogRedirectionStrategy.NEVER_PRINT_LOGS
            )
            val sessionId = session.sessionId
            // RUNNING and a start time are set by hand before the blocking native call; COMPLETED
            // or FAILED and endTime are set after it.
            session.state = SessionState.RUNNING
            session.startTime = Date()
            val argumentsArray = session.arguments
            try {
                val returnCode =
                    FFmpegKitConfig.nativeFFprobeExecute(sessionId, argumentsArray)
                session.returnCode = com.arthenica.ffmpegkit.ReturnCode(returnCode)
                session.state = SessionState.COMPLETED
                session.endTime = Date()
                if (returnCode == 0) {
                    if (FFmpegKitConfig.messagesInTransmit(sessionId) != 0) {
                        String.format(
                            "getAllLogs was called to return all logs but there are still " +
                                    "logs being transmitted for session id %d.",
                            sessionId
                        )
                    }
                    val allLogs =
                        session.allLogs
                    val logsOutput = StringBuilder()
                    // Concatenates only messages at level AV_LOG_STDERR, the level whose text is
                    // parsed as the JSON below; all other levels are skipped.
                    for (i in allLogs.indices) {
                        val log = allLogs[i] as com.arthenica.ffmpegkit.Log
                        val logMessage = log.message
                        if (log.level == Level.AV_LOG_STDERR) {
                            logsOutput.append(logMessage)
                        }
                    }
                    // JSONObject throws JSONException on incomplete or extra text. The catch below
                    // then turns the session into FAILED, even though its state was already set to
                    // COMPLETED.
                    session.information = org.json.JSONObject(logsOutput.toString())
                }
            } catch (e: Exception) {
                // Saves the stack trace as text and overwrites the state with FAILED and a new
                // endTime. returnCode keeps whatever was set if the native call had already
                // returned.
                session.failStackTrace = android.util.Log.getStackTraceString(e)
                session.state = SessionState.FAILED
                session.endTime = Date()
                FFmpegKitConfig.argumentsToString(argumentsArray)
            }
            return session
        }

        /**
         * Stores the final media details for the id in one write: path, duration, width, height
         * and status "success". Returns the changed row count. Compared with updatePath, it also
         * records duration and dimensions.
         */
        fun updateResolution(id: Long, path: String?, duration: Long, width: Int, height: Int): Int {
            val downloadRecord = DownloadRecord()
            downloadRecord.path = path
            downloadRecord.id = id
            downloadRecord.duration = duration
            downloadRecord.width = width
            downloadRecord.height = height
            downloadRecord.status = "success"
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                val dao = CommonUtils2.sdkInstance?.downloadDao()!!
                val db: RoomDatabase = dao.database as DownloadDatabase_Impl
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    val handled = (dao.recordUpdateHandler as DeleteOrUpdateHandler<DownloadRecord>).handle(downloadRecord)
                    db.setTransactionSuccessful()
                    return handled
                } finally {
                    db.endTransaction()
                }
            }
        }


        // Expires every stored Instagram cookie on the https, http and bare host forms
        fun clearInstagramCookies(activity: FragmentActivity) {
            // Any Throwable is swallowed, so the method can return with some or none of the
            // cookies expired.
            try {
                val map = VideoCacheHelper.getInstagramCookies()
                // With no stored cookie map there is nothing to expire.
                if (map == null) return
                // CookieSyncManager.createInstance must run before the
                // CookieSyncManager.getInstance calls below, which throw IllegalStateException
                // otherwise.
                CookieSyncManager.createInstance(activity)
                CookieManager.getInstance().setAcceptCookie(true)
                // Only the cookie names are used; the map's values are ignored.
                val array: ArrayList<String> = ArrayList(map.keys)
                for (s in array) {
                    // Each name gets an empty value and an expiry in 1970, so the cookie is
                    // already expired; for a name "abc" the string begins "abc= ; Secure;".
                    var cookie = "$s= ; Secure; expires=Thu, 01 Jan 1970 00:00:01 GMT;"
                    CookieManager.getInstance().setCookie(
                        "https://www.instagram.com",
                        cookie
                    )
                    CookieManager.getInstance().setCookie(
                        "https://instagram.com",
                        cookie
                    )
                    CookieManager.getInstance().setCookie(
                        "https://.instagram.com",
                        cookie
                    )
                    cookie = "$s= ; Secure; expires=Thu, 01 Jan 1970 00:00:01 GMT;"
                    CookieManager.getInstance().setCookie(
                        "www.instagram.com",
                        cookie
                    )
                    CookieManager.getInstance().setCookie(
                        "instagram.com",
                        cookie
                    )
                    CookieManager.getInstance().setCookie(
                        ".instagram.com",
                        cookie
                    )
                    // The plain http forms, and the second pass over the bare hosts, are written
                    // without the Secure attribute.
                    cookie = "$s= ; expires=Thu, 01 Jan 1970 00:00:01 GMT;"
                    CookieManager.getInstance().setCookie(
                        "http://www.instagram.com",
                        cookie
                    )
                    CookieManager.getInstance().setCookie(
                        "http://instagram.com",
                        cookie
                    )
                    CookieManager.getInstance().setCookie(
                        "http://.instagram.com",
                        cookie
                    )
                    cookie = "$s= ; expires=Thu, 01 Jan 1970 00:00:01 GMT;"
                    CookieManager.getInstance().setCookie(
                        "www.instagram.com",
                        cookie
                    )
                    CookieManager.getInstance().setCookie(
                        "instagram.com",
                        cookie
                    )
                    CookieManager.getInstance().setCookie(
                        ".instagram.com",
                        cookie
                    )
                }
                // Persists the expired entries, removes the cookies that are now past their
                // expiry, then flushes and syncs again so the removal is stored too.
                CookieManager.getInstance().flush()
                CookieSyncManager.getInstance().sync()
                CookieManager.getInstance().removeExpiredCookie()
                CookieManager.getInstance().flush()
                CookieSyncManager.getInstance().sync()
            } catch (e: Throwable) {
            }
        }

        /**
         * Only purges cookies already past their expiry and persists the result; unlike
         * clearInstagramCookies it expires nothing itself. Errors are swallowed.
         */
        fun clearExpiredCookies(context: Context) {
            try {
                CookieSyncManager.createInstance(context)
                CookieManager.getInstance().removeExpiredCookie()
                CookieManager.getInstance().flush()
                CookieSyncManager.getInstance().sync()
            } catch (e: Throwable) {
            }
        }

        /**
         * Returns the MD5 digest as 32 lowercase hex characters, or "" for null, empty text or any
         * exception. Bytes come from the platform default charset, so non-ASCII text can hash
         * differently where that default differs.
         */
        fun md5(text: String?): String {
            try {
                if (isEmpty(text)) return ""
                val bytes = MessageDigest.getInstance("MD5").digest(text!!.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (b in bytes) {
                    // "and 0xff" maps a signed byte to 0..255: byte -1 becomes 255 and prints
                    // "ff", while byte 10 prints "a" and is padded to "0a", so each byte takes two
                    // characters.
                    var hex = Integer.toHexString(b.toInt() and 0xff)
                    if (hex.length == 1) {
                        hex = "0$hex"
                    }
                    builder.append(hex)
                }
                return builder.toString().lowercase(Locale.getDefault())
            } catch (e: Exception) {
                return ""
            }
        }






        /**
         * Reads an int presence flag first: non-zero means an object follows and creator reads it,
         * zero means null. The writer must have written the flag the same way, or every later read
         * is misaligned.
         */
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }


        /**
         * Accepts 1 and above; zero and negatives throw. For example, value 0 with paramName
         * "count" gives "count > 0 required but it was 0", and a null paramName prints as "null".
         */
        fun verifyPositive(value: Int, paramName: String?) {
            if (value <= 0) {
                throw IllegalArgumentException("$paramName > 0 required but it was $value")
            }
        }

        /**
         * Null and "" both give "", so the result is never null; other text is lowercased by the
         * device's default locale rules.
         */
        @JvmStatic
        fun toLowerCaseSafe(text: String?): String {
            if (text == null) {
                return ""
            }
            if (isEmpty(text)) {
                return ""
            }
            return text.lowercase(Locale.getDefault())
        }

        /**
         * True for any non-null text of length 1 or more, whitespace included.
         */
        @JvmStatic
        fun isNotEmpty(text: String?): Boolean {
            return !isEmpty(text)
        }


        /**
         * Long variant of verifyPositive with the same rule and message format.
         */
        fun verifyPositiveLong(value: Long, paramName: String?) {
            if (value <= 0L) {
                throw IllegalArgumentException("$paramName > 0 required but it was $value")
            }
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // The identity check makes two nulls equal and skips equals for the same object. A
            // null first with a non-null second gives false; otherwise the first argument's equals
            // decides.
            return first === second || first != null && first.equals(second)
        }

        /**
         * Null counts as empty, but whitespace-only text such as " " does not. extractVideoId,
         * md5, toLowerCaseSafe and isNotEmpty rely on this rule.
         */
        @JvmStatic
        fun isEmpty(text: String?): Boolean {
            if (text == null) {
                return true
            }
            return text.length == 0
        }
    }


}

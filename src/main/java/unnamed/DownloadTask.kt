/*
 * Runs one queued download for the task row named by taskId, either by streaming an HTTP URL into
 * a cache file or by handing the source URL to a Python parser. subscribe loads the DownloadInfo
 * row, reads "type" from its extra JSON and dispatches to downloadVideo or downloadFile. Both
 * paths send start, progress, speed, error, pause and finish Messages (codes 16 to 21) to the
 * soft-referenced handler and end with onNext/onComplete or onError on the emitter. The HTTP path
 * preallocates the cache file and records the bytes written after every run, so a later run can
 * resume with a Range request; it then renames the file and stores media metadata. The cancelled
 * and removeRequested flags, read under lock, decide at the end whether the task is paused or its
 * files and row are deleted.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.RoomDatabase
import entity.DownloadInfo
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import app.download.model.DownloadLocation
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.ref.SoftReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.Objects
import okhttp3.Cookie
import org.json.JSONObject

/**
 * Download task; pushes start, progress, speed, pause, error and finish messages to a handler.
 */
class DownloadTask(
    val handlerRef: SoftReference<MessageDispatchHandler?>?,
    val tag: String,
    val taskId: Long,

) : EmitterSource<Any> {

    /**
     * Read through isCancelled under lock. It is checked between chunks in writeStream and between
     * stages, and after a run it selects pause or removal.
     */
    var cancelled = false

    /**
     * Monitor guarding cancelled and removeRequested, so that a flag set from another thread is
     * seen by the download thread.
     */
    val lock = Any()

    /**
     * When true together with cancelled, the end of a run deletes the cache file, the saved file
     * and the database row instead of marking the task paused.
     */
    var removeRequested = false
    /**
     * Open connection for the HTTP path; disconnect closes it and sets it back to null.
     */
    var connection: HttpURLConnection? = null

    //cache file path
    var filePath = ""

    //after change file name, will be as save path
    var savePath = ""

    fun isRemoveRequested(): Boolean {
        synchronized(lock) {
            return removeRequested
        }
    }

    /**
     * Fails at once if there is no app context or no row for taskId, then picks the download path.
     * Anything thrown out of that setup or a path is reported here: unless the task is cancelled,
     * an error message and the "error" status are sent, and then emitter.onError is always called.
     */
    @Throws(Throwable::class)
    override fun subscribe(emitter: Emitter<Any>) {
        val currentTaskId = taskId
        try {
            val appContext = ContextHolder.getAppContext()
            if (appContext == null) {

                throw RuntimeException("error?")
            }

            val infoList = MediaUtils.getListById(currentTaskId)

            // Only the first row of the lookup is used; an empty list fails the task.
            val info: DownloadInfo? = if (infoList.size > 0) (infoList[0]) else (null)
            if (info == null) {
                throw RuntimeException("DL query task info error!")
            }

            var dlType = -1
            try {
                var extra = info.extraInfo
                if (extra == null) {
                    extra = ""
                }
                if (MediaUtils.isNotEmpty(extra)) {
                    val extraJson = JSONObject(extra)
                    dlType = extraJson.optInt("type", -1)

                }

            } catch (_: Throwable) {
            }
            // Type 3 goes to the Python parser. Any other value uses the plain HTTP download,
            // including -1 from extra JSON that is missing, empty or fails to parse. Example:
            // extra {"type":3} calls downloadVideo.
            if (dlType == 3) {
                downloadVideo(emitter, appContext, info)
            } else {
                downloadFile(emitter, appContext, info)
            }
        } catch (thx: Throwable) {
            // A cancelled task gets neither the error message nor the error status here, but the
            // emitter still receives onError.
            if (!isCancelled()) {
                notifyError()
                MediaUtils.updateStatus(currentTaskId, "error")

            }
            emitter.onError(thx)
        }
    }

    /**
     * Streams info.urlDd into filePath, then renames the file and records metadata. Failures from
     * any stage collect in error, and the outer finally reports them once: error status unless
     * cancelled, then the error message, then emitter.onError. After that, if the task is
     * cancelled, it is either removed or marked paused. A cancel makes this method return early
     * with no emitter call, so the outcome is left to that final block.
     */
    @Throws(Throwable::class)
    fun downloadFile(emitter: Emitter<Any>, appContext: Context, info: DownloadInfo) {
        val currentTaskId = taskId

        var error: Throwable? = null
        var dlDir = ""
        try {

            // The start message goes out before any check, so a failure below follows a start
            // message with an error message.
            notifyStart()

            dlDir = VideoCacheHelper.getDownloadDir()
            if (TextUtils.isEmpty(dlDir)) {
                throw RuntimeException("DL task create dir error!")
            }
            Objects.toString(info)

            //update database record status to downloading
            var opt = MediaUtils.updateStatus(currentTaskId, "DLoading")
            // The status update must touch exactly one row; any other count fails the task before
            // the network is used.
            if (opt != 1) {
                throw RuntimeException("DL " + this.tag + " update status to downloading error?")
            }

            var url = info.urlDd
            //get cache path file, if exist, try get length ,
            filePath = resolveFilePath(dlDir, info)

            if (MediaUtils.isEmpty(filePath)) {
                throw RuntimeException("DL " + this.tag + " prepare cache path failed?")
            }
            if (TextUtils.isEmpty(url)) {
                throw RuntimeException("DL " + this.tag + " download url is empty?")
            }

            //check cache
            var length = AbstractEncoder.getFileSize(filePath)
            var lengthDD: Long = 0
            var lengthAll: Long = 0
            //use old length, continue download
            var isContinue = false

            // Resume only when the stored progress is partial and the cache file is at its full
            // preallocated size. writeStream sets the file length to the total up front, so a
            // 1,000,000-byte file with 400,000 recorded resumes at 400,000. Any other combination
            // deletes the file and starts again from zero.
            lengthAll = info.lengthAll
            lengthDD = info.lengthDd
            //chk length, if error reset file
            if (lengthDD > 0 && length > 0 && lengthAll > 0 && length == lengthAll && lengthDD < lengthAll) {
                isContinue = true
            } else {
                AbstractEncoder.deleteFileQuietly(filePath)
                AbstractEncoder.syncFileSystem()
                isContinue = false
            }
            //before access
            if (isCancelled()) {
                // Returning before the connection is opened lets the outer finally pause or remove
                // the task.
                return
            }
            var inputStream: InputStream? = null
            try {
                val dLURL = URL(url)
                connection = dLURL.openConnection() as HttpURLConnection
                connection?.requestMethod = "GET"
                connection?.setRequestProperty("Charset", "UTF-8")
                connection?.connectTimeout = (30 * 1000)
                // The header set depends on info.web; see applyRequestHeaders.
                applyRequestHeaders(info, connection!!)

                // The expected size comes from the stored lengthAll, not from the response. It
                // sets both the preallocated file length and the progress total.
                length = info.lengthAll
                // Requests the bytes from lengthDD through lengthAll on top of what is already on
                // disk.
                if (isContinue) {
                    connection?.setRequestProperty(
                        "Range",
                        "bytes=" + lengthDD + "-" + lengthAll
                    )
                }
                connection?.connect()
                // If the server ignores Range and answers with anything but 206, the whole body is
                // written again from offset 0 rather than appended after the old bytes.
                if (isContinue && connection?.responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    isContinue = false
                }
                inputStream = connection?.inputStream
                // writeStream stores the byte count even when it throws, so a failed or cancelled
                // transfer can resume later.
                writeStream(inputStream, filePath, isContinue, length, lengthDD)
            } catch (thx: Throwable) {
                error = thx
            }

            /*---- if error, stop !!! ---*/
            if (error != null && !isCancelled()) {

                //update database record error status
                MediaUtils.updateStatus(currentTaskId, "error")
                /* close stream */
                if (inputStream != null) {
                    try {
                        inputStream!!.close()
                    } catch (t: Throwable) {
                    }
                }
                //disconnect
                disconnect()
                // Rethrown to the outer catch, and its finally block reports it; the error status
                // has already been written here.
                throw error!!
            }
            // an error after the task was cancelled is ignored
            error = null

            // The stream is closed on both the finished and the cancelled path, and close failures
            // are ignored.
            if (inputStream != null) {
                try {
                    inputStream!!.close()
                } catch (t: Throwable) {
                }
            }
            try {
                //disconnect
                disconnect()

                var opt: Int
                // A cancel during the transfer stops here, before the rename, so a paused task
                // keeps its partial data at filePath for the next resume.
                if (isCancelled()) {
                    return
                }


                // buildFilePath picks a final name that no existing file is using.
                savePath = buildFilePath(dlDir,  info)

                //check result
                if (MediaUtils.isEmpty(savePath)) {
                    throw RuntimeException("DL " + this.tag + " gen save path error!")
                }
                //rename
                val renamedPath = AbstractEncoder.renameFile(filePath, savePath)
                // renameFile returns the final path, and an empty result fails the task. The title
                // below is taken from that returned path.
                if (MediaUtils.isEmpty(renamedPath)) {
                    throw RuntimeException("DL " + this.tag + " rename file error!")
                }

                //update title
                opt = MediaUtils.updateTitle(
                    currentTaskId,
                    AbstractEncoder.getFileName(renamedPath)
                )
                // The title update must change exactly one row.
                if (opt != 1) {
                    throw RuntimeException("DL " + this.tag + " update title error?")
                }
                var duration: Long = -1
                var w = 0
                var h = 0
                val dlTaskType = info.type
                // opt holds the row count of whichever update ran. Type 0 stores duration, width
                // and height only when all three are positive; otherwise only the path is stored.
                // Example: 1920x1080 with duration 0 falls back to updatePath.
                opt = when (dlTaskType) {
                    0 -> {
                        val videoResult = MediaUtils2.extractMediaMetadata(renamedPath)
                        duration = videoResult?.duration ?: -1
                        w = (videoResult?.width ?: 0)
                        h = (videoResult?.height ?: 0)
                        if (w > 0 && h > 0 && duration > 0) {
                            MediaUtils.updateResolution(currentTaskId, renamedPath, duration, w, h)
                        } else {
                            MediaUtils.updatePath(currentTaskId, renamedPath)
                        }
                    }

                    // For type 1, the duration is stored with 0 for width and height when it is
                    // positive.
                    1 -> {
                        val audioResult = MediaInfoHelper.parseAudioInfo(renamedPath)
                        duration = audioResult?.duration ?: -1
                        if (duration > 0) {
                            MediaUtils.updateResolution(currentTaskId, renamedPath, duration, 0, 0)
                        } else {
                            MediaUtils.updatePath(currentTaskId, renamedPath)
                        }
                    }

                    // For type 2, width and height are stored with duration 0 when both are
                    // positive.
                    2 -> {
                        val imageSize = AbstractEncoder.getImageSize(renamedPath)
                        w = (imageSize?.first ?: 0)
                        h = (imageSize?.second ?: 0)
                        if (w > 0 && h > 0) {
                            MediaUtils.updateResolution(currentTaskId, renamedPath, 0, w, h)
                        } else {
                            MediaUtils.updatePath(currentTaskId, renamedPath)
                        }
                    }

                    else -> {
                        //others, directly set as success
                        MediaUtils.updatePath(currentTaskId, renamedPath)
                    }
                }

                // Every branch must update exactly one row for the task to count as a success.
                if (opt != 1) {
                    throw RuntimeException("DL " + this.tag + " update status to success error?")
                }

                //report event
                MediaInfoHelper.reportEvent(14, null)

                //notify sys
                scanMediaFile(appContext, renamedPath)

                // pls wait notify
                CommonUtils2.sleepQuietly(1000L)
                //after 1 s, send msg to handler, make a notify
                val finishHandler = handlerRef!!.get()
                // Message 21 with taskId marks the task finished. It is skipped if the soft
                // reference has been cleared.
                if (finishHandler != null) {
                    val msg = Message.obtain()
                    msg.what = 21
                    msg.obj = currentTaskId
                    finishHandler.sendMessage(msg)
                }


                // Types 0 and 1 each send their own local broadcast action, and other types send
                // none.
                if (dlTaskType == 0) {
                    //send the broadcast
                    val videoBroadcast =
                        Intent("ar16ffxvgbtbstsdvfsdf")
                    LocalBroadcastManager.getInstance(ContextHolder.getAppContext()!!).sendBroadcast(videoBroadcast)
                }

                if (dlTaskType == 1) {
                    //send the broadcast
                    val audioBroadcast =
                        Intent("xc17vsgrtebgfbsdfvsht")
                    LocalBroadcastManager.getInstance(ContextHolder.getAppContext()!!).sendBroadcast(audioBroadcast)
                }

                //success OnNext
                emitter.onNext(this.tag)
                // onNext with the tag followed by onComplete is the success signal. The return
                // leaves error null, so the outer finally reports nothing.
                emitter.onComplete()


                return
            } catch (thr: Throwable) {
                // Failures after the transfer, such as a failed rename or metadata update, are
                // handed to the outer finally like transfer errors.
                error = thr
            }
        } catch (thx: Throwable) {
            error = thx
        } finally {
            // Runs on every exit, including the early returns on cancel, so reporting and
            // pause/remove handling happen once per run.
            try {
                if (error != null) {
                    // A cancelled run with a captured error still sends the error message and
                    // onError. Its status is not set to error, because the block below marks it
                    // paused or deletes the row.
                    if (!isCancelled()) {
                        MediaUtils.updateStatus(currentTaskId, "error")
                    }
                    // DL ERROR notify
                    notifyError()
                    //onError
                    emitter.onError(error)
                }
            } finally {
                try {
                    if (isCancelled()) {
                        // Removal deletes both paths. savePath stays empty until buildFilePath has
                        // run in this method.
                        if (isRemoveRequested()) {

                            AbstractEncoder.deleteFileQuietly(filePath)
                            AbstractEncoder.deleteFileQuietly(savePath)
                            AbstractEncoder.syncFileSystem()
                            MediaUtils.delete(currentTaskId)
                        } else {
                            // Pausing keeps the cache file and the recorded length, which the
                            // resume check in the next run relies on.
                            MediaUtils.updateStatus(
                                currentTaskId,
                                "pause"
                            )

                            notifyPaused()
                        }
                    }
                } catch (t: Throwable) {
                }
            }
        }


    }

    /**
     * Can be called repeatedly: a null connection is skipped, disconnect failures are swallowed,
     * and the field is always cleared.
     */
    fun disconnect() {
        try {
            if (connection != null) {
                connection!!.disconnect()
            }
        } catch (_: Throwable) {
        }
        connection = null
    }

    /**
     * check this task is cancelled
     *
     * @return
     */
    fun isCancelled(): Boolean {
        // Reads under the same lock used for removeRequested.
        synchronized(lock) {
            return cancelled
        }
    }

    /**
     * notify paused
     */
    fun notifyPaused() {
        // Sends message 18 with taskId, and does nothing when there is no reference or the handler
        // has been collected.
        val dodo = handlerRef
            ?: return

        run {
            val handler = dodo.get()
            if (handler == null) {
                return
            }
            val msg = Message.obtain()
            msg.what = 18
            msg.obj = taskId
            handler.sendMessage(msg)
        }
    }

    /**
     * notify err
     */
    fun notifyError() {
        // Sends message 17 with taskId, with the same quiet return when no handler is reachable.
        val woof = handlerRef
            ?: return

        run {
            val handle = woof.get()
            if (handle == null) {
                return
            }
            val msg = Message.obtain()
            msg.what = 17
            msg.obj = taskId
            handle.sendMessage(msg)
        }
    }


    /**
     * notify progress, we use a int to present this process
     */
    fun notifyProgress(bumbumBuBum: Int, already: Long, all: Long) {
        // Sends message 19 with a ProgressDetailMessage holding taskId, the whole percent, the
        // byte counts and their formatted strings.
        val biiiiiiiiiii: Handler = handlerRef!!.get() ?: return
        val msg = Message.obtain()
        msg.what = 19
        msg.obj = ProgressDetailMessage(
            taskId,
            bumbumBuBum,
            already,
            all,
            AbstractEncoder.formatByteSize(already)!!,
            AbstractEncoder.formatByteSize(all)!!
        )
        biiiiiiiiiii.sendMessage(msg)
    }

    /**
     * try start to notify this task
     */
    fun notifyStart() {
        // Sends message 16 with taskId, or returns if either the reference or the handler is
        // missing.
        val barking = (handlerRef ?: return).get() ?: return
        val msg = Message.obtain()
        msg.what = 16
        msg.obj = taskId
        barking.sendMessage(msg)
    }

    /**
     * Returns a writable cache file path; otherwise stores a new fallback path for this task.
     */
    fun resolveFilePath(basePath: String, info: DownloadInfo): String {
        // Tries three candidates in order. First is the primary cache name under basePath, if
        // File.canWrite reports true. Second is the row's stored path, if that file exists and can
        // be written. Third is a name built with the flag true, which is saved to the row as its
        // new path. canWrite is false for a file that does not exist, so a first run with no cache
        // file skips the primary name.
        val primary = VideoCacheHelper.buildCacheFileName(tag, info, false)
        val path = PathUtils.joinPath(basePath, File.separator, primary)
        var writable = false
        try {
            val file = File(path)
            file.canExecute()
            file.canRead()
            writable = file.canWrite()
        } catch (_: Throwable) {
        }
        if (writable) return path

        // The row's stored path is reused only if the file is already there and writable.
        val tempPath: String = info.path
        if (!MediaUtils.isEmpty(tempPath) && (AbstractEncoder.isExistingFile(tempPath) && java.io.File(tempPath)
                .canWrite())
        ) {
            return tempPath
        }
        val fallback = VideoCacheHelper.buildCacheFileName(tag, info, true)
        val fallbackPath = PathUtils.joinPath(basePath, File.separator, fallback)
        val location = DownloadLocation()
        location.id = taskId
        location.path = fallbackPath
        // The new fallback path is written to the task row inside a Room transaction. The class
        // lock on CommonUtils2 serializes this with other holders of that lock, and initSdk runs
        // before the dao is used.
        val handle = synchronized(CommonUtils2::class.java) {
            CommonUtils2.initSdk()
            val dao = CommonUtils2.sdkInstance!!.downloadDao()
            val db: RoomDatabase = dao.database
            // Room throws here if the call is made inside a suspending transaction, because the
            // blocking transaction below cannot be nested in one.
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                // The adapter returns the number of rows updated, which must be one.
                val updated = dao.__updateAdapterOfDownloadLocation.handle(location)
                db.setTransactionSuccessful()
                updated
            } finally {
                db.endTransaction()
            }
        }
        if (handle != 1) {
            throw RuntimeException(PathUtils.joinPath("DL ", this.tag, " update cache path error?"))
        }
        return fallbackPath
    }

    /**
     * Copies the stream into saveFilePath, starting at lengthDD when resuming and at 0 otherwise.
     * It sends progress and speed messages as chunks arrive and stops between chunks on cancel. It
     * throws if the stream ends before length bytes without having reported 100. Whatever happens,
     * the finally block closes the file, syncs, and stores the bytes reached as the task's
     * downloaded length.
     */
    @Throws(Throwable::class)
    fun writeStream(
        inputStream: InputStream?,
        saveFilePath: String?,
        isContinue: Boolean,
        length: Long,
        lengthDD: Long
    ) {
        // stays 0 until the file is opened and positioned
        var current: Long = 0
        var randomFile: RandomAccessFile? = null
        try {
            if (AbstractEncoder.isInvalidFilePath(saveFilePath)) {
                val cacheF = java.io.File(saveFilePath)
                try {
                    cacheF.createNewFile()
                } catch (_: Throwable) {
                }
                AbstractEncoder.syncFileSystem()
            }

            // The "rwd" mode writes each change of file content to storage synchronously.
            randomFile = RandomAccessFile(saveFilePath!!, "rwd")
            if (isContinue) {
                randomFile.seek(lengthDD)
                current = lengthDD
            } else {
                // A fresh download preallocates the full expected size, which is what lets
                // downloadFile later recognise a partial file by its full size.
                randomFile.setLength(length)
                randomFile.seek(0)
            }
            // set once progress 100 has been reported
            var complete = false
            var speedStartTime = System.currentTimeMillis()

            val totalBytes = length.toFloat()
            //current bytes count
            var stepBytes: Long = 0
            // report progress after about 1% of the total
            var stepBytesProgress = totalBytes * 1f / 100f

            var speedBytes: Long = 0
            val end = 100;

            val cache = ByteArray(8192)
            var len = -1
            var lastProgress = 0
            var curProgress = 0
            do {
                // A null stream reads as end of data, so the loop exits after one pass.
                len = if ((inputStream != null)) inputStream.read(cache) else -1
                if (len >= 0) {
                    randomFile.write(cache, 0, len)
                    //record last process
                    current += len.toLong()
                    stepBytes += len.toLong()
                    // The percent comes from the running total: 400,000 of 1,000,000 bytes gives
                    // 40.
                    curProgress = ((1f * current / totalBytes) * 100).toInt()


                    // Progress goes out only when more than 1% of the total has arrived since the
                    // last check and the whole percent has changed. With a total of 1,000,000 that
                    // means more than 10,000 bytes per step. stepBytes is reset either way.
                    if (stepBytes > stepBytesProgress) {
                        if (curProgress != lastProgress) {
                            notifyProgress(curProgress, current, length)
                            lastProgress = curProgress
                            if (curProgress == end) {
                                complete = true
                            }
                        }
                        stepBytes = 0
                    }

                    //Speed
                    speedBytes += len.toLong()
                    val eTime = System.currentTimeMillis()
                    // Every 2 seconds or more, the bytes of that window are formatted as a speed
                    // and sent as message 20 in an ErrorMessage with taskId, and the window
                    // restarts.
                    if (eTime - speedStartTime >= 2000L) {
                        //cal speed,use UNITS
                        val speed =
                            AbstractEncoder.formatSpeed(speedBytes, eTime - speedStartTime)
                        //notify UI
                        val speedH = handlerRef!!.get()
                        if (speedH != null) {
                            val speedMsg = Message.obtain()
                            speedMsg.what = 20
                            speedMsg.obj = ErrorMessage(
                                taskId,
                                speed!!
                            )
                            speedH.sendMessage(speedMsg)
                        }
                        speedBytes = 0
                        speedStartTime = eTime
                    }
                }

                //iss cancelled?
                if (isCancelled()) {
                    // Breaking on cancel leaves current at the bytes actually written, and that
                    // value is what gets stored.
                    break
                }
            } while (len != -1)

            // Runs only when not cancelled; the 100 message is sent here only if the loop never
            // sent it.
            if (!isCancelled()) {
                // progress 100 not reported yet, report it now
                if (!complete) {
                    // A stream that ended before length bytes fails the task; the finally block
                    // records the bytes written so far, so a later start resumes from them.
                    if (current < length) {
                        throw IOException(PathUtils.joinPath("DL ", tag, " stream ended early?"))
                    }
                    // current is at least length here, so it is clamped to length before being
                    // stored.
                    current = length
                    notifyProgress(100, length, length)
                }

            }

        } catch (throwable: Throwable) {
            // Rethrown unchanged; the finally block still records progress first.
            throw throwable
        } finally {
            //1. file not open, random == null
            //2. err, random!=null

            if (randomFile != null) {
                try {
                    // Closed before the sync and the database update, so the stored length matches
                    // flushed data.
                    randomFile.close()
                } catch (_: Throwable) {
                }
            }

            //close first ,and sys
            AbstractEncoder.syncFileSystem()
            //update database
            val opt = MediaUtils.updateDdQq(taskId, current)
            // Runs on success, cancel and failure alike. If this throws, it replaces any exception
            // already in flight.
            if (opt != 1) {
                throw RuntimeException(PathUtils.joinPath("DL ", tag, " update download length error?"))
            }
        }

    }

    /**
     * Python parser object for the current run, kept on the task.
     */
    var videoParser: PyObject? = null

    /**
     * Passes the source URL, the download directory and the cache directory to VideoParser from
     * the Python module xvp, then calls its start method. On a true result it reads the parser's
     * path attribute, records that file's size and path, reports it to the system and sends the
     * finish message and a broadcast. While it runs, the task is registered in SoftValueCache
     * under taskId; it is removed again only on the failure path.
     */
    @Throws(Throwable::class)
    fun downloadVideo(
        emitter: Emitter<Any>,
        context: Context,
        info: DownloadInfo
    ) {
        var dlDir = ""
        try {
            notifyStart()
            dlDir = VideoCacheHelper.getDownloadDir()
            if (TextUtils.isEmpty(dlDir)) {
                throw RuntimeException("DL task create dir error?")
            }
            val cacheDir = AbstractEncoder.getCacheDirPath(context)
            if (MediaUtils.isEmpty(cacheDir)) {
                throw RuntimeException("cache dir error?")
            }

            Objects.toString(info)
            //update database record status to downloading
            val opt = MediaUtils.updateStatus(taskId, "DLoading")
            if (opt != 1) {
                throw RuntimeException("DL " + this.tag + " update status to downloading error?")
            }
            var url = info.urlSrc
            if (MediaUtils.isEmpty(url)) {
                throw RuntimeException("url src is empty?")
            }

            var extraThis = info.extraInfo
            // Here extraInfo must parse as JSON; unlike the lenient read in subscribe, a parse
            // failure fails the task.
            val extraThisJson = JSONObject(extraThis)
            val importKey = extraThisJson.optString("id", "")
            val playlistFlag = extraThisJson.optBoolean("playlistFlag", false)
            val playlistIndex = extraThisJson.optInt("playlistIndex", -1)
            // A playlist entry needs a stored index of zero or more.
            if (playlistFlag) {
                if (playlistIndex < 0) {
                    throw RuntimeException("DL task playlist index illegal!")
                }
            }
            // replace any reference registered earlier for this task
            synchronized(SoftValueCache.INSTANCE) {
                // Any earlier reference for this taskId is cleared and replaced by one to this
                // task.
                val references = SoftValueCache.cache
                val old = references.remove(taskId) as SoftReference<*>?
                old?.clear()
                references.put(taskId, SoftReference(this))
            }

            val python: Python = Python.getInstance()
            val xvp = python.getModule("xvp")

            // Arguments in order: url, download dir, cache dir, false, the id from extra JSON, the
            // playlist flag, playlistIndex plus one, and taskId. Example: a stored index of 0 is
            // passed as 1.
            videoParser = (xvp.callAttr(
                "VideoParser",
                url,
                dlDir,
                cacheDir,
                false,
                importKey,
                playlistFlag,
                playlistIndex + 1,
                taskId
            ))
            // start runs only when the constructor returned an object.
            val result = if ((videoParser != null))
                (videoParser!!.callAttr("start"))
            else
                (null)
            // Anything other than a result that converts to true, including a null parser, fails
            // the task.
            if (result?.toBoolean() != true) {
                throw RuntimeException("DL task " + this.tag + " py download file error?")
            }
            // The parser saved the file under its own name; record it, mark the task done and
            // tell the listeners, as the plain HTTP path does.
            val savedPath = videoParser!!.callAttr("__getattribute__", "path").toString()
            // The total was unknown when the item was queued: record the saved size as both.
            val savedLength = File(savedPath).length()
            // The saved size is stored as both the downloaded and the total length.
            MediaUtils.updateDdAll(taskId, savedLength, savedLength)
            // Storing the path must change exactly one row.
            if (MediaUtils.updatePath(taskId, savedPath) != 1) {
                throw RuntimeException("DL " + this.tag + " update status to success error?")
            }
            MediaInfoHelper.reportEvent(14, null)
            scanMediaFile(context, savedPath)
            // Unlike the HTTP path, there is no one-second wait before the finish message, and a
            // null handlerRef is allowed.
            val finishHandler = handlerRef?.get()
            if (finishHandler != null) {
                val msg = Message.obtain()
                msg.what = 21
                msg.obj = taskId
                finishHandler.sendMessage(msg)
            }
            // An audio entry (type 1) is announced to the audio lists, as on the plain HTTP path.
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(if (info.type == 1) "xc17vsgrtebgfbsdfvsht" else "ar16ffxvgbtbstsdvfsdf"))
            // The success signal is the same as on the HTTP path: the tag, then completion.
            emitter.onNext(this.tag)
            emitter.onComplete()
        } catch (thx: Throwable) {
            // Failure handling follows downloadFile's finally blocks but runs only when an
            // exception is thrown; the success path above does not check for a cancel.
            try {
                if (!isCancelled()) {
                    notifyError()
                    MediaUtils.updateStatus(taskId, "error")
                }
                emitter.onError(thx)
            } finally {
                try {
                    if (isCancelled()) {
                        if (isRemoveRequested()) {
                            // filePath and savePath are written only by downloadFile within this
                            // class.
                            AbstractEncoder.deleteFileQuietly(filePath)
                            AbstractEncoder.deleteFileQuietly(savePath)
                            AbstractEncoder.syncFileSystem()
                            MediaUtils.delete(taskId)
                        } else {
                            MediaUtils.updateStatus(taskId, "pause")
                            notifyPaused()
                        }
                    }
                } catch (_: Throwable) {
                }
                // The registry entry for this task is dropped after any failure.
                SoftValueCache.remove(taskId)
            }

        }
    }


    companion object {

        /**
         * When info.web equals the one site value checked, sends browser-like headers, the source
         * page as Referer, and a Cookie built from three tokens. Every other entry gets a generic
         * User-Agent and Accept list.
         */
        @JvmStatic
        fun applyRequestHeaders(info: DownloadInfo, connection: HttpURLConnection) {
            if (info.web == "tiktok") {
                connection.setRequestProperty("Connection", "keep-alive")
                connection.setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.159 Safari/537.36"
                )
                connection.setRequestProperty(
                    "Accept-Language",
                    "en-US,en;q=0.5"
                )
                connection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml")
                connection.setRequestProperty("Sec-Fetch-Mode", "navigate")
                // Asks the server not to compress the body.
                connection.setRequestProperty("Accept-Encoding", "identity")
                var sUrl = info.urlSrc
                connection.setRequestProperty("Referer", sUrl)
                var sTtwid = ""
                var sTt_csrf_token = ""
                var sTt_chain_token = ""
                var extraInfo = info.extraInfo
                if (extraInfo == null) {
                    extraInfo = ""
                }
                // When extraInfo parses as JSON, the tokens come from it, and keys that are absent
                // become empty strings. Only extraInfo that fails to parse falls back to the
                // cached cookie list.
                val isJson = runCatching {
                    val json = JSONObject(extraInfo)
                    sTtwid = json.optString("ttwid", "")
                    sTt_csrf_token = json.optString("tt_csrf_token", "")
                    sTt_chain_token = json.optString("tt_chain_token", "")
                    true
                }.getOrDefault(false)
                if (!isJson) {
                    val cookies: MutableList<Cookie> = ListCache.getList("www.tiktok.com") as MutableList<Cookie>
                    val cSize = cookies.size
                    var i = 0
                    // Later cookies with the same name overwrite earlier ones.
                    while (i < cSize) {
                        val cookie = cookies[i]
                        val name = cookie.name
                        if (name == "ttwid") {
                            sTtwid = cookie.value
                        }
                        if (name == "tt_csrf_token") {
                            sTt_csrf_token = cookie.value
                        }
                        if (name == "tt_chain_token") {
                            sTt_chain_token = cookie.value
                        }
                        i++
                    }
                }
                // The header always carries all three names, e.g.
                // ttwid=a;tt_csrf_token=b;tt_chain_token=c, with empty values where nothing was
                // found.
                val cookieContent = StringBuilderUtils.concatFiveStrings(
                    "ttwid=",
                    sTtwid,
                    ";tt_csrf_token=",
                    sTt_csrf_token,
                    ";tt_chain_token="
                ).append(sTt_chain_token).toString()

                connection.setRequestProperty("Cookie", cookieContent)
            } else {
                connection.setRequestProperty(
                    "User-Agent",
                    "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)"
                )
                connection.setRequestProperty(
                    "Accept",
                    "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*"
                )
            }
        }

        /**
         * Builds the final path in dlDir as title, underscore, id and the MIME extension, for
         * example title_42 plus the extension. If that file exists, the unique suffix from
         * CommonUtils3 is inserted after the id. If the suffixed name also exists, that file is
         * deleted and the name is returned, so the rename that follows has a free target.
         */
        @JvmStatic
        fun buildFilePath(dlDir: String, info: DownloadInfo): String {
            val downloadId = info.id
            val ext = MimeUtils.extensionOf(info.mimeType)
            val fileName = info.title + "_" + downloadId + ext
            val finalDlDir: String = PathUtils.joinPath(dlDir, java.io.File.separator, fileName)
            var filePath = finalDlDir

            if (!AbstractEncoder.isExistingFile(filePath)) return filePath
            val fallbackName = PathUtils.appendAndBuild(
                StringBuilder()
                    .append(info.title)
                    .append("_")
                    .append(downloadId)
                    .append("_"),
                CommonUtils3.uniqueSuffix(),
                ext
            )
            filePath = PathUtils.joinPath(dlDir, java.io.File.separator, fallbackName)
            if (!AbstractEncoder.isExistingFile(filePath)) return filePath


            AbstractEncoder.deleteFileQuietly(filePath)
            AbstractEncoder.syncFileSystem()
            return filePath
        }
    }
}

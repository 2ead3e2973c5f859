/*
 * Runs one FFmpeg conversion per subscription and reports the result through an emitter and an
 * optional Handler. subscribe picks a branch by mode, builds an output path in a Downloads or
 * cache folder, reads the source duration, registers onProgress as FFmpegKit's statistics callback
 * and then runs a command string built from format-to-codec tables. onProgress turns each
 * statistics time into a clamped percentage of the stored duration and posts it to the Handler. On
 * success subscribe adds a final "100" message, a local broadcast and the output path; on any
 * failure it deletes the output file and calls onError. Every branch clears the statistics
 * callback and calls cancelFFmpeg when the run ends.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Message

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics

import java.io.File
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Converts media files with FFmpeg. [mode] 0 converts audio, 1 converts video,
 * any other value extracts the audio track from a video.
 */
class MediaConverter(val path: String, val format: String,
                     val handlerRef: SoftReference<Handler>, val mode: Int): EmitterSource<Any> {

    /**
     * Source length from buildVideoInfo. It is stored before the statistics callback is enabled so
     * that onProgress can divide by it. While it is zero or below, onProgress posts nothing.
     */
    var duration: Double = 0.0
    /**
     * Target file of the current run. The createOutputPath variant for the branch sets it, the
     * catch blocks delete it on failure, and it is emitted on success. Each subscribe call
     * overwrites it.
     */
    var outputPath: String = ""

    companion object {

        /**
         * Returns the Downloads/XMPlayer/convert folder, creating Downloads and then that
         * subfolder if either is missing. It returns an empty string when a folder cannot be made,
         * and createOutputPath then falls back to the app cache.
         */
        fun getDownloadConvertDir(): String {
            val downPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val downDir = downPath.absolutePath
            // Continues only when Downloads already is a directory or mkdirs manages to create it.
            if ((downPath.exists() && downPath.isDirectory) || File(downDir).mkdirs()) {
                val dirPath = downDir + File.separator + "XMPlayer" + File.separator + "convert"
                val dir = File(dirPath)
                if ((dir.exists() && dir.isDirectory) || dir.mkdirs()) {
                    return dirPath
                }
            }
            return ""
        }

        /**
         * Same steps as getDownloadConvertDir; the video branch reaches it through
         * createOutputPathSecondary.
         */
        fun getDownloadConvertDirSecondary(): String {
            val downPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val downDir = downPath.absolutePath
            if ((downPath.exists() && downPath.isDirectory) || File(downDir).mkdirs()) {
                val dirPath = downDir + File.separator + "XMPlayer" + File.separator + "convert"
                val dir = File(dirPath)
                if ((dir.exists() && dir.isDirectory) || dir.mkdirs()) {
                    return dirPath
                }
            }
            return ""
        }

        /**
         * Same steps again; the audio-extraction branch reaches it through
         * createOutputPathTertiary.
         */
        fun getDownloadConvertDirTertiary(): String {
            val downPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val downDir = downPath.absolutePath
            if ((downPath.exists() && downPath.isDirectory) || File(downDir).mkdirs()) {
                val dirPath = downDir + File.separator + "XMPlayer" + File.separator + "convert"
                val dir = File(dirPath)
                if ((dir.exists() && dir.isDirectory) || dir.mkdirs()) {
                    return dirPath
                }
            }
            return ""
        }

    }

    /**
     * Runs on the caller's thread and blocks for the sleeps and for parseCommand. On success it
     * ends with onNext followed by onComplete; any Throwable caught in a branch ends it with
     * onError.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        when (mode) {
            0 -> {
                try {
                    // A missing application context throws into the catch below and ends the run
                    // with onError.
                    val context: Context = ContextHolder.getAppContext()?: throw RuntimeException("context error?")
                    outputPath = createOutputPath(context, ".${format}")
                    // A null result from buildVideoInfo is treated as an unreadable source. Its
                    // duration feeds the percentage math in onProgress.
                    val info: VideoInfo4 = buildVideoInfo(path)?: throw RuntimeException("Unknown audio file?")
                    duration = info.duration
                    // Registered before the command runs so that statistics from this session
                    // reach onProgress. The finally block clears it.
                    FFmpegKitConfig.enableStatisticsCallback { onProgress(it) }
                    // pcm has no codec entry and forces raw s16le output. Every other format takes
                    // its encoder from getAudioCodec, with -vn dropping any video stream. Example:
                    // format "ogg" gives -i "in" -c:a libvorbis -vn "out.ogg".
                    val command = if ("pcm" == format) {
                        "-i \"$path\" -f s16le \"$outputPath\""
                    } else {
                        "-i \"$path\" -c:a ${getAudioCodec()} -vn \"$outputPath\""
                    }
                    CommonUtils2.sleepQuietly(1000)
                    // The return code is read straight after this call, so the branch depends on
                    // parseCommand returning a session whose run has ended.
                    val session = AbstractEncoder.parseCommand(command)
                    FFmpegKitConfig.argumentsToString(session.arguments)
                    val state = session.state
                    val returnCode = session.returnCode
                    val startTime = session.startTime
                    val endTime = session.endTime
                    val sessionDuration = session.duration
                    val output = session.output
                    val logs = session.logs
                    val stat = session.statistics
                    // Success path: pass the new file to scanMediaFile, send a local broadcast,
                    // post a final "100" message, then emit the path and complete.
                    if (ReturnCode.isSuccess(returnCode)) {
                        scanMediaFile(context, outputPath)
                        CommonUtils2.sleepQuietly(1000)
                        val intent = Intent()
                        intent.action = "zx20cvasfwergtrby"
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        // The SoftReference may already be cleared; in that case the final message
                        // is skipped without error.
                        val handler: Handler? = handlerRef.get()
                        if (handler != null) {
                            val msg: Message = Message.obtain()
                            msg.what = 1000
                            msg.obj = "100"
                            handler.sendMessage(msg)
                        }
                        CommonUtils2.sleepQuietly(100)
                        emitter.onNext(outputPath)
                        emitter.onComplete()
                    } else {
                        // Cancelled sessions skip the failure text. Both cases then delete the
                        // partial output.
                        if (!ReturnCode.isCancel(returnCode)) {
                            // the failure details are formatted but not reported
                            String.format("Command failed with state %s and rc %s.%s", state, returnCode, session.failStackTrace)
                        }
                        AbstractEncoder.deleteFileQuietly(outputPath)
                        // Thrown inside the try, so the catch below deletes the output a second
                        // time and passes this exception to onError.
                        throw RuntimeException("Audio convert failed! path: $path format: $format")
                    }
                } catch (e: Throwable) {
                    AbstractEncoder.deleteFileQuietly(outputPath)
                    emitter.onError(e)
                } finally {
                    // Runs on both success and failure, so a later run does not start with a
                    // callback still pointing at this converter.
                    FFmpegKitConfig.enableStatisticsCallback(null)
                    AbstractEncoder.cancelFFmpeg()
                }
            }
            // Video branch: the same flow as mode 0, but with a container-specific pair of video
            // and audio codecs and no pause before the command.
            1 -> {
                try {
                    val context: Context = ContextHolder.getAppContext()?: throw RuntimeException("context error?")
                    outputPath = createOutputPathSecondary(context, ".${format}")
                    val info: VideoInfo4 = buildVideoInfo(path)?: throw RuntimeException("Unknown video file?")
                    duration = info.duration
                    FFmpegKitConfig.enableStatisticsCallback { onProgress(it) }
                    val videoCodec: String = getVideoCodec()
                    val audioCodec: String = getVideoAudioCodec()
                    // 3gp and flv add -strict -2, which lets FFmpeg use encoders it marks as
                    // experimental. Other formats add nothing.
                    val extraArg = when (format) {
                        "3gp" -> "-strict -2"
                        "flv" -> "-strict -2"
                        else -> ""
                    }
                    val command: String
                    // Example: format "3gp" yields -i "in" -strict -2 -c:v h264 -c:a aac
                    // "out.3gp", while "webm" yields -c:v libvpx -c:a libvorbis with no extra
                    // argument.
                    command = if (MediaUtils.isEmpty(extraArg)) {
                        "-i \"$path\" -c:v ${videoCodec} -c:a $audioCodec \"$outputPath\""
                    } else {
                        "-i \"$path\" $extraArg -c:v ${videoCodec} -c:a $audioCodec \"$outputPath\""
                    }
                    val session = AbstractEncoder.parseCommand(command)
                    FFmpegKitConfig.argumentsToString(session.arguments)
                    val state = session.state
                    val returnCode = session.returnCode
                    val startTime = session.startTime
                    val endTime = session.endTime
                    val sessionDuration = session.duration
                    val output = session.output
                    val logs = session.logs
                    val stat = session.statistics
                    if (ReturnCode.isSuccess(returnCode)) {
                        scanMediaFile(context, outputPath)
                        CommonUtils2.sleepQuietly(1000)
                        val intent = Intent()
                        // Each branch broadcasts its own fixed action string, so the three kinds
                        // of result arrive under different actions.
                        intent.action = "xf19vbsfbtrneytyne"
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        val handler: Handler? = handlerRef.get()
                        if (handler != null) {
                            val msg: Message = Message.obtain()
                            msg.what = 1000
                            msg.obj = "100"
                            handler.sendMessage(msg)
                        }
                        CommonUtils2.sleepQuietly(100)
                        emitter.onNext(outputPath)
                        emitter.onComplete()
                    } else {
                        if (!ReturnCode.isCancel(returnCode)) {
                            // the failure details are formatted but not reported
                            String.format("Command failed with state %s and rc %s.%s", state, returnCode, session.failStackTrace)
                        }
                        AbstractEncoder.deleteFileQuietly(outputPath)
                        // As in the audio branch, the catch below catches this throw, deletes the
                        // output again and calls onError.
                        throw RuntimeException("Video convert failed! path: $path format: $format")
                    }
                } catch (e: Throwable) {
                    AbstractEncoder.deleteFileQuietly(outputPath)
                    emitter.onError(e)
                } finally {
                    FFmpegKitConfig.enableStatisticsCallback(null)
                    AbstractEncoder.cancelFFmpeg()
                }
            }
            else -> {
                // Any other mode extracts the audio from a video. It uses -vn in both command
                // forms and pauses 300 ms before running.
                try {
                    val context: Context = ContextHolder.getAppContext()?: throw RuntimeException("context error?")
                    outputPath = createOutputPathTertiary(context, ".${format}")
                    val info: VideoInfo4 = buildVideoInfo(path)?: throw RuntimeException("Unknown video file?")
                    duration = info.duration
                    FFmpegKitConfig.enableStatisticsCallback { onProgress(it) }
                    // pcm still forces raw s16le output. Other formats take their codec from
                    // getAudioCodecSecondary.
                    val command = if ("pcm" == format) {
                        "-i \"$path\" -vn -f s16le \"$outputPath\""
                    } else {
                        "-i \"$path\" -vn -c:a ${getAudioCodecSecondary()} \"$outputPath\""
                    }
                    CommonUtils2.sleepQuietly(300)
                    val session = AbstractEncoder.parseCommand(command)
                    FFmpegKitConfig.argumentsToString(session.arguments)
                    val state = session.state
                    val returnCode = session.returnCode
                    val startTime = session.startTime
                    val endTime = session.endTime
                    val sessionDuration = session.duration
                    val output = session.output
                    val logs = session.logs
                    val stat = session.statistics
                    if (ReturnCode.isSuccess(returnCode)) {
                        scanMediaFile(context, outputPath)
                        CommonUtils2.sleepQuietly(1000)
                        val intent = Intent()
                        intent.action = "we25roigjrqferqlwfjfrfrq"
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        val handler: Handler? = handlerRef.get()
                        if (handler != null) {
                            val msg: Message = Message.obtain()
                            msg.what = 1000
                            msg.obj = "100"
                            handler.sendMessage(msg)
                        }
                        CommonUtils2.sleepQuietly(100)
                        emitter.onNext(outputPath)
                        emitter.onComplete()
                    } else {
                        if (!ReturnCode.isCancel(returnCode)) {
                            // the failure details are formatted but not reported
                            String.format("Command failed with state %s and rc %s.%s", state, returnCode, session.failStackTrace)
                        }
                        AbstractEncoder.deleteFileQuietly(outputPath)
                        // Caught below like the other branches, so the output is deleted again and
                        // the exception reaches onError.
                        throw RuntimeException("video to audio failed! path: $path format: $format")
                    }
                } catch (e: Throwable) {
                    AbstractEncoder.deleteFileQuietly(outputPath)
                    emitter.onError(e)
                } finally {
                    FFmpegKitConfig.enableStatisticsCallback(null)
                    AbstractEncoder.cancelFFmpeg()
                }
            }
        }
    }

    /**
     * FFmpegKit calls this for each statistics update while the callback is registered. All three
     * mode branches compute the same value.
     */
    fun onProgress(statistics: Statistics) {
        when (mode) {
            0 -> {
                if (duration <= 0) {
                    statistics.toString()
                    return
                }
                // Example: time 4500 against duration 9000 gives 50.0, sent as "50.00". Time 12000
                // gives 133.3, which is clamped to 100.0 and sent as "100.00".
                var progress = statistics.time / duration * 100f
                if (progress < 0) progress = 0.0
                if (progress > 100) progress = 100.0
                // BigDecimal(double) keeps the exact binary value, and setScale(2, HALF_UP) rounds
                // it to two decimals, so 33.3333 becomes "33.33".
                val value = BigDecimal(progress).setScale(2, RoundingMode.HALF_UP).toString()
                statistics.toString()
                // Progress messages use what = 1000 with the percentage string as obj, the same
                // form as the final "100" message that subscribe posts.
                val handler: Handler? = handlerRef.get()
                if (handler != null) {
                    val msg: Message = Message.obtain()
                    msg.what = 1000
                    msg.obj = value
                    handler.sendMessage(msg)
                }
            }
            1 -> {
                // Same guard, scaling and message as mode 0.
                if (duration <= 0) {
                    statistics.toString()
                    return
                }
                var progress = statistics.time / duration * 100f
                if (progress < 0) progress = 0.0
                if (progress > 100) progress = 100.0
                val value = BigDecimal(progress).setScale(2, RoundingMode.HALF_UP).toString()
                statistics.toString()
                val handler: Handler? = handlerRef.get()
                if (handler != null) {
                    val msg: Message = Message.obtain()
                    msg.what = 1000
                    msg.obj = value
                    handler.sendMessage(msg)
                }
            }
            else -> {
                // Same guard, scaling and message for audio extraction.
                if (duration <= 0) {
                    statistics.toString()
                    return
                }
                var progress = statistics.time / duration * 100f
                if (progress < 0) progress = 0.0
                if (progress > 100) progress = 100.0
                val value = BigDecimal(progress).setScale(2, RoundingMode.HALF_UP).toString()
                statistics.toString()
                val handler: Handler? = handlerRef.get()
                if (handler != null) {
                    val msg: Message = Message.obtain()
                    msg.what = 1000
                    msg.obj = value
                    handler.sendMessage(msg)
                }
            }
        }
    }

    /**
     * Maps an audio target format to an FFmpeg encoder name for mode 0. mp4 and m4b get aac, wav
     * gets 16-bit PCM, and any unlisted format falls back to libmp3lame.
     */
    fun getAudioCodec(): String {
        when (format) {
            "flac" -> return "flac"
            "ac3" -> return "ac3"
            "ogg" -> return "libvorbis"
            "wma" -> return "wmav2"
            "aac" -> return "aac"
            "opus" -> return "libopus"
            "wav" -> return "pcm_s16le"
            "mp3" -> return "libmp3lame"
            "mp4" -> return "aac"
            "m4b" -> return "aac"
        }
        return "libmp3lame"
    }

    /**
     * Video encoder for mode 1, chosen by container. Unlisted containers default to h264.
     */
    fun getVideoCodec(): String {
        when (format) {
            "mp4" -> return "h264"
            "flv" -> return "h264"
            "3gp" -> return "h264"
            "avi" -> return "libxvid"
            "mkv" -> return "libx264"
            "f4v" -> return "libx264"
            "webm" -> return "libvpx"
            "wmv" -> return "msmpeg4"
            "mpg" -> return "mpeg2video"
            "mpeg" -> return "mpeg2video"
            "ts" -> return "mpeg2video"
            "mov" -> return "h264"
            "m4v" -> return "libx264"
            "vob" -> return "mpeg2video"
            "mts" -> return "libx264"
            "m2ts" -> return "libx264"
        }
        return "h264"
    }

    /**
     * Audio encoder paired with getVideoCodec for the same container. For example, avi gets
     * libxvid with libmp3lame, and m2ts gets libx264 with ac3. The default is aac.
     */
    fun getVideoAudioCodec(): String {
        when (format) {
            "mp4" -> return "aac"
            "flv" -> return "aac"
            "3gp" -> return "aac"
            "avi" -> return "libmp3lame"
            "mkv" -> return "libopus"
            "f4v" -> return "aac"
            "webm" -> return "libvorbis"
            "wmv" -> return "wmav2"
            "mpg" -> return "mp2"
            "mpeg" -> return "mp2"
            "ts" -> return "aac"
            "mov" -> return "aac"
            "m4v" -> return "aac"
            "vob" -> return "mp2"
            "mts" -> return "aac"
            "m2ts" -> return "ac3"
        }
        return "aac"
    }

    /**
     * Same table and default as getAudioCodec; the audio-extraction branch uses it.
     */
    fun getAudioCodecSecondary(): String {
        when (format) {
            "flac" -> return "flac"
            "ac3" -> return "ac3"
            "ogg" -> return "libvorbis"
            "wma" -> return "wmav2"
            "aac" -> return "aac"
            "opus" -> return "libopus"
            "wav" -> return "pcm_s16le"
            "mp3" -> return "libmp3lame"
            "mp4" -> return "aac"
            "m4b" -> return "aac"
        }
        return "libmp3lame"
    }

    /**
     * Builds an output file path for mode 0 from the source name and suffix. Any Throwable is
     * swallowed and yields an empty string.
     */
    fun createOutputPath(context: Context, suffix: String?): String {
        try {
            var parent: String = getDownloadConvertDir()
            // Fallback when the Downloads folder is unavailable: use <cache>/convert, and return
            // an empty string if that folder cannot be created either.
            if (MediaUtils.isEmpty(parent)) {
                val cacheDirPath = AbstractEncoder.getCacheDirPath(context)
                parent = cacheDirPath + File.separator + "convert"
                val parentFile = File(parent)
                if ((parentFile.exists() && parentFile.isDirectory) || File(parent).mkdirs()) {
                } else {
                    return ""
                }
            }
            // The !! throws if getFileName returns null, and the catch below turns that into an
            // empty result.
            var fileName: String = AbstractEncoder.getFileName(path)!!
            if (fileName.contains(".")) {
                // Only the last extension is cut: "song.mp3" becomes "song", and "a.b.mp4" becomes
                // "a.b".
                fileName = fileName.substring(0, fileName.lastIndexOf("."))
            }
            // A name with nothing before its dot has no characters left here and is replaced by
            // the current time in milliseconds.
            if (MediaUtils.isEmpty(fileName)) {
                fileName = "${System.currentTimeMillis()}"
            }
            // From here, path is a local candidate that hides the constructor property of the same
            // name.
            var path = "$parent${File.separator}$fileName${suffix}"
            // The first candidate for which isInvalidFilePath returns true is used.
            if (AbstractEncoder.isInvalidFilePath(path)) {
                return path
            }
            // Example: for "song" and ".flac", the candidates after "song.flac" are "song_1.flac",
            // "song_2.flac" and so on up to "song_9999.flac".
            for (i in 1..9999) {
                val extend = i
                path = "$parent${File.separator}${fileName}${"_$extend"}${suffix}"
                if (AbstractEncoder.isInvalidFilePath(path)) {
                    return path
                }
            }
            // If all 10000 names are rejected, a millisecond timestamp becomes the name without
            // being checked.
            CommonUtils2.sleepQuietly(10)
            var files: String = "${System.currentTimeMillis()}"
            path = "$parent${File.separator}$files${suffix}"
            return path
        } catch (_: Throwable) {
        }
        return ""
    }

    /**
     * Same path rules as createOutputPath, starting from getDownloadConvertDirSecondary for the
     * video branch.
     */
    fun createOutputPathSecondary(context: Context, suffix: String?): String {
        try {
            var parent: String = getDownloadConvertDirSecondary()
            if (MediaUtils.isEmpty(parent)) {
                val cacheDirPath = AbstractEncoder.getCacheDirPath(context)
                parent = cacheDirPath + File.separator + "convert"
                val parentFile = File(parent)
                if ((parentFile.exists() && parentFile.isDirectory) || File(parent).mkdirs()) {
                } else {
                    return ""
                }
            }
            // Here too a null file name throws, and the catch returns an empty path.
            var fileName: String = AbstractEncoder.getFileName(path)!!
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."))
            }
            if (MediaUtils.isEmpty(fileName)) {
                fileName = "${System.currentTimeMillis()}"
            }
            var path = "$parent${File.separator}$fileName${suffix}"
            if (AbstractEncoder.isInvalidFilePath(path)) {
                return path
            }
            // Numbered candidates _1 to _9999 are tried in order, as in createOutputPath.
            for (i in 1..9999) {
                val extend = i
                path = "$parent${File.separator}${fileName}${"_$extend"}${suffix}"
                if (AbstractEncoder.isInvalidFilePath(path)) {
                    return path
                }
            }
            CommonUtils2.sleepQuietly(10)
            var files: String = "${System.currentTimeMillis()}"
            path = "$parent${File.separator}$files${suffix}"
            return path
        } catch (_: Throwable) {
        }
        return ""
    }

    /**
     * Same path rules again for the audio-extraction branch, starting from
     * getDownloadConvertDirTertiary.
     */
    fun createOutputPathTertiary(context: Context, suffix: String?): String {
        try {
            var parent: String = getDownloadConvertDirTertiary()
            if (MediaUtils.isEmpty(parent)) {
                val cacheDirPath = AbstractEncoder.getCacheDirPath(context)
                parent = cacheDirPath + File.separator + "convert"
                val parentFile = File(parent)
                if ((parentFile.exists() && parentFile.isDirectory) || File(parent).mkdirs()) {
                } else {
                    return ""
                }
            }
            var fileName: String = AbstractEncoder.getFileName(path)!!
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."))
            }
            if (MediaUtils.isEmpty(fileName)) {
                fileName = "${System.currentTimeMillis()}"
            }
            var path = "$parent${File.separator}$fileName${suffix}"
            if (AbstractEncoder.isInvalidFilePath(path)) {
                return path
            }
            // Same numbered search; the unchecked timestamp name below is used only when the
            // search runs out.
            for (i in 1..9999) {
                val extend = i
                path = "$parent${File.separator}${fileName}${"_$extend"}${suffix}"
                if (AbstractEncoder.isInvalidFilePath(path)) {
                    return path
                }
            }
            CommonUtils2.sleepQuietly(10)
            var files: String = "${System.currentTimeMillis()}"
            path = "$parent${File.separator}$files${suffix}"
            return path
        } catch (_: Throwable) {
        }
        return ""
    }

}

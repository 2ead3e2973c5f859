/*
 * Glide data fetcher that turns a video URI into a JPEG thumbnail by running one FFmpeg command
 * and streaming the output file. loadData calls extractThumbnail on the calling thread, opens the
 * path it returns and hands the stream to Glide. cancel and cleanup both cancel the stored FFmpeg
 * session, and cleanup also closes the stream. The cancelled flag and the session id are shared by
 * loadData and cancel.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Objects;
import java.util.UUID;

public final class VideoThumbnailFetcher implements DataFetcher {

    public final String sourceUri;
    /**
     * -1 means no FFmpeg session has been started.
     */
    public long ffmpegSessionId = -1;
    public Object data = null;
    public boolean cancelled = false;
    private InputStream stream;

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * Makes a "glide" folder under the cache dir if needed. File names come from the current
     * millisecond plus a random UUID, so each call gets its own path. Returns "" on any error.
     */
    public static String createThumbnailFile() {
        try {
            String parentDir = AbstractEncoder.getCacheDirPath(ContextHolder.getAppContext()) + File.separator + "glide";
            if(!(new File(parentDir).exists()) || !(new File(parentDir).isDirectory()))
                new File(parentDir).mkdirs();
            return parentDir + File.separator + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg";
        } catch (Throwable ignored) {
            // ignored
        }
        return "";
    }

    public VideoThumbnailFetcher(String videoUrl) {
        this.sourceUri = videoUrl;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        FileInputStream inputStream = null;
        try {
            String thumbnailFilePath = extractThumbnail(sourceUri);
            // An empty or missing path leaves inputStream null, which is reported as a load
            // failure.
            if (AbstractEncoder.isExistingFile(thumbnailFilePath))
                inputStream = new FileInputStream(thumbnailFilePath);
        } catch (Throwable ignored) {
            // ignore
        }
        if (inputStream == null) {
            callback.onLoadFailed(new RuntimeException("Glide video query file thumbnail error!"));
            return;
        }
        // Kept so that cleanup can close it later.
        this.stream = inputStream;
        callback.onDataReady(inputStream);
    }

    public final String extractThumbnail(String sourceUri) {
        String result = "";
        try {
            // A URI containing a double quote or a backslash is refused, since the command wraps
            // the URI in double quotes.
            if (AbstractEncoder.isInvalidFilePath(sourceUri) || !isQuotableArgument(sourceUri)) {
                Objects.toString(data);
                return "";
            }
            String localThumb = createThumbnailFile();
            // -ss 0 starts at the beginning, -vframes 1 writes a single frame, and the select
            // filter keeps only I-frames; the comma inside eq() is backslash-escaped so the filter
            // parser does not split on it.
            FFmpegSession ffmpegResult = AbstractEncoder.parseCommand("-ss 0 -i \"" + sourceUri + "\" -vframes 1 -f image2 -vf \"select=eq(pict_type\\,PICT_TYPE_I)\" \"" + localThumb + "\"");
            this.ffmpegSessionId = ffmpegResult.sessionId;
            // A cancel that arrives while the command runs discards the path even if FFmpeg
            // succeeded.
            if (ReturnCode.isSuccess(ffmpegResult.returnCode) && !cancelled) {
                result = localThumb;
            }
        } catch (Throwable ignored) {
            // ignore
        } finally {
            // Once an id is set, the finally block cancels the session on every exit, success
            // included.
            if (this.ffmpegSessionId != -1) {
                FFmpegKitConfig.nativeFFmpegCancel(ffmpegSessionId);
            }
        }
        return result;
    }

    private static boolean isQuotableArgument(String value) {
        return value != null && value.indexOf('"') < 0 && value.indexOf('\\') < 0;
    }

    @Override
    public final void cancel() {
        // Set before the native cancel so that a finishing extractThumbnail drops its result.
        cancelled = true;
        if (this.ffmpegSessionId != -1) {
            try {
                FFmpegKitConfig.nativeFFmpegCancel(ffmpegSessionId);
            } catch (Throwable ignored) {
                // ignore
            }
        }
    }

    @Override
    public final void cleanup() {
        if (this.ffmpegSessionId != -1) {
            try {
                FFmpegKitConfig.nativeFFmpegCancel(ffmpegSessionId);
            } catch (Throwable ignored) {
                // ignore
            }
        }
        InputStream inputStream = this.stream;
        if (inputStream != null) {
            // The field is cleared before closing, so a second cleanup finds null and closes
            // nothing.
            this.stream = null;
            try {
                inputStream.close();
            } catch (Throwable ignored) {
                // ignore
            }
        }
    }
}

/*
 * Supplies Glide with an InputStream of a PNG thumbnail for the media at the source path. loadData
 * asks FFmpeg to write the source's picture to a new file under the app cache's glide folder. If
 * that yields no usable path, loadData falls back to a bundled drawable that is written to disk
 * once and remembered in a static path shared by every instance. The opened stream and the FFmpeg
 * session id are kept on the instance so that cancel and cleanup can cancel the native session and
 * close the stream. Errors caught in loadData end in onLoadFailed instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import q.p.x.v.u.w.ng.R;

public final class AudioThumbnailFetcher implements DataFetcher {
    public final String source;
    /**
     * Path of the default artwork PNG once written. It is static, so all fetchers reuse one file.
     * Empty means not yet written. It is set only after the file is confirmed to exist, so a
     * failed write is tried again on the next fallback.
     */
    public static String cachedThumbnailPath = "";
    /**
     * -1 means no FFmpeg session has been started; cleanup and extractThumbnail check this before
     * cancelling.
     */
    public long sessionId = -1;
    private InputStream stream;

    public AudioThumbnailFetcher(String source) {
        this.source = source;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void cancel() {
        cleanup();
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void cleanup() {
        // Errors from cancelling the session are swallowed so that closing the stream below still
        // runs.
        long j10 = this.sessionId;
        if (j10 != -1) {
            try {
                FFmpegKitConfig.nativeFFmpegCancel(j10);
            } catch (Throwable unused) {
            }
        }
        InputStream inputStream = this.stream;
        if (inputStream != null) {
            // The field is cleared before closing, so a second call (cancel followed by cleanup)
            // does not close the stream twice.
            this.stream = null;
            try {
                inputStream.close();
            } catch (Throwable unused) {
            }
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        FileInputStream fileInputStream = null;
        try {
            // Returns the new PNG path on success and an empty string otherwise.
            String extractThumbnail = extractThumbnail(this.source);
            if (AbstractEncoder.isInvalidFilePath(extractThumbnail)) {
                // Fall back to the bundled default artwork, written to disk once and reused
                if (MediaUtils.isEmpty(cachedThumbnailPath)) {
                    extractThumbnail = saveDefaultThumbnail();
                    if (AbstractEncoder.isExistingFile(extractThumbnail)) {
                        cachedThumbnailPath = extractThumbnail;
                    }
                } else {
                    extractThumbnail = cachedThumbnailPath;
                }
            }
            // An exception in any step, including opening the file, leaves fileInputStream null
            // and ends in onLoadFailed.
            if (AbstractEncoder.isExistingFile(extractThumbnail)) {
                fileInputStream = new FileInputStream(extractThumbnail);
            }
        } catch (Throwable unused) {
        }
        if (fileInputStream == null) {
            callback.onLoadFailed(new RuntimeException("Glide audio query file thumbnail error!"));
        } else {
            // The stream is kept so that cleanup can close it once Glide is done with it.
            this.stream = fileInputStream;
            callback.onDataReady(fileInputStream);
        }
    }

    // Runs FFmpeg to write the input's artwork to a new PNG; returns its path, or "" on failure.
    public final String extractThumbnail(String inputPath) {
        String str = "";
        String str2 = "";
        boolean isMinValue = false;
        try {
            if (!AbstractEncoder.isInvalidFilePath(inputPath)) {
                // A fresh timestamp-named output path is made on each call, so FFmpeg writes a new
                // file.
                str2 = createThumbnailPath();
                // The arguments are only the input and the output; FFmpeg chooses the PNG encoder
                // from the .png extension of the output path. The call blocks until FFmpeg
                // finishes.
                FFmpegSession session = FFmpegKit.executeWithArguments(new String[]{"-i", inputPath, str2});
                this.sessionId = session.getSessionId();
                isMinValue = ReturnCode.isSuccess(session.getReturnCode());
                if (isMinValue) {
                    str = str2;
                }
            }
        } catch (Throwable unused) {
            if (this.sessionId != -1) {
                FFmpegKitConfig.nativeFFmpegCancel(this.sessionId);
            }
            // On an exception the partly written output is deleted and the still-empty result is
            // returned.
            AbstractEncoder.deleteFileQuietly(str2);
            return str;
        }
        if (this.sessionId != -1) {
            FFmpegKitConfig.nativeFFmpegCancel(this.sessionId);
        }
        // The output is deleted only when FFmpeg did not report success, so a good PNG stays on
        // disk for loadData to open.
        if (!isMinValue) {
            AbstractEncoder.deleteFileQuietly(str2);
        }
        return str;
    }

    public static String saveDefaultThumbnail() {
        Drawable drawable;
        String path = "";
        Bitmap bitmap = null;
        FileOutputStream fileOutputStream = null;
        try {
            Context appContext = MediaUtilsKt.getAppContext();
            // Only a BitmapDrawable can be written out. A missing context or any other drawable
            // type leaves path empty.
            if (appContext != null && (drawable = ContextCompat.getDrawable(appContext, R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)) instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                path = createThumbnailPath();
                fileOutputStream = new FileOutputStream(path);
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
        } catch (Throwable unused) {
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable unused2) {
                }
            }
        }
        AbstractEncoder.recycleBitmap(bitmap);
        return path;
    }

    public static String createThumbnailPath() {
        try {
            String cacheDirPath = AbstractEncoder.getCacheDirPath(MediaUtilsKt.getAppContext());
            String str = cacheDirPath + File.separator + "glide";
            File file = new File(str);
            // Creates the glide folder when it is missing. The result of mkdirs is not checked, so
            // a failure only shows up when the file is written.
            if (!file.exists() || !file.isDirectory()) {
                new File(str).mkdirs();
            }
            // Example: cache dir /c gives /c/glide/<current millis>.png. Two calls in the same
            // millisecond get the same path.
            return str + File.separator + System.currentTimeMillis() + ".png";
        } catch (Throwable unused) {
            return "";
        }
    }
}

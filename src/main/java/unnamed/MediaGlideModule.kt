/*
 * Registers two model loaders with Glide. A FileModel goes to EmbeddedPictureLoader, whose fetcher
 * reads the file's embedded picture into memory. A FileModel2 goes to VideoFileLoader, which
 * borrows the fetcher of Glide's own File-to-ParcelFileDescriptor loader but keys the load by the
 * model. Each loader's factory makes a new loader per build, and no loader keeps state between
 * loads.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * The app's Glide components: a FileModel (an audio file) loads the picture embedded in the file,
 * a FileModel2 (a video file) loads through Glide's own file loader, so its video decoder draws a
 * frame. Both are keyed by the model, whose equality includes the file's change time.
 */
class MediaGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend puts these loaders ahead of Glide's defaults for the same model and data types,
        // so they are tried first.
        registry.prepend(FileModel::class.java, InputStream::class.java, EmbeddedPictureLoader.Factory())
        registry.prepend(FileModel2::class.java, ParcelFileDescriptor::class.java, VideoFileLoader.Factory())
    }

    /**
     * false stops Glide from scanning the manifest for other GlideModule entries, so only these
     * registrations apply.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}

class EmbeddedPictureLoader : ModelLoader<FileModel, InputStream> {
    /**
     * Keying by ObjectKey(model) ties cache hits to the model's equals and hashCode rather than to
     * the path alone.
     */
    override fun buildLoadData(model: FileModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(ObjectKey(model), EmbeddedPictureFetcher(model.path))

    /**
     * An empty path is declined, so Glide does not use this loader for that model.
     */
    override fun handles(model: FileModel): Boolean = model.path.isNotEmpty()

    class Factory : ModelLoaderFactory<FileModel, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<FileModel, InputStream> = EmbeddedPictureLoader()

        override fun teardown() {}
    }
}

/** Reads the cover picture that an audio file carries; fails when the file has none. */
class EmbeddedPictureFetcher(private val path: String) : DataFetcher<InputStream> {
    /**
     * The whole picture is read synchronously into a byte array and served from memory; the
     * retriever is released in finally on every path.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val picture = retriever.embeddedPicture
            // A file without a cover fails with FileNotFoundException instead of returning an
            // empty stream.
            if (picture == null) callback.onLoadFailed(FileNotFoundException("no embedded picture in $path"))
            else callback.onDataReady(ByteArrayInputStream(picture))
        } catch (e: Exception) {
            // Failures from setDataSource, such as a path that cannot be opened, end here as a
            // failed load.
            callback.onLoadFailed(e)
        } finally {
            try {
                // A failure while releasing is swallowed, so it cannot replace the callback
                // already sent.
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Nothing to close, because the stream wraps an in-memory array.
     */
    override fun cleanup() {}

    /**
     * A load that has started always runs to its callback.
     */
    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    /**
     * LOCAL tells Glide the bytes came from the device, which its disk-cache strategy takes into
     * account.
     */
    override fun getDataSource(): DataSource = DataSource.LOCAL
}

class VideoFileLoader(private val files: ModelLoader<File, ParcelFileDescriptor>) : ModelLoader<FileModel2, ParcelFileDescriptor> {
    override fun buildLoadData(model: FileModel2, width: Int, height: Int, options: Options): ModelLoader.LoadData<ParcelFileDescriptor>? {
        // Returns null when the file loader cannot load the path; otherwise it reuses that
        // loader's fetcher and replaces its key with the model.
        val data = files.buildLoadData(File(model.path), width, height, options) ?: return null
        return ModelLoader.LoadData(ObjectKey(model), data.fetcher)
    }

    /**
     * A null or empty path is declined.
     */
    override fun handles(model: FileModel2): Boolean = !model.path.isNullOrEmpty()

    class Factory : ModelLoaderFactory<FileModel2, ParcelFileDescriptor> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<FileModel2, ParcelFileDescriptor> =
            VideoFileLoader(multiFactory.build(File::class.java, ParcelFileDescriptor::class.java))

        override fun teardown() {}
    }
}

/*
 * Builds a temporary folder tree of zero-filled files and points the media store provider at it.
 * It then runs MediaFolderLoader through RxObservable, waiting with blockingFirst, to check the
 * video list order and the per-folder grouping.
 */
package q.p.x.v.u.w.ng.data

import android.content.Context
import android.os.Environment
import java.io.File
import java.nio.file.Files
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import unnamed.ContextHolder
import unnamed.MediaFolderLoader
import unnamed.MediaItem5
import unnamed.RxObservable
import unnamed.VideoFolder
import unnamed.VideoFolderData

/** The video loader lists the stand-in media store's files by folder, in the asked sort order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun load(sortMode: Int, descending: Boolean): VideoFolderData =
        RxObservable.create(MediaFolderLoader(sortMode, descending, false, 1)).blockingFirst() as VideoFolderData

    @Test
    fun videoLoaderGroupsByFolderAndSortsBySize() {
        val root = Files.createTempDirectory("media").toFile()
        fun video(folder: String, name: String, size: Int) =
            File(root, folder).apply { mkdirs() }.resolve(name).writeBytes(ByteArray(size))
        video("Movies", "b.mp4", 300)
        video("Movies", "a.mp4", 100)
        video("Camera", "c.mp4", 200)
        // A file that is not a video sits in Camera; the expected lists leave it out.
        File(root, "Camera/notes.txt").writeText("not media")
        MediaStoreProvider.setRoot(root)
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ContextHolder.initContextFor(context)

        // Mode 2 with the flag false lists the largest first: 300, 200, 100.
        val bySize = load(2, false)
        assertEquals(listOf("b.mp4", "c.mp4", "a.mp4"), bySize.videos.map { (it as MediaItem5).displayName })
        assertEquals(listOf(300L, 200L, 100L), bySize.videos.map { (it as MediaItem5).fileSize })
        val folders = bySize.folders.map { it as VideoFolder }
        // Folders come out as Camera then Movies regardless of the size sort, and Movies lists its
        // videos as a.mp4 then b.mp4.
        assertEquals(listOf("Camera", "Movies"), folders.map { it.name })
        assertEquals(listOf("a.mp4", "b.mp4"), folders[1].videos.map { it.displayName })
        assertEquals(File(root, "Movies").absolutePath, folders[1].path)

        // With the flag true the size order reverses: 100, 200, 300.
        assertEquals(listOf("a.mp4", "c.mp4", "b.mp4"), load(2, true).videos.map { (it as MediaItem5).displayName })
        // Mode 0 gives the order a, b, c.
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), load(0, false).videos.map { (it as MediaItem5).displayName })
    }
}

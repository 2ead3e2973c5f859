/*
 * Drives the whole app in one Robolectric test so its screens can be seen without a device. run
 * grants the media permissions and serves the media store. It then walks from the launcher
 * activity through at most four started activities, idling and settling each one. show prints each
 * screen's on-screen texts and writes a PNG numbered by the shared shot counter. texts and
 * firstVisible walk the view tree depth-first; only texts also requires a view to lie inside the
 * window.
 */
package q.p.x.v.u.w.ng

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import mediastore.MediaStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/**
 * The start command (`mvn -o test -Dtest=AppRunner`): launches the manifest's launcher activity,
 * follows the activities it starts for a few steps (tapping the launcher screen's first button
 * when it waits for the user), prints each screen's visible texts and writes each screen to
 * target/screens/NN-Name.png. As on a device, the media store lists the user's videos and songs: the
 * stand-in provider serves the files under the folder named by the system property "media.root"
 * (`mvn -o test -Dtest=AppRunner -Dmedia.root=/path/to/media`), else the emulated external storage.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {
    /**
     * Relative to the working directory, which under Maven is the module folder.
     */
    private val outDir = File("target/screens")
    /**
     * Counts the screens written so far; it numbers the files, so an activity shown twice does not
     * overwrite its earlier picture.
     */
    private var shot = 0

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so no permission check blocks the first screens; both the newer media
        // permissions and the older storage ones are given so either check passes.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        outDir.mkdirs()
        // Applied only when the property is given; otherwise the provider keeps its own root.
        System.getProperty("media.root")?.let { MediaStoreProvider.setRoot(File(it)) }
        // Registered under the authority "media" so media store queries resolve to this provider.
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The launcher intent starts the walk; a manifest without one ends the run with an error.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        var steps = 0
        // At most four screens: the loop also ends when a screen starts nothing or starts an
        // intent without a component.
        while (intent != null && steps < 4) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Focus is given by hand so code that waits for window focus runs before the screen is
            // captured.
            activity.onWindowFocusChanged(true)
            // Advances the looper's clock by 3 s so delayed posts, such as timers on the first
            // screen, fire.
            idle(3)
            settle()
            show(activity)
            // Only the first started intent is followed; any later ones stay queued.
            var next = shadowOf(activity).nextStartedActivity
            // The launcher screen may wait for the user (the first-launch permission panel).
            if (next == null && steps == 0) {
                val button = firstVisible(activity.window.decorView)
                if (button != null) {
                    println("tap: ${button.text}")
                    tap(button)
                    // 12 s of looper time lets delayed work after the tap finish before the screen
                    // is captured again and its next activity read.
                    idle(12)
                    show(activity)
                    next = shadowOf(activity).nextStartedActivity
                }
            }
            // takeIf drops an intent with no component, which Class.forName could not resolve.
            intent = next?.takeIf { it.component != null }
            steps++
        }
    }

    /**
     * idleFor moves the looper's clock forward, running every post that falls due within that
     * time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the loaders' worker threads (the media lists) finish and post their results. */
    private fun settle() = repeat(10) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val name = activity.javaClass.simpleName
        println("== screen ${shot + 1}: $name")
        texts(root).forEach { println("   $it") }
        // A window that was never laid out has zero size, and createBitmap would throw, so it is
        // measured and laid out at the display size.
        if (root.width == 0 || root.height == 0) {
            val dm = activity.resources.displayMetrics
            root.measure(
                View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, dm.widthPixels, dm.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Incremented before naming, so the first file is 01-Name.png; screen 3 of SplashActivity
        // becomes 03-SplashActivity.png.
        shot++
        val file = File(outDir, String.format("%02d-%s.png", shot, name))
        // PNG is lossless, so the quality value 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   -> ${file.path}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Only what lies on the screen: pages kept off screen by a pager are skipped.
        !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // Texts are trimmed, and blank or null ones are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first in child order; a disabled Button yields null and the search goes on with its
     * siblings.
     */
    private fun firstVisible(view: View): Button? = when {
        !view.isShown -> null
        view is Button && view.isEnabled -> view
        // asSequence stops at the first match, so later subtrees are not walked.
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstVisible(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}

/*
 * Walks the first launch. SplashActivity receives a shared-text intent and shows the permission
 * panel. After the panel's button and window focus, it starts MainActivity with the share flagged.
 * The home then shows four tabs, puts the shared link in the tools tab's field, and keeps bottom
 * navigation and pager in step. Everything advances only when the test runs the main looper.
 */
package app.audioplayer

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.main.MainApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.tap
import unnamed.PrefsStore

/** The app starts, the splash asks for permission once, then the home shows its four tabs. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Test
    fun firstLaunchShowsThePermissionPanelThenHomeGetsTheSharedText() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric builds the application class the manifest names.
        assertTrue(app is MainApplication)
        // Grants the four storage and media permissions before the splash starts.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val link = "https://example.org/watch/1"
        // An ACTION_SEND text share, as another app would send it.
        val share = Intent(app, SplashActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, share).setup().get()

        // First launch: the permission panel, not the progress bar.
        val panelButton = splash.findViewById<View>(R.id.mRetryBt)
        assertEquals(View.VISIBLE, panelButton.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.mBarPb).visibility)
        tap(panelButton)
        // The default of true makes the check fail if the button stored nothing under the key.
        assertFalse(PrefsStore.getBoolean(app, "vnfurerq04ebr", true))
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.mBarPb).visibility)

        // The progress runs while the window has focus, then the home opens with the share extras.
        splash.onWindowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The share flag rides on the home's intent.
        assertTrue(next.getBooleanExtra("extra_is_share", false))

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pager = main.findViewById<ViewPager2>(R.id.mViewPager)
        val nav = main.findViewById<BottomNavigationView>(R.id.mAmbBottomNav)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(4, nav.menu.size())
        // The shared text lands in the tools tab's link field.
        assertEquals(3, pager.currentItem)
        assertEquals(R.id.navigation_tools, nav.selectedItemId)
        assertEquals(link, main.findViewById<EditText>(R.id.mInputEt).text.toString())

        // Bottom navigation and pager follow each other.
        nav.selectedItemId = R.id.navigation_audio
        // The audio tab is position 1.
        assertEquals(1, pager.currentItem)
        pager.setCurrentItem(0, false)
        // Idling lets the pager's page-change callback reach the navigation before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_video, nav.selectedItemId)
    }
}

/*
 * Robolectric tests for three behaviours of the home activity: the back key, the dialogs driven by
 * stored flags, and the in-app update check. Each test builds a fresh MainActivity through home(),
 * which idles three seconds so the start-up work runs. The @After step resets the static fake
 * update setting and the limitCheck flag so that neither one carries into later tests.
 */
package app.audioplayer

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import app.dialog2.AgeOutDateDialog
import app.dialog2.CountryLimitDialog
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.tap
import unnamed.DisplayUtils
import unnamed.ExitState
import unnamed.PrefsStore

/** The home's exit sheet, its out-of-date and region gates and the in-app update check. */
@RunWith(RobolectricTestRunner::class)
class HomeGatesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun grant() {
        // Every test starts with media permissions granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
    }

    @After
    fun reset() {
        // The factory setting is static, so it is put back after each test.
        AppUpdateManagerFactory.setAvailableUpdate(-1)
        DisplayUtils.settings.limitCheck = false
    }

    private fun home(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return main
    }

    @Test
    fun backOpensTheExitSheetAndConfirmLeaves() {
        val main = home()
        // A true return means the activity consumed the back key and did not finish.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        // When an ad may show, a short break comes first; the sheet follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val sheet = main.bottomSheet!!
        assertTrue(sheet.isShowing)
        tap(sheet.findViewById<android.view.View>(R.id.mConfirmBt)!!)
        // Confirming the sheet records exit code 0 instead of closing the process.
        assertEquals(0, ExitState.exitCode)
    }

    @Test
    fun outOfDateAndRegionDialogsFollowTheirFlags() {
        val main = home()
        // Dialogs are looked up by their class's simple name, so neither one is shown after a
        // plain start.
        assertNull(main.supportFragmentManager.findFragmentByTag(AgeOutDateDialog::class.simpleName))
        assertNull(main.supportFragmentManager.findFragmentByTag(CountryLimitDialog::class.simpleName))

        // The values are stored after start and the show methods are called directly, so both
        // dialogs appear without rebuilding the activity.
        PrefsStore.putInt(main, 40, "zdvqrgrmbm05mmi")
        main.showFirstDialog()
        DisplayUtils.settings.limitCheck = true
        PrefsStore.putBoolean(main, "qwefreobvmt06bnt", true)
        main.showPromoDialog()
        // Idling commits the dialogs' fragment transactions so the lookups can find them.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag(AgeOutDateDialog::class.simpleName))
        assertNotNull(main.supportFragmentManager.findFragmentByTag(CountryLimitDialog::class.simpleName))

        // The out-of-date dialog's button opens the app's store page (a browser takes it here).
        val browser = ComponentName("browser", "Browser")
        // An activity taking https VIEW intents lets the store link resolve.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        tap((main.supportFragmentManager.findFragmentByTag(AgeOutDateDialog::class.simpleName) as AgeOutDateDialog).binding.mBottomBt)
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun updateCheckLaunchesOnlyWhenTheStoreHasOne() {
        val quiet = home()
        // With nothing set on the fake, the home starts no update flow.
        assertNull(shadowOf(quiet).lastIntentSenderRequest)

        AppUpdateManagerFactory.setAvailableUpdate(2)
        val main = home()
        val request = shadowOf(main).lastIntentSenderRequest
        assertNotNull(request)
        // The second home, built after the fake reports an update, launches the flow with request
        // code 333.
        assertEquals(333, request!!.requestCode)
    }
}

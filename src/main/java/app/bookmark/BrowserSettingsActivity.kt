/*
 * Lets the user view and change the browser homepage. initData fills the field from WebTabManager,
 * and tapping the field opens a UrlInputDialog seeded with that address, with this activity as its
 * tabHost. Any open dialog is dismissed and its reference cleared when the activity pauses while
 * finishing or is destroyed.
 */
package app.bookmark

import unnamed.Analytics
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import browser.dialog.UrlInputDialog
import q.p.x.v.u.w.ng.R
import unnamed.AppUtils
import unnamed.BrowserSettingsBinding
import unnamed.WebTabManager

class BrowserSettingsActivity : BaseActivity() {

    lateinit var binding : BrowserSettingsBinding

    private var addressDialog: UrlInputDialog? = null

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_bxyrowser_sxyettings) as BrowserSettingsBinding
        binding.backButton.setOnClickListener(this)
        binding.homepageEdit.setOnClickListener(this)
    }

    override fun initData() {
        val b = WebTabManager.getHomepage(this)
        binding.homepageEdit.setText(b)
    }

    override fun onClick(v : View?) {
        super.onClick(v)
        v ?: return
        val id = v.id
        // The click is dropped when canShowTagged returns true for this id with the tag "bs_se".
        if (canShowTagged(id, 1000, "bs_se")) {
            return
        }
        if (id == R.id.mBackIv) {
            finish()
        }
        // This test is separate from the back check, so a back tap finishes and then fails this
        // test. Any earlier dialog is dismissed first, so at most one is held, and the current
        // homepage is passed in the "address" argument.
        if (id == R.id.mHomepageEt) {
            Analytics.logEvent(800, null)
            AppUtils.dismissFragmentSafely(addressDialog)
            addressDialog = null
            val add = WebTabManager.getHomepage(this)
            val b = Bundle()
            b.putString("address", add)
            addressDialog = UrlInputDialog().apply {
                arguments = b
                tabHost  = this@BrowserSettingsActivity
            }
            addressDialog?.show(supportFragmentManager, UrlInputDialog::class.java.name)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field after dismissing means a later onPause or onDestroy passes null.
        AppUtils.dismissFragmentSafely(addressDialog)
        addressDialog = null
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            AppUtils.dismissFragmentSafely(addressDialog)
            addressDialog = null
        }
    }
}

package app.audioplayer

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import app.base.BaseActivity
import app.bookmark.BrowserInfoActivity
import app.dialog2.DisclaimerTipsDialog
import app.dialog2.RateDialog
import q.p.x.v.u.w.ng.R
import unnamed.AppUtils
import unnamed.Analytics
import unnamed.LogoutBottomSheet
import unnamed.PathUtils
import unnamed.SettingsBinding
import unnamed.isIntentResolvable
import java.io.File

/**
 * Settings screen. Every registered view reports here through onClick, and each id is checked
 * against each action in turn rather than in a when-branch.
 */
class SettingsActivity : BaseActivity() {

    private var logoutDialog: LogoutBottomSheet? = null
    private var rateDialog: RateDialog? = null
    private var disclaimerDialog: DisclaimerTipsDialog? = null

    private lateinit var binding: SettingsBinding

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_sxyettings_axyll)

        binding.thumbnailView.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.durationLayout.setOnClickListener(this)

        binding.titleLayout.setOnClickListener(this)
        binding.uiDesLengthLayout.setOnClickListener(this)
        binding.infoLayout.setOnClickListener(this)
        binding.lengthLayout.setOnClickListener(this)
        binding.thumbnailLayout.setOnClickListener(this)
        binding.descriptionLayout.setOnClickListener(this)
        binding.uiDesDurationLayout.setOnClickListener(this)
    }

    override fun onClick(view: View?) {

        if (null == view) {
            return
        }

        val viewId = view.id
        // Returns early when isNotShownWithSuffix reports true for this id with the "settings"
        // tag, so none of the actions below run for that click.
        if (isNotShownWithSuffix(viewId, "settings")) {
            return
        }

        if (viewId == R.id.mBackIv || viewId == R.id.mTitleTv) {
            finish()
        }

        if (viewId == R.id.mFeedbackLl) {
            Analytics.logEvent(1200, null)

            // The send intent is tied to one mail package and wrapped in a chooser. Success
            // returns at once, so the toast below is reached only when nothing resolves or
            // building or starting the intent throws.
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "plain/text"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                intent.setPackage("com.google.android.gm")
                val intentSend = Intent.createChooser(intent, "Feedback")
                if (isIntentResolvable(this, intentSend)) {
                    startActivity(intentSend)
                    return
                }
            } catch (error: Throwable) {
            }

            showToast(R.string.tips_do_feedback_error, true)
        }

        if (viewId == R.id.mRateUsLl) {
            Analytics.logEvent(1204, null)

            // Any earlier rate dialog is dismissed and dropped before a new one is built, so
            // repeated taps never stack two and the field always holds the one on screen.
            AppUtils.dismissFragmentSafely(rateDialog)
            rateDialog = null

            rateDialog = RateDialog().apply {
                arguments = Bundle()
                dialogCancelable = true
                cancelOnTouchOutside = true
                listener = this@SettingsActivity
                show(supportFragmentManager, "SO")
            }
        }

        if (viewId == R.id.mShareLl) {
            Analytics.logEvent(1205, null)

            // Same fallback as feedback: the share toast shows only when the chooser cannot
            // resolve or an exception is swallowed.
            try {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "share")
                sendIntent.putExtra(Intent.EXTRA_TEXT, "XMPlayer: https://play.google.com/store/apps/details?id=com.example.player")
                val intentSend = Intent.createChooser(sendIntent, "XMPlayer Share")
                if (isIntentResolvable(this, intentSend)) {
                    startActivity(intentSend)
                    return
                }
            } catch (error: Throwable) {
            }

            showToast(R.string.tips_do_share_error, true)
        }

        if (viewId == R.id.mPrivacyLl) {
            Analytics.logEvent(1201, null)

            val intent = Intent(this, BrowserInfoActivity::class.java)
            // The same activity serves privacy and terms; only extra_type (1 here, 2 below) tells
            // them apart.
            intent.putExtra("extra_type", 1)
            startActivity(intent)
        }

        if (viewId == R.id.mTermsLl) {
            Analytics.logEvent(1202, null)

            val intent = Intent(this, BrowserInfoActivity::class.java)
            intent.putExtra("extra_type", 2)
            startActivity(intent)
        }

        if (viewId == R.id.mDisclaimerLl) {
            Analytics.logEvent(1203, null)

            // Same replace-before-show rule as the rate dialog.
            AppUtils.dismissFragmentSafely(disclaimerDialog)
            disclaimerDialog = null

            disclaimerDialog = DisclaimerTipsDialog().apply {
                arguments = Bundle()
                show(supportFragmentManager, DisclaimerTipsDialog::class.java.name)
            }
        }

        if (viewId == R.id.mLogoutInsLl) {
            AppUtils.dismissBottomSheetSafely(logoutDialog)
            logoutDialog = null

            // Same replace-before-show rule, here for a bottom sheet.
            logoutDialog = LogoutBottomSheet(this, R.style.SimpleBottomSheet).apply {
                listener = this@SettingsActivity
                show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Last chance to close any dialog still referenced, so none is left attached to a
        // destroyed activity.
        AppUtils.dismissFragmentSafely(disclaimerDialog)
        disclaimerDialog = null

        AppUtils.dismissBottomSheetSafely(logoutDialog)
        logoutDialog = null

        AppUtils.dismissFragmentSafely(rateDialog)
        rateDialog = null
    }

    override fun onPause() {
        super.onPause()
        // When the activity is finishing, dialogs are closed already at pause instead of waiting
        // for onDestroy.
        if (isFinishing) {
            AppUtils.dismissBottomSheetSafely(logoutDialog)
            logoutDialog = null

            AppUtils.dismissFragmentSafely(disclaimerDialog)
            disclaimerDialog = null

            AppUtils.dismissFragmentSafely(rateDialog)
            rateDialog = null
        }
    }

    override fun initData() {
        val pathView = binding.durationView

        // Shows the app's folder inside Downloads; empty when it can't be created
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val absolutePath = downloadDir.absolutePath
        var folderPath = ""
        // File.mkdirs returns false for a directory that already exists, so existence is checked
        // first. The subfolder below follows the same rule.
        if ((downloadDir.exists() && downloadDir.isDirectory) || File(absolutePath).mkdirs()) {
            val playerPath = PathUtils.joinPath(absolutePath, File.separator, "XMPlayer")
            val folder = File(playerPath)
            if ((folder.exists() && folder.isDirectory) || folder.mkdirs()) {
                folderPath = playerPath
            }
        }
        pathView.text = folderPath

        binding.descriptionText.text = "Version: 1.3.1"
    }
}

/*
 * Runs the launch screen: on first launch it shows a pulsing permission panel, otherwise a
 * progress bar that fills from 0 to 1000 and then opens MainActivity or simply closes. A single
 * progress animator drives the flow through onAnimationUpdate, which may end the run early once it
 * is halfway and an interstitial is ready. The focus and lifecycle callbacks pause and resume that
 * animator, so it advances only while the window is focused. handleIntent reads share intents and
 * ad-click reopenings, which change the duration and where the screen goes at the end. A consent
 * check starts alongside, independent of the progress run.
 */
package app.audioplayer

import unnamed.openUrl
import unnamed.PrefsStore
import unnamed.Analytics
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import app.base.MediaPermissionActivity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import q.p.x.v.u.w.ng.R
import unnamed.ActivityRefRegistry
import unnamed.AdConfig2
import unnamed.ConsentManager
import unnamed.DisplayUtils
import unnamed.NativeAdManager
import unnamed.ProgressPanelBinding

@SuppressLint("CustomSplashScreen")
class SplashActivity : MediaPermissionActivity(),
    ValueAnimator.AnimatorUpdateListener,
    Animator.AnimatorListener,
    View.OnClickListener {

    private lateinit var binding: ProgressPanelBinding
    
    /**
     * Null until startProgressAnimation runs and again once a run ends, so the pause and resume
     * calls in the lifecycle callbacks do nothing outside a run.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Exists only while the permission panel is shown; onMediaResult or onDestroy cancels it.
     */
    private var pulseAnimator: AnimatorSet? = null
    private var consentManager: ConsentManager? = null
    /**
     * Read from a stored flag that defaults to true and is written false in onMediaResult, so it
     * stays true until the panel has been passed once; it picks the panel branch and the longer
     * duration.
     */
    private var isPrivacyAccepted = false
    /**
     * startProgressAnimation reads this to pause a fresh run at once when the window is not
     * focused.
     */
    private var hasFocus = false

    /**
     * When true, the run ends with finishAfterAdClick instead of opening MainActivity.
     */
    private var fromAdClick = false
    /**
     * Set only by a text ACTION_SEND intent; it shortens the run to 1 s and bypasses the
     * interstitial branch. shareText stays empty if the extra is missing.
     */
    private var isShare = false
    private var shareText = ""

    override fun initData() {}

    override fun initViews() {
        // Binding setup
        binding = bindContentView(R.layout.xactivity_axypp_lxyaunch) as ProgressPanelBinding
        
        // View init
        binding.progressBar.progress = 0
        binding.retryButton.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
        binding.messageText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.countText.setOnClickListener(this)
        
        // Version text
        binding.footerText.text = "v1.3.1"

        // Intent handle
        handleIntent(intent)

        // Logic init
        isPrivacyAccepted = PrefsStore.getBoolean(this, "vnfurerq04ebr", true)

        // True means the panel must be passed first; the progress run starts only from
        // onMediaResult.
        if (isPrivacyAccepted) {
            // Permission needed
            binding.progressBar.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.VISIBLE
            
            // Icon update
            binding.iconImage.setImageResource(R.drawable.xicon_lxvdaunch_cxvdircle_sxvdelect)
            // onClick reads this tag, not the drawable, to know the checked state it toggles.
            binding.iconImage.tag = "select"
            
            // Pulse anim
            val animX = ObjectAnimator.ofFloat(binding.retryButton, "scaleX", 1.0f, 1.02f, 1.0f).apply {
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
            }
            val animY = ObjectAnimator.ofFloat(binding.retryButton, "scaleY", 1.0f, 1.02f, 1.0f).apply {
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
            }
            pulseAnimator = AnimatorSet()
            pulseAnimator?.play(animX)?.with(animY)
            pulseAnimator?.start()
        } else {
            // No permission needed
            binding.retryButton.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            startProgressAnimation()
        }

        // Consent check
        consentManager = ConsentManager(this)
        consentManager?.listener = this
        consentManager?.let {
            val act = it.activity
            try {
                it.consentInformation = UserMessagingPlatform.getConsentInformation(act)
                val params = ConsentRequestParameters.Builder().build()
                // The manager is passed as both the success and the failure listener.
                it.consentInformation?.requestConsentInfoUpdate(act, params, it, it)
                // canRequestAds is checked right after the request is issued, not in its callback;
                // any throw also falls back to showing the form.
                if (it.consentInformation?.canRequestAds() == true) {
                    it.showConsentForm()
                }
            } catch (t: Throwable) {
                Analytics.logError(t)
                it.showConsentForm()
            }
        }
    }

    private fun startProgressAnimation() {
        // Example: from onMediaResult the flag is still true in memory, so the run takes 10 s;
        // later launches take 6 s; a share takes 1 s either way.
        val duration = if (isPrivacyAccepted) 10000L else 6000L
        val finalDuration = if (isShare) 1000L else duration
        progressAnimator = ValueAnimator.ofInt(0, 1000).apply {
            this.duration = finalDuration
            interpolator = LinearInterpolator()
            addUpdateListener(this@SplashActivity)
            addListener(this@SplashActivity)
        }
        progressAnimator?.start()
        // Started then paused, so onWindowFocusChanged(true) or onResume can continue it.
        if (!hasFocus) {
            progressAnimator?.pause()
        }
    }

    private fun handleIntent(intent: Intent?) {
        fromAdClick = intent?.getBooleanExtra("extra_flag_from_ad_click", false) ?: false
        
        val action = intent?.action ?: ""
        if (action == Intent.ACTION_SEND) {
            val type = intent?.type ?: ""
            // Any MIME type containing "text" counts, such as text/plain; other shared types leave
            // isShare unchanged.
            if (type.contains("text")) {
                val text = intent?.getStringExtra(Intent.EXTRA_TEXT) ?: ""
                isShare = true
                shareText = text
            }
        }
        
        if (fromAdClick) {
            ActivityRefRegistry.clearRefs()
        }
    }

    /**
     * The value runs 0 to 1000; in a 6 s run it crosses 500 at 3 s.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        binding.progressBar.progress = value

        var showAd = false
        var skipAd = false

        // Before halfway, ads are never considered.
        if (value >= 500) {
            val canShow = NativeAdManager.canShowNativeAd(-1, false, false)
            if (!canShow) {
                skipAd = true
            } else if (!isShare && NativeAdManager.adPreloader.interstitialAd != null) {
                showAd = true
            }
        }

        // skipAd only draws the bar full; the animator keeps running to 1000 unless showAd also
        // holds.
        if (showAd || skipAd) {
            binding.progressBar.progress = 1000
        }

        if (showAd || value >= 1000) {
            progressAnimator?.let {
                it.pause()
                it.cancel()
            }
            // Cancel stops further update frames; nulling the field makes the later focus and
            // lifecycle calls do nothing.
            progressAnimator = null

            if (isShare) {
                launchTargetActivity()
            } else {
                // The ad checks are repeated here because this branch is also reached at 1000
                // without showAd.
                val canShow = NativeAdManager.canShowNativeAd(-1, false, false)
                if (canShow && NativeAdManager.adPreloader.interstitialAd != null) {
                    if (fromAdClick) {
                        // For an ad-click reopening, the scene is set only when both checks pass;
                        // the screen closes either way.
                        if (AdConfig2.isEnabled() && DisplayUtils.isVersionAtLeast35()) {
                            NativeAdManager.setScene(this, "ilaunch")
                        }
                        finishAfterAdClick()
                    } else {
                        // The scene is set before MainActivity is started and this screen
                        // finishes.
                        NativeAdManager.setScene(this, "ilaunch")
                        launchTargetActivity()
                    }
                } else {
                    // Without a ready interstitial, the result is the same destinations with no
                    // scene set.
                    if (fromAdClick) {
                        finishAfterAdClick()
                    } else {
                        launchTargetActivity()
                    }
                }
            }
        }
    }

    private fun launchTargetActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // The share state is passed on even when it is false and empty.
        intent.putExtra("extra_is_share", isShare)
        intent.putExtra("extra_share_text", shareText)
        startActivity(intent)
        finish()
    }

    /** Reopened by an ad click: the screens below are still there, so the splash only closes. */
    private fun finishAfterAdClick() {
        fromAdClick = false
        finish()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id

        // Both ids toggle the same tag between "select" and null, swapping the drawable to match.
        if (id == R.id.fModeIv || id == R.id.mCountTv) {
            if (binding.iconImage.tag != null) {
                binding.iconImage.setImageResource(R.drawable.xicon_lxvdaunch_cxvdircle_uxvdnselect)
                binding.iconImage.tag = null
            } else {
                binding.iconImage.setImageResource(R.drawable.xicon_lxvdaunch_cxvdircle_sxvdelect)
                binding.iconImage.tag = "select"
            }
            Analytics.logEvent(103, null)
        }

        if (id == R.id.kDesTv) {
            // openUrl returning false means no page was opened, so a toast is shown; the event is
            // logged either way.
            if (!openUrl(this, "https://docs.example/view/app-privacy")) {
                showToast(R.string.tips_open_browser_failed, false)
            }
            Analytics.logEvent(101, null)
        }

        if (id == R.id.mDes2Tv) {
            if (!openUrl(this, "https://docs.example/view/app-terms")) {
                showToast(R.string.tips_open_browser_failed, false)
            }
            Analytics.logEvent(102, null)
        }

        if (id == R.id.mRetryBt) {
            // onMediaResult is called here only when checkAndRequestPermissions returns true.
            if (checkAndRequestPermissions()) {
                onMediaResult(true)
            }
            Analytics.logEvent(100, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            pulseAnimator?.cancel()
        } catch (t: Throwable) {}
        pulseAnimator = null

        try {
            progressAnimator?.cancel()
        } catch (t: Throwable) {}
        progressAnimator = null
        
        // Detaches this activity from the consent manager so its callbacks no longer reach it
        // after destruction.
        consentManager?.listener = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so it cannot close the splash; other keys go to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newer intent; handleIntent then re-reads it, but
        // isShare is only ever set, never cleared.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // A resumed but unfocused window keeps the run paused until onWindowFocusChanged(true).
        if (hasFocus) {
            progressAnimator?.resume()
        } else {
            progressAnimator?.pause()
        }
    }

    override fun onWindowFocusChanged(focus: Boolean) {
        super.onWindowFocusChanged(focus)
        hasFocus = focus
        if (focus) {
            // Gaining focus also clears the registry's references and caches the status bar
            // height.
            ActivityRefRegistry.clearRefs()
            progressAnimator?.resume()
            DisplayUtils.cacheStatusBarHeight(this, true)
        } else {
            progressAnimator?.pause()
        }
    }

    /**
     * The granted value is not read; the panel is swapped for the progress bar either way.
     */
    override fun onMediaResult(granted: Boolean) {
        try {
            pulseAnimator?.cancel()
        } catch (t: Throwable) {}
        pulseAnimator = null

        binding.retryButton.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        startProgressAnimation()
        
        // Written after the run starts, so the run just started keeps the 10 s duration and later
        // launches skip the panel.
        PrefsStore.putBoolean(this, "vnfurerq04ebr", false)
    }
}

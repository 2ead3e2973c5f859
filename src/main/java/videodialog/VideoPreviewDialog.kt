/*
 * Shows a dialog over the video player that previews the next item with its title, a Glide-loaded
 * thumbnail and a three-second countdown. The dialog reads title and path from its arguments in
 * onCreate, and initView later uses them when it binds views, applies orientation-specific layout
 * values and starts the countdown animator. Each animator tick feeds adView's progress, and at 100
 * the dialog either advances the player itself or posts a PopupShowTask. Back, next and replay
 * actions each cancel the countdown and dismiss the dialog before acting on the activity or
 * player.
 */
package videodialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import app.audioplayer.VideoPlayerActivity
import app.base.BaseDialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import q.p.x.v.u.w.ng.R

import unnamed.FileModel2
import unnamed.ItemInfoBinding
import unnamed.PopupShowTask
import unnamed.VideoMediaUtils

import java.lang.ref.SoftReference

/**
 * Registers itself as the dialog's key listener and as the animator's update and lifecycle
 * listener, so all countdown and back handling lands in this one object.
 */
class VideoPreviewDialog : BaseDialogFragment(), DialogInterface.OnKeyListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener
{
    lateinit var binding: ItemInfoBinding
    var progressAnimator: ValueAnimator? = null
    // A null referent is read as the activity being gone: initView dismisses at once, and the
    // countdown's end advances the player directly.
    var activityRef: SoftReference<Activity>? = null
    // Every player call goes through safe calls, so a null holder turns next and replay into a
    // plain dismissal.
    var playerHolder : VideoPlayerActivity? = null
    var title: String = ""
    var path: String = ""

    // The same drawable serves as placeholder and error image; the 30000 ms timeout is in
    // milliseconds.
    val requestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(30000).placeholder(R.drawable.xicon_ixvdmg_dxvdefault)
        .error(R.drawable.xicon_ixvdmg_dxvdefault).centerCrop()


    override fun createContentView(inflater: LayoutInflater,container: ViewGroup?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.xdialog_pxylay_vxyideos_axyuto_nxyext, container, false)
        return binding.root
    }
    // Portrait uses the compact values; any other orientation uses the wide ones.
    fun applyOrientationLayout(ori: Int)
    {
        // Any non-portrait value, including an undefined orientation, takes this wider set of
        // guideline and size values.
        if (ori != Configuration.ORIENTATION_PORTRAIT)
        {
            val bottomlp = binding.bottomGuide.layoutParams
            if (bottomlp is ConstraintLayout.LayoutParams)
            {
                bottomlp.guidePercent = 0.25f
                binding.bottomGuide.layoutParams = bottomlp
            }
            val leftlp = binding.leftGuide.layoutParams
            if (leftlp is ConstraintLayout.LayoutParams)
            {
                leftlp.guidePercent = 0.095f
                binding.leftGuide.layoutParams = leftlp
            }
            val rightlp = binding.rightGuide.layoutParams
            if (rightlp is ConstraintLayout.LayoutParams)
            {
                rightlp.guidePercent = 0.905f
                binding.rightGuide.layoutParams = rightlp
            }
            val thumbnailLp = binding.thumbnail.layoutParams
            if (thumbnailLp is ConstraintLayout.LayoutParams) {
                // The ratio pairs with the percent width: on a 1000 px parent, 0.335 gives 335 px,
                // and 335 / 1.69 ≈ 198 px of height.
                thumbnailLp.dimensionRatio = "1.69:1"
                thumbnailLp.matchConstraintPercentWidth = 0.335f
                binding.thumbnail.layoutParams = thumbnailLp
            }

            val tilteLp = binding.statusText.layoutParams
            if (tilteLp is ConstraintLayout.LayoutParams) {
                tilteLp.dimensionRatio = "2.8:1"
                tilteLp.matchConstraintPercentWidth = 0.18f
                tilteLp.marginStart = VideoMediaUtils.dp2px(requireContext(), 20f)
                binding.statusText.layoutParams = tilteLp
            }

            val pathTextLp = binding.pathText.layoutParams
            if (pathTextLp is ConstraintLayout.LayoutParams) {
                pathTextLp.matchConstraintPercentWidth = 0.23f
                binding.pathText.layoutParams = pathTextLp
            }
            // One dp value sizes both statusIcon and adView, so the two squares stay equal; here
            // it is 40dp against 26dp in portrait.
            val wh = VideoMediaUtils.dp2px(requireContext(),40f)
            val statusIconLp = binding.statusIcon.layoutParams
            if (statusIconLp is ConstraintLayout.LayoutParams)
            {
                statusIconLp.width = wh
                statusIconLp.height = wh
                binding.statusIcon.layoutParams = statusIconLp
            }
            val adLp = binding.adView.layoutParams
            if (adLp is ConstraintLayout.LayoutParams)
            {
                adLp.width = wh
                adLp.height = wh
                binding.adView.layoutParams = adLp
                // After resizing, adView is redrawn and setReset is called, in that order.
                binding.adView.invalidate()
                binding.adView.setReset()
            }
            val infoLp = binding.infoLayout.layoutParams
            if (infoLp is ConstraintLayout.LayoutParams)
            {
                // Only the wide layout adds a 10dp top margin; the portrait branch sets all
                // margins back to 0 so a rotation does not keep the old gap.
                infoLp.setMargins(0, VideoMediaUtils.dp2px(requireContext(), 10f),0,0,);
                binding.infoLayout.layoutParams = infoLp
            }
        }
        else
        {
            // The portrait values mirror the wide branch view for view, so every property set
            // above is overwritten here and the layout can switch in either direction.
            val bottomlp = binding.bottomGuide.layoutParams
            if (bottomlp is ConstraintLayout.LayoutParams)
            {
                bottomlp.guidePercent = 0.33f
                binding.bottomGuide.layoutParams = bottomlp
            }
            val leftlp = binding.leftGuide.layoutParams
            if (leftlp is ConstraintLayout.LayoutParams)
            {
                leftlp.guidePercent = 0.046f
                binding.leftGuide.layoutParams = leftlp
            }
            val rightlp = binding.rightGuide.layoutParams
            if (rightlp is ConstraintLayout.LayoutParams)
            {
                rightlp.guidePercent = 0.954f
                binding.rightGuide.layoutParams = rightlp
            }
            val thumbnailLp = binding.thumbnail.layoutParams
            if (thumbnailLp is ConstraintLayout.LayoutParams) {
                thumbnailLp.dimensionRatio = "1.68:1"
                thumbnailLp.matchConstraintPercentWidth = 0.36f
                binding.thumbnail.layoutParams = thumbnailLp
            }

            val titleLp = binding.statusText.layoutParams
            if (titleLp is ConstraintLayout.LayoutParams) {
                titleLp.dimensionRatio = "2.575:1"
                titleLp.matchConstraintPercentWidth = 0.21f
                titleLp.marginStart = VideoMediaUtils.dp2px(requireContext(), 12f)
                binding.statusText.layoutParams = titleLp
            }

            val pathTextLp = binding.pathText.layoutParams
            if (pathTextLp is ConstraintLayout.LayoutParams)
            {
                pathTextLp.matchConstraintPercentWidth = 0.27f
                binding.pathText.layoutParams = pathTextLp
            }
            val wh = VideoMediaUtils.dp2px(requireContext(),26f)
            val statusIconLp = binding.statusIcon.layoutParams
            if (statusIconLp is ConstraintLayout.LayoutParams)
            {
                statusIconLp.width = wh
                statusIconLp.height = wh
                binding.statusIcon.layoutParams = statusIconLp
            }
            val adLp = binding.adView.layoutParams
            if (adLp is ConstraintLayout.LayoutParams)
            {
                adLp.width = wh
                adLp.height = wh
                binding.adView.layoutParams = adLp
                binding.adView.invalidate()
                binding.adView.setReset()
            }
            val infoLp = binding.infoLayout.layoutParams
            if (infoLp is ConstraintLayout.LayoutParams)
            {
                infoLp.setMargins(0,0,0,0 );
                binding.infoLayout.layoutParams = infoLp
            }
        }
    }
    override fun initView(view: View)
    {
        dialog?.setOnKeyListener(this)
        binding.backIcon.setOnClickListener(this)
        binding.thumbnail.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.pathText.setOnClickListener(this)
        // The title and thumbnail are bound before the activity check, so they are set even when
        // the dialog dismisses straight away.
        binding.titleText.text = title
        (Glide.with(binding.thumbnail).load(FileModel2(path)).apply(requestOptions)).into(binding.thumbnail)
        val ctx = activityRef?.get()
        // Without a live activity, the dialog dismisses before the animator is created, so no
        // countdown runs and onAnimationUpdate never fires.
        if (ctx == null) {
            dismissQuietly()
            return
        }
        // A missing configuration falls back to the portrait layout.
        val ori = ctx.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        applyOrientationLayout(ori)

        // The linear 0..100 run over 3000 ms advances about one unit every 30 ms; at 1500 ms, for
        // example, the value is 50.
        progressAnimator = ValueAnimator.ofInt(0, 100).setDuration(3000)
        progressAnimator?.interpolator = LinearInterpolator()
        progressAnimator?.addUpdateListener(this)
        progressAnimator?.addListener(this)
        progressAnimator?.start()
    }
    // Drives the countdown progress; acts once it reaches 100.
    override fun onAnimationUpdate(animation: ValueAnimator)
    {
        // The cast holds because the animator is built with ofInt.
        val value = animation.animatedValue as Int
        binding.adView.setProgress(value)
        // Intermediate values only move the progress bar; the advance or popup logic runs only
        // once the value has reached 100.
        if (value < 100) { return }
        // If the activity has been collected by the time the countdown ends, the dialog skips the
        // popup task and advances the player to the next item itself.
        if (activityRef?.get() == null)
        {
            dismissQuietly()
            playerHolder?.player?.seekToNextMediaItem()
            playerHolder?.player?.playWhenReady = true
        }
        else
        {
            // The task holds only a SoftReference to this dialog and runs 150 ms later through
            // backIcon's handler, so it can outlive the dialog without keeping it alive.
            binding.backIcon.postDelayed(PopupShowTask(SoftReference(this),1), 150)
        }
    }
    override fun onClick(v: View?)
    {
        super.onClick(v)
        // A null view is ignored, and a true result from allowClick with the 1000 value and
        // "pv_au" tag drops the click before any id is checked.
        if (v == null) { return }
        val vid = v.id
        if (allowClick(vid,1000,"pv_au")) { return }
        // Each action cancels the countdown first so that a value of 100 cannot arrive after the
        // dialog has already acted.
        if (vid == R.id.mBackIv)
        {
            progressAnimator?.cancel()
            progressAnimator?.cancel()
            dismissQuietly()
            activityRef?.get()?.finish()
        }
        if (vid == R.id.mThumbnailIv || vid == R.id.mNextBt)
        {
            progressAnimator?.cancel()
            dismissQuietly()
            // Seeking alone does not resume playback, so playWhenReady is set as well.
            playerHolder?.player?.seekToNextMediaItem()
            playerHolder?.player?.playWhenReady = true
        }
        if (vid == R.id.mReplayBt)
        {
            progressAnimator?.cancel()
            dismissQuietly()
            // Unlike the next action, this restarts the current item from position 0.
            playerHolder?.player?.seekTo(0)
            playerHolder?.player?.playWhenReady = true
        }
    }
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Missing arguments become empty strings, which initView then shows as the title and
        // passes to the thumbnail load.
        title = arguments?.getString("title") ?: ""
        path =  arguments?.getString("path") ?: ""
    }
    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
        val ori = newConfig.orientation
        // Nothing is resized when there is no dialog or no attached activity.
        val dialog: Dialog = dialog ?: return
        if (activity == null) { return }
        val dm = DisplayMetrics()
        // The window is stretched to the full display size before the guideline values for the new
        // orientation are reapplied.
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        dialog.window?.setLayout(dm.widthPixels, dm.heightPixels)
        applyOrientationLayout(ori)
    }
    override fun onDestroyView()
    {
        super.onDestroyView()
        // Cancelling here stops update callbacks from touching binding after its views have been
        // torn down.
        progressAnimator?.cancel()
    }
    //================================KEY EVENT CALLBACK=============================================/
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the dialog's default back handling does not run
        // after the activity has been finished.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            progressAnimator?.cancel()
            dismissQuietly()
            activityRef?.get()?.finish()
            return true
        }
        return false
    }
    //================================ANIMATION EVENT CALLBACK=========================================/
    override fun onAnimationStart(animation: Animator) {}
    // Cancelling the animator does not trigger any action through these callbacks, because the
    // completion logic lives only in onAnimationUpdate's check for 100.
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

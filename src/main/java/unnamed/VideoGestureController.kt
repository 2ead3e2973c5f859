/*
 * Routes touches on a video player view to gesture detectors by pointer count, and tracks playback
 * from Player callbacks. One-finger events go to the left, tap and right detectors in that order;
 * two-finger events go only to the scale detector. On finger lift, or once three or more pointers
 * appear, it fades the brightness and volume indicators, hides the time group, resumes playback if
 * resumeOnRelease is set, and clears the current action. The detectors and activity are not set
 * here; while null, their steps are skipped.
 */
package unnamed

import android.animation.ObjectAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import gesture.Gestures
import app.audioplayer.VideoPlayerActivity
import q.p.x.v.u.w.ng.R

class VideoGestureController(
        val hostActivity: VideoPlayerActivity,
        val playerView  : PlayerView) : View.OnTouchListener, Player.Listener
{
    var tapDetector:GestureDetector? = null
    var scaleDetector:ScaleGestureDetector? = null
    var leftSideDetector:GestureDetector? = null
    var rightSideDetector:GestureDetector? = null
    // Distinct from hostActivity: onTouch reads only this nullable one, so release handling skips
    // the UI reset while it is null.
    var activity:VideoPlayerActivity? = null
    var aspectRatioFrame:AspectRatioFrameLayout? = null
    var videoSize:VideoSize? = null
    var isPlaying:Boolean = false
    var resumeOnRelease = false
    var lastTapTime:Long = 0L
    var lastLongPressTime:Long = 0L
    var lastSeekTime:Long = 0L
    // Pointer count of the latest event, or -1 before any event arrives.
    var lastPointerCount = -1
    var currentAction:Gestures.GestureAction? = null

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only READY sets the flag; buffering or ended states leave it unchanged.
        if(playbackState == Player.STATE_READY){
            isPlaying = true
        }
    }
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        this.videoSize = videoSize
    }

    override fun onPlayerError(error: PlaybackException) {
        isPlaying = false
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // A seek within the same item keeps the flag; only a change of mediaItemIndex clears it.
        if(oldPosition.mediaItemIndex !=  newPosition.mediaItemIndex){
            isPlaying = false
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if(event == null){
            return false
        }
        // Stored before dispatch so the release check below sees this event's count.
        lastPointerCount = event.pointerCount
        // Events with three or more pointers reach no detector.
        when(event.pointerCount){
            1-> {
                leftSideDetector?.onTouchEvent(event)
                tapDetector?.onTouchEvent(event)
                rightSideDetector?.onTouchEvent(event)
            }
            2-> {
                scaleDetector?.onTouchEvent(event)
            }
        }

        // A second finger lifting reports ACTION_POINTER_UP, not ACTION_UP, so it does not end the
        // gesture; three or more pointers end it at once.
        if(event.action == MotionEvent.ACTION_UP || lastPointerCount >= 3){
            // Fade out both side indicators
            activity?.controlHelper?.let { helper ->
                helper.cancelAnimation()
                // Keyframes 1,1,0 split the run in halves, but AccelerateInterpolator maps time t
                // to t², so the layout stays opaque until t≈0.71, about 566 of 800 ms, then fades
                // in the last ~234 ms.
                helper.leftAnimator = ObjectAnimator.ofFloat((helper.baseDir as PlayerBinding).brightnessLayout, "alpha", 1.0f, 1.0f, 0.0f)
                helper.leftAnimator?.repeatCount = 0
                helper.leftAnimator?.setDuration(800L)
                helper.leftAnimator?.interpolator = AccelerateInterpolator()
                // The listener is built once and reused; tag 1 marks the left side, tag 0 the
                // right.
                if(helper.leftListener == null){
                    helper.leftListener = ViewAnimatorListener(helper,1)
                }
                helper.leftAnimator?.addListener(helper.leftListener)
                helper.leftAnimator?.start()
            }
            activity?.controlHelper?.let { helper ->
                helper.releaseAnimation()
                helper.rightAnimator = ObjectAnimator.ofFloat((helper.baseDir as PlayerBinding).volumeLayout, "alpha", 1.0f, 1.0f, 0.0f)
                helper.rightAnimator?.repeatCount = 0
                helper.rightAnimator?.setDuration(800L)
                helper.rightAnimator?.interpolator = AccelerateInterpolator()
                if(helper.rightListener == null){
                    helper.rightListener = ViewAnimatorListener(helper,0)
                }
                helper.rightAnimator?.addListener(helper.rightListener)
                helper.rightAnimator?.start()
            }
            activity?.let {
                it.binding.timeGroup.visibility = View.GONE
                it.binding.nowText.setText(R.string.example_video_duration)
                it.binding.totalText.setText(R.string.example_video_seek)
            }
            activity?.let {
                it.binding.timeGroup.visibility = View.GONE
                it.binding.nowText.visibility = View.VISIBLE
                it.binding.totalText.visibility = View.VISIBLE
                it.binding.nowText.setText(R.string.example_video_duration)
                it.binding.totalText.setText(R.string.example_video_seek)
            }
            // Playback resumes only if a gesture set the flag; both fields reset so the next
            // gesture starts with no action.
            if(resumeOnRelease){
                playerView.player?.play()
            }
            resumeOnRelease = false
            currentAction = null
        }
        // Every non-null event is consumed, including those no detector received.
        return true
    }


    // True when the touch lies within 24 dp of any view edge, checked top, bottom, left, right and
    // stopping at the first hit; at density 3 the margin is 72.5 px, so y=50 counts.
    fun isInEdgeZone(motionEvent:MotionEvent):Boolean {
        val edgePx = 24 * hostActivity.resources.displayMetrics.density + 0.5f
        var rflag = motionEvent.y < edgePx
        if(!rflag){
            rflag = motionEvent.y>playerView.height - edgePx
        }
        if(!rflag){
            rflag = motionEvent.x < edgePx
        }
        if(!rflag){
            rflag = motionEvent.x > playerView.width - edgePx
        }
        return rflag
    }
}

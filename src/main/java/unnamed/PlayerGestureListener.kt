/*
 * Turns touch gestures on a player screen into actions, with mode choosing which callbacks act and
 * what type touchListener is cast to. Mode 1 toggles the controller on a single tap and swallows
 * double taps and long presses. Mode 3 forwards long presses to the AnimationHost and declines
 * flings. Mode 0 turns horizontal scrolls into seeking, and mode 2 turns vertical scrolls into
 * volume or brightness changes. Both scroll modes keep their progress on the
 * VideoGestureController, whose currentAction ties a gesture to SEEK or SWIPE once set.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import kotlin.math.abs
import gesture.Gestures.GestureAction

/**
 * If touchListener's type does not match the mode's cast, the first casting callback throws
 * ClassCastException.
 */
class PlayerGestureListener(val mode: Int,
                            val touchListener: View.OnTouchListener) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Mode 1 consumes the tap and flips controller visibility; other modes get the default result.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val gc = touchListener as VideoGestureController
                if (gc.playerView.isControllerFullyVisible) {
                    gc.playerView.hideController()
                } else {
                    gc.playerView.showController()
                }
                return true
            }
        }
        return super.onSingleTapConfirmed(e)
    }

    /**
     * Mode 1 reports the double tap as handled without acting on it.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (mode) {
            1 -> return true
        }
        return super.onDoubleTap(e)
    }

    /**
     * Mode 1 ignores long presses. Mode 3 passes the AnimationHost's targetView to its long-click
     * listener when one is set.
     */
    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            1 -> return
            3 -> {
                val mv = touchListener as AnimationHost
                if (mv.longClickListener != null) {
                    mv.longClickListener!!.onLongClick(mv.targetView)
                }
                return
            }
        }
        super.onLongPress(e)
    }

    /**
     * GestureDetector gives distanceX as the previous position minus the current one, so a
     * rightward drag is negative and seeks forward. An upward drag gives a positive distanceY.
     * Returns true only when a seek or a swipe was applied.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        var consume = false
        when (mode) {
            0 -> {
                if (e1 == null) return false
                val vc = touchListener as VideoGestureController
                if (!vc.isInEdgeZone(e1)) {
                    if (vc.isPlaying) {
                        // The drag must be at least twice as horizontal as vertical. distanceX -10
                        // with distanceY 3 gives 3.3 and passes; 4 with 3 gives 1.3 and is
                        // rejected.
                        val absDx = abs(distanceX / distanceY)
                        val ratio = 2.0f
                        if (absDx < ratio) return false
                        var action = vc.currentAction
                        val ly = vc.playerView
                        // On the first seek event of a gesture, a duration of zero or less aborts.
                        // Otherwise the start position goes into lastTapTime and the running
                        // offset lastSeekTime restarts at 0. If playback is running, it is paused
                        // and resumeOnRelease is set.
                        if (action == null) {
                            if (ly.player?.duration ?: 0L <= 0) return false
                            vc.lastSeekTime = 0
                            vc.lastTapTime = ly.player?.currentPosition ?: 0
                            if (ly.player?.isPlaying == true) {
                                ly.player?.pause()
                                vc.resumeOnRelease = true
                            }
                            vc.currentAction = GestureAction.SEEK
                            action = vc.currentAction
                        }
                        if (action == GestureAction.SEEK) {
                            val da = ly.player?.duration ?: 0L
                            if (da > 0)  {
                                val dpiScale = vc.hostActivity.resources.displayMetrics.density
                                // Each event moves by the drag length in dp divided by 4, read as
                                // seconds and clamped to 0.5..10. At density 2, a 40 px drag is 20
                                // dp, 5 s, 5000 ms; a 2 px drag rises to 500 ms.
                                var seekMs = (abs(distanceX / dpiScale / 4).coerceIn(0.5f, 10f) * 1000).toLong()
                                val player = ly.player
                                if (player != null) {
                                    if (distanceX < 0) {
                                        // lastSeekTime is the total offset from the start
                                        // position, capped so that start plus offset never passes
                                        // the duration. With duration 100000, start 90000, offset
                                        // 5000 and step 8000, the offset becomes 10000 and the
                                        // target 100000.
                                        seekMs =
                                            if (vc.lastSeekTime + seekMs + vc.lastTapTime < da) vc.lastSeekTime + seekMs else da - vc.lastTapTime
                                        vc.lastSeekTime = seekMs
                                        vc.lastLongPressTime =
                                            (vc.lastTapTime + vc.lastSeekTime)
                                                .coerceAtMost(da)
                                        // For media over 60 s, forward seeks snap to the next sync
                                        // frame and backward seeks to the previous one. Shorter
                                        // media uses the default parameters.
                                        if (player is ExoPlayer) {
                                            if (da > 60_000) {
                                                player.setSeekParameters(SeekParameters.NEXT_SYNC)
                                            } else {
                                                player.setSeekParameters(SeekParameters.DEFAULT)
                                            }
                                        }
                                        // The progress text gets the offset and the position the
                                        // player reports right after seekTo.
                                        player.seekTo(vc.lastLongPressTime)
                                        if (vc.activity != null) {
                                            vc.activity!!.updateProgressText(vc.lastSeekTime, player.currentPosition)
                                            vc.activity!!.showTimeViews()
                                        }
                                    } else {
                                        // The backward offset is floored so the target never goes
                                        // below 0. With start 3000, offset 0 and step 5000, the
                                        // offset becomes -3000 and the target 0.
                                        seekMs =
                                            if (vc.lastSeekTime - seekMs + vc.lastTapTime > 0) vc.lastSeekTime - seekMs else 0 - vc.lastTapTime
                                        vc.lastSeekTime = seekMs
                                        vc.lastLongPressTime = vc.lastTapTime + vc.lastSeekTime
                                        if (player is ExoPlayer) {
                                            if (da > 60_000) {
                                                player.setSeekParameters(SeekParameters.PREVIOUS_SYNC)
                                            } else {
                                                player.setSeekParameters(SeekParameters.DEFAULT)
                                            }
                                        }
                                        player.seekTo(vc.lastLongPressTime)
                                        if (vc.activity != null) {
                                            vc.activity!!.updateProgressText(vc.lastSeekTime, player.currentPosition)
                                            vc.activity!!.showTimeViews()
                                        }
                                    }

                                    // Reached only with a non-null player and a positive duration;
                                    // otherwise the scroll stays unconsumed.
                                    consume = true
                                }
                            }
                        }
                    }
                }
                return consume
            }

            2 -> {
                if (e1 == null) return false
                val vc = touchListener as VideoGestureController
                if (!vc.isInEdgeZone(e1)) {
                    // Like mode 0 but vertical: the vertical movement must be at least twice the
                    // horizontal.
                    val absDy = abs(distanceY / distanceX)
                    val ratio = 2.0f
                    if (absDy < ratio) return false
                    // Only an unclaimed gesture becomes SWIPE. A gesture already marked SEEK is
                    // left alone, and the scroll returns false.
                    if (vc.currentAction == null) {
                        vc.currentAction = GestureAction.SWIPE
                    }
                    val action = vc.currentAction
                    if (action == GestureAction.SWIPE) {
                        val ly = vc.playerView
                        val centerX = ly.measuredWidth / 2
                        // A drag of 66% of the view height covers the full range. At height 900, a
                        // 59.4 px upward drag adds about 0.1.
                        val progress = distanceY / (ly.measuredHeight * 0.66f)
                        // right half of the player adjusts the volume, left half the brightness
                        if (e1.x.toInt() > centerX) {
                            val manager = vc.activity?.volumeHelper
                            if (manager != null) {
                                // With 15 steps and a level of 7.0, progress 0.1 gives 8.5. The
                                // stream is set to 8, and the overlay shows 56.
                                val maxVolume = manager.lastVolumeStep.toFloat()
                                // volumeLevel stays a float so small steps add up across events.
                                // The stream gets the truncated integer.
                                manager.volumeLevel =
                                    (progress * maxVolume + manager.volumeLevel).coerceIn(0.0f, maxVolume)
                                val volume = manager.volumeLevel.toInt()
                                manager.audioManager?.setStreamVolume(manager.streamType, volume, 4)
                                val percent = (manager.volumeLevel * 1.0f / maxVolume * 100).toInt()
                                val host = manager.volumeListener
                                if (host != null) {
                                    host.binding.volumeProgress.max = 100
                                    host.binding.volumeProgress.progress = percent
                                    host.binding.volumeText.text = percent.toString()
                                }
                            }
                            // Hides the controller, shows the volume overlay fully opaque and
                            // hides the brightness overlay, so only one overlay is visible at a
                            // time.
                            val helper = vc.activity?.controlHelper
                            if (helper != null) {
                                val binding = helper.baseDir as PlayerBinding
                                binding.playerView.hideController()
                                helper.prepareVolumeOverlay()
                                val view = binding.volumeLayout
                                view.alpha = 1.0f
                                view.visibility = View.VISIBLE
                                helper.prepareBrightnessOverlay()
                                binding.brightnessLayout.visibility = View.GONE
                            }
                        } else {
                            val brigth = vc.activity?.screenListener
                            if (brigth != null) {
                                // Brightness is the current reading plus progress, clamped to
                                // 0..1, and written as this window's screenBrightness. Assigning
                                // the attributes back to the window applies it; 0.5 shows 50.
                                brigth.brightness =
                                    (brigth.readBrightness() + progress * 1.0F).coerceIn(0.0f, 1.0f)
                                val hostActivity = brigth.hostActivity
                                val attributes = hostActivity.window.attributes
                                attributes.screenBrightness = brigth.brightness
                                hostActivity.window.attributes = attributes
                                val percent = (brigth.brightness * 1.0F / 1.0F * 100).toInt()
                                val host = brigth.activityRef
                                if (host != null) {
                                    host.binding.brightnessProgress.max = 100
                                    host.binding.brightnessProgress.progress = percent
                                    host.binding.brightnessText.text = percent.toString()
                                }
                            }
                            val helper = vc.activity?.controlHelper
                            if (helper != null) {
                                val binding = helper.baseDir as PlayerBinding
                                binding.playerView.hideController()
                                helper.prepareBrightnessOverlay()
                                val view = binding.brightnessLayout
                                view.alpha = 1.0f
                                view.visibility = View.VISIBLE
                                helper.prepareVolumeOverlay()
                                binding.volumeLayout.visibility = View.GONE
                            }
                        }

                        consume = true
                    }
                }
                return consume
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        when (mode) {
            // The cast only checks the listener's type; the fling is never consumed in mode 3.
            3 -> {
                touchListener as AnimationHost
                return false
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }


}

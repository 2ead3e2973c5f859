/*
 * Ties an app-update check to an animation: acting as a ValueAnimator's listener, it waits for the
 * animated value to reach 100. It then asks the Play Core update manager for update info and hands
 * a successful result to UpdateResultHandler, which keeps this listener so it can reach the
 * activity later.
 */
package app.update

import android.animation.Animator
import android.animation.ValueAnimator
import app.audioplayer.MainActivity
import unnamed.FailureListener
import unnamed.SuccessListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class UpdateProgressListener(val activity: MainActivity) :
    Animator.AnimatorListener,
    ValueAnimator.AnimatorUpdateListener {
    var animator: ValueAnimator? = null

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values. The check fires only on an exact match with 100,
        // so it runs on any frame whose value is 100 and never if every frame skips past it.
        val time = animation.animatedValue as Int
        // the update check starts once the animation reaches 100
        if (time == 100) {
            try {
                val manager = AppUpdateManagerFactory.create(activity.applicationContext)
                val task = manager.appUpdateInfo
                task.addOnSuccessListener(SuccessListener(2, UpdateResultHandler(this, manager)))
                task.addOnFailureListener(FailureListener(9))
            } catch (e: Throwable) {
                // update check errors are ignored
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}

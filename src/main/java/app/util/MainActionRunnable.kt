/*
 * Runs one posted home-screen action against MainActivity, chosen by the action number given to
 * the constructor.
 */
package app.util

import app.audioplayer.MainActivity
import unnamed.ExitState
import unnamed.PrefsStore

/**
 * Posted work of the home screen: 0 applies the launch intent's share extras (after the pages are
 * set up), 1 counts the back press that showed the ad break and opens the exit sheet, 3 marks the
 * explore tab as visited, which takes its badge down.
 */
class MainActionRunnable(private val activity: MainActivity, private val action: Int) : Runnable {
    override fun run() {
        // A posted runnable can run after the activity has begun closing, so in that case it does
        // nothing.
        if (activity.isFinishing || activity.isDestroyed) return
        when (action) {
            0 -> activity.handleShareIntent(activity.intent)
            1 -> {
                ExitState.backPressCount++
                activity.showExitConfirm()
            }
            else -> {
                PrefsStore.putBoolean(activity, "fegredsefewd25wef35", false)
                activity.updateBadgeAnimation()
            }
        }
    }
}

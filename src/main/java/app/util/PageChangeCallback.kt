/*
 * Passes each selected pager position to MainActivity.selectTab, so the bottom navigation follows
 * swipes.
 */
package app.util

import androidx.viewpager2.widget.ViewPager2
import app.audioplayer.MainActivity
import java.lang.ref.SoftReference

/** Keeps the home screen's bottom navigation on the page the pager shows; holds the activity softly. */
class PageChangeCallback(private val activityRef: SoftReference<MainActivity>?) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A null reference or a cleared activity turns the selection into a silent no-op.
        activityRef?.get()?.selectTab(position)
    }
}

/*
 * Helpers shared by the screen tests. tap clicks a view only after checking it is visible and
 * shows content, waitFor pumps the main looper until a condition holds, and rowOf lays out a
 * RecyclerView so its holders exist.
 */
package q.p.x.v.u.w.ng

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Taps [view] as a user would: fails unless it is shown, lies inside its window with some area,
 * and shows a word or an image (itself or a child), then clicks it.
 */
fun tap(view: View) {
    // Pending posts run first so the checks see the current state of the view tree.
    shadowOf(Looper.getMainLooper()).idle()
    // A view without an id, or with an id that has no resource name, is named by toString in
    // messages.
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
    assertTrue("$name is not shown", view.isShown)
    val rect = Rect()
    assertTrue("$name lies outside its window", view.getGlobalVisibleRect(rect) && !rect.isEmpty)
    assertTrue("$name shows no word or image", showsSomething(view))
    // performClick runs the click handling directly; no touch events are sent.
    view.performClick()
}

/**
 * A view counts only when it is shown, so content inside a hidden child does not help its group.
 */
private fun showsSomething(view: View): Boolean = view.isShown && when (view) {
    is TextView -> !view.text.isNullOrBlank() || view.compoundDrawables.any { it != null }
    is ImageView -> view.drawable != null
    is ViewGroup -> (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }
    else -> view.background != null
}

/** Runs the main looper (200 ms of its clock at a time) until [cond] holds; fails after 30 s. */
fun waitFor(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        // Each round moves looper time forward by 200 ms, but the 30 s limit is measured in
        // wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out: $what")
}

/** The row at [position] of [list], laid out at a fixed size so that every row can be read. */
fun rowOf(list: RecyclerView, position: Int): View {
    // Fixed at 1080 by 1920 pixels; a position whose row falls outside that height gets no holder,
    // and !! throws.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

package q.p.x.v.u.w.ng

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Taps [view] as a user would: fails unless it is shown, lies inside its window with some area,
 * and shows a word or an image (itself or a child), then clicks it.
 */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idle()
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
    assertTrue("$name is not shown", view.isShown)
    val rect = Rect()
    assertTrue("$name lies outside its window", view.getGlobalVisibleRect(rect) && !rect.isEmpty)
    assertTrue("$name shows no word or image", showsSomething(view))
    view.performClick()
}

private fun showsSomething(view: View): Boolean = view.isShown && when (view) {
    is TextView -> !view.text.isNullOrBlank() || view.compoundDrawables.any { it != null }
    is ImageView -> view.drawable != null
    is ViewGroup -> (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }
    else -> view.background != null
}

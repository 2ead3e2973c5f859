/*
 * Returning true marks every long press as consumed, so nothing else reacts to it.
 */
package app.util

import android.view.View

/** Takes a long press without acting on it, so the bottom navigation shows no tooltip. */
class NoOpLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}

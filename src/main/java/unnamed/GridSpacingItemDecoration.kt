/*
 * Sets item insets for a three-column grid: every row after the first gets the vertical gap on
 * top, each column's left inset comes from StringBuilderUtils.lerpFloat, and the right inset is
 * whatever remains of an equal share.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacingItemDecoration(val spacing: Int, val verticalSpacing: Int, val edgeSpacing: Int) : RecyclerView.ItemDecoration() {

    val spanCount = 3 // Fixed span count

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val row = position / spanCount

        // Apply top offset only if it's not the first row
        if (row != 0) outRect.top = verticalSpacing

        // Horizontal spacing calculations
        val totalSpacing = (spanCount - 1) * spacing + 2 * edgeSpacing
        // Each cell carries the same share of all gaps and edges; spacing 10 and edge 16 give
        // (2*10 + 2*16) / 3 ≈ 17.33, and left plus right equals that share before rounding.
        val slicedWidth = totalSpacing / spanCount.toFloat()
        val left = StringBuilderUtils.lerpFloat(spacing.toFloat(), slicedWidth, column.toFloat(), edgeSpacing.toFloat())
        outRect.left = left.roundToInt()
        outRect.right = (slicedWidth - left).roundToInt()
    }
}

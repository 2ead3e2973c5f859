/*
 * Spaces items in a fixed four-column grid. Every row after the first gets verticalSpacing above
 * it. Each item's left and right offsets add up to one column's equal share of the total
 * horizontal spacing.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacingDecoration(
    val horizontalSpacing: Int,
    val verticalSpacing: Int,
    val edgeSpacing: Int,
) : RecyclerView.ItemDecoration() {

    val spanCount = 4

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val row = position / spanCount

        if (row != 0) {
            outRect.top = verticalSpacing
        }

        val totalColumnSpacing = edgeSpacing * 2 + horizontalSpacing * (spanCount - 1)
        // With edge 16 and spacing 8, the total is 32 + 24 = 56, which gives 14 per column.
        // lerpFloat picks the left part by column, and the right part is the rest.
        val columnWidth = totalColumnSpacing * 1f / spanCount
        val left = StringBuilderUtils.lerpFloat(horizontalSpacing.toFloat(), columnWidth, column.toFloat(), edgeSpacing.toFloat())
        outRect.left = left.roundToInt()
        outRect.right = (columnWidth - left).roundToInt()
    }
}

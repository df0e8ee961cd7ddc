/*
 * Arranges RecyclerView items left to right in rows, starting a new row when the next item would
 * run past the layout's width. Each pass scraps the attached views, then creates, measures and
 * places every adapter item in order, not only the visible ones. With auto-measure on,
 * RecyclerView sizes itself from these bounds.
 */
package com.dalvilia.inppt.widget

import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        detachAndScrapAttachedViews(recycler)

        val itemCount = itemCount
        var offsetX = 0
        var offsetY = 0
        var lineHeight = 0

        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            addView(view)
            measureChildWithMargins(view, 0, 0)

            val childWidth = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val childHeight = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin

            // An item joins the current row if it fits or if the row is still empty. So an item
            // wider than the layout still gets placed, alone on its row.
            if (offsetX + childWidth <= width || offsetX == 0) {
                layoutDecorated(
                    view,
                    offsetX + lp.leftMargin,
                    offsetY + lp.topMargin,
                    offsetX + childWidth - lp.rightMargin,
                    offsetY + childHeight - lp.bottomMargin
                )
                offsetX += childWidth
                lineHeight = maxOf(lineHeight, childHeight)
            } else {
                offsetX = 0
                // No line height yet: advance by the current child's height
                if (lineHeight == 0) {
                    lineHeight = childHeight
                }
                // For example, with width 300 and items of 120x40, 120x50 and 120x30, the first
                // two sit at x 0 and x 120. The third would end at 360, so it moves to x 0, y 50,
                // the tallest height in the row above.
                offsetY += lineHeight
                layoutDecorated(
                    view,
                    offsetX + lp.leftMargin,
                    offsetY + lp.topMargin,
                    offsetX + childWidth - lp.rightMargin,
                    offsetY + childHeight - lp.bottomMargin
                )
                offsetX += childWidth
                // The new row's height starts from this item alone.
                lineHeight = childHeight
            }
        }
    }
}

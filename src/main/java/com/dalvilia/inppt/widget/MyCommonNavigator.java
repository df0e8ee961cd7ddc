/*
 * Extends the MagicIndicator navigator with a multi-line mode. applyMode moves the existing title
 * views out of the single title row into a wrapping FlowRows container, inserted at index 0, and
 * hides the row's host. When the mode is turned off it moves them back with row layout params.
 * notifyDataSetChanged forgets the old FlowRows before the parent refreshes, then reapplies the
 * current mode. FlowRows measures and places children with the same wrap rule in both passes.
 */
package com.dalvilia.inppt.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * CommonNavigator that can also lay its titles out in wrapped rows (multi-line mode), used by the
 * expand / collapse buttons of the category tabs. The title views are moved between the single
 * scrolling row and the wrapped rows, so pager events keep restyling the same views.
 */
public class MyCommonNavigator extends CommonNavigator {
    private boolean multiLineMode;
    private FlowRows flowRows;

    public MyCommonNavigator(Context context) {
        super(context);
    }

    public boolean isMultiLineMode() {
        return multiLineMode;
    }

    public void setMultiLineMode(boolean multiLineMode) {
        // An unchanged mode returns early, so titles are not moved again and no layout is
        // requested.
        if (this.multiLineMode == multiLineMode) {
            return;
        }
        this.multiLineMode = multiLineMode;
        applyMode();
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before the parent's refresh so applyMode creates a new container for the
        // refreshed titles.
        flowRows = null;
        super.notifyDataSetChanged();
        applyMode();
    }

    private void applyMode() {
        LinearLayout row = getTitleContainer();
        // Null until the parent has built its views. The mode is still stored and is applied at
        // the next notifyDataSetChanged.
        if (row == null) {
            return;
        }
        // The title row may sit inside a scrolling parent; hiding that parent hides the whole
        // single-row strip.
        View rowHost = row.getParent() == this ? row : (View) row.getParent();
        if (multiLineMode) {
            if (flowRows == null) {
                flowRows = new FlowRows(getContext());
                addView(flowRows, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Always taking child 0 keeps the titles in order. Each view is removed before it is
            // added, since a view can have only one parent.
            while (row.getChildCount() > 0) {
                View title = row.getChildAt(0);
                row.removeViewAt(0);
                flowRows.addView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            rowHost.setVisibility(GONE);
            flowRows.setVisibility(VISIBLE);
        } else if (flowRows != null) {
            while (flowRows.getChildCount() > 0) {
                View title = flowRows.getChildAt(0);
                flowRows.removeViewAt(0);
                // Adjust mode shares the width equally with weight 1 and zero width; otherwise
                // each title wraps its content.
                row.addView(title, isAdjustMode()
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            flowRows.setVisibility(GONE);
            rowHost.setVisibility(VISIBLE);
        }
        requestLayout();
    }

    /** Lays children left to right and starts a new row when the next one does not fit. */
    private static class FlowRows extends ViewGroup {
        FlowRows(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width left for children after the horizontal padding.
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int x = 0;
            int y = 0;
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The height is unspecified, so each title reports its natural height.
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // x > 0 keeps a child wider than the row on a row of its own, with no empty row
                // before it. With maxWidth 300 and widths 120, 120, 120, the third sees x = 240
                // and 240 + 120 > 300, so it starts row 2.
                if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                    x = 0;
                    y += rowHeight;
                    rowHeight = 0;
                }
                x += child.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
            // Width takes the full spec size. Height is the sum of row heights plus padding,
            // clamped by the parent's spec.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Uses the same wrap test as onMeasure but in padded coordinates, so the rows break at
            // the same children.
            int maxRight = r - l - getPaddingRight();
            int x = getPaddingLeft();
            int y = getPaddingTop();
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                if (x > getPaddingLeft() && x + w > maxRight) {
                    x = getPaddingLeft();
                    y += rowHeight;
                    rowHeight = 0;
                }
                child.layout(x, y, x + w, y + h);
                x += w;
                rowHeight = Math.max(rowHeight, h);
            }
        }
    }
}

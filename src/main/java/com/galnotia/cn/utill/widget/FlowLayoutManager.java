/*
 * onLayoutChildren measures every item once and records its frame in unscrolled coordinates. It
 * then places each child shifted up by scrollOffset. scrollVerticallyBy only moves the attached
 * children and the offset, so frames and contentHeight stay as they were until the next layout
 * pass. The offset is always clamped between 0 and contentHeight minus the view's height.
 */
package com.galnotia.cn.utill.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right and wraps to a new line when one does not fit (tags), scrolling
 * vertically when the lines are taller than the list. Every item is laid out (tag lists are
 * short). With autoMeasure the list can wrap its height around its lines.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean autoMeasure;
    /**
     * One frame per adapter position, in the same order the children are added, measured from the
     * top of the content before scrolling.
     */
    private final List<Rect> frames = new ArrayList<>();
    private int scrollOffset;
    private int contentHeight;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass rebuilds every child and frame from scratch, so the state of an earlier pass
        // cannot leak into this one.
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        if (getItemCount() == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // An item wraps only when it would pass the right edge and is not first on its line,
            // so an item wider than the line sits alone instead of leaving an empty line; with
            // right 300 and widths 120, 120, 120, the third starts at x 240, 360 > 300, so it
            // moves to the next line.
            if (x + w > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            Rect frame = new Rect(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(child),
                    y + lp.topMargin + getDecoratedMeasuredHeight(child));
            frames.add(frame);
            x += w;
            // A line is as tall as its tallest item with margins, and the next line starts below
            // that.
            lineHeight = Math.max(lineHeight, h);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        // The content may have shrunk since the last scroll, so the old offset is clamped again;
        // content 500 in a 400 view allows at most 100.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i was the i-th view added, so it matches frames.get(i).
            Rect f = frames.get(i);
            layoutDecorated(child, f.left, f.top - scrollOffset, f.right, f.bottom - scrollOffset);
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With content 1000, height 400 and offset 550, dy 100 is cut to target 600 and moved 50;
        // returning less than dy tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int moved = target - scrollOffset;
        scrollOffset = target;
        // Scrolling down by a positive amount moves the content up, so the offset is negated.
        offsetChildrenVertical(-moved);
        return moved;
    }
}

package com.seltanix.common.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * One-pixel dividers between the cells of a grid or list: below each row and right of each cell
 * except the last column. The colour is light grey unless given.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public DividerGridItemDecoration(Context context) {
        this(Color.parseColor("#EAEAEA"));
    }

    public DividerGridItemDecoration(int color) {
        paint.setColor(color);
        size = 1;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) return ((GridLayoutManager) manager).getSpanCount();
        if (manager instanceof StaggeredGridLayoutManager) return ((StaggeredGridLayoutManager) manager).getSpanCount();
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        boolean lastColumn = position >= 0 && (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + size;
            int bottom = child.getBottom() + params.bottomMargin;
            c.drawRect(left, bottom, right, bottom + size, paint);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && (position + 1) % spanCount != 0) {
                int top = child.getTop() - params.topMargin;
                int x = child.getRight() + params.rightMargin;
                c.drawRect(x, top, x + size, bottom + size, paint);
            }
        }
    }
}

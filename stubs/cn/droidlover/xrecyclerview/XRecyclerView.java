// Small replacement written for this app: the XRecyclerView list with layout helpers, dividers and paging.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class XRecyclerView extends RecyclerView {
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    private OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener;
    private LoadMoreFooter loadMoreFooter;
    /** Set by the XRecyclerContentLayout that holds this list, if any. */
    StateCallback stateCallback;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // (0, 0) comes after a layout that changed the rows shown: a first page that fits asks for the next
                checkLoadMore();
            }
        });
    }

    private Context orOwn(Context context) {
        return context == null ? getContext() : context;
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(orOwn(context), LinearLayoutManager.VERTICAL, false));
        return this;
    }

    public XRecyclerView horizontalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(orOwn(context), LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    public XRecyclerView gridLayoutManager(Context context, int spanCount) {
        setLayoutManager(new GridLayoutManager(orOwn(context), spanCount));
        return this;
    }

    public XRecyclerView verticalStaggeredLayoutManager(int spanCount) {
        setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        return this;
    }

    public XRecyclerView horizontalStaggeredLayoutManager(int spanCount) {
        setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL));
        return this;
    }

    /** A vertical line of the given colour and width right of each item but the last. */
    public XRecyclerView verticalDivider(@ColorRes int colorRes, @DimenRes int widthRes) {
        addItemDecoration(new Divider(false, ContextCompat.getColor(getContext(), colorRes),
                getResources().getDimensionPixelSize(widthRes)));
        return this;
    }

    /** A horizontal line of the given colour and height below each item but the last. */
    public XRecyclerView horizontalDivider(@ColorRes int colorRes, @DimenRes int heightRes) {
        addItemDecoration(new Divider(true, ContextCompat.getColor(getContext(), colorRes),
                getResources().getDimensionPixelSize(heightRes)));
        return this;
    }

    public XRecyclerView adapter(Adapter adapter) {
        setAdapter(adapter);
        return this;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (stateCallback != null) {
            stateCallback.adapterChanged(adapter);
        }
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.onRefreshAndLoadMoreListener = listener;
    }

    /**
     * Records the page just shown and the page count; ends any refresh or load-more in progress.
     * onLoadMore(currentPage + 1) is asked for only while currentPage < totalPage.
     */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadMoreFinished();
        if (stateCallback != null) {
            stateCallback.refreshState(false);
        }
    }

    /** Shows a "loading" line below the last item while the next page loads. */
    public XRecyclerView useDefLoadMoreView() {
        if (loadMoreFooter == null) {
            loadMoreFooter = new LoadMoreFooter();
            addItemDecoration(loadMoreFooter);
        }
        return this;
    }

    /** Turns pull-to-refresh of the holding XRecyclerContentLayout on or off. */
    public void setRefreshEnabled(boolean enabled) {
        if (stateCallback != null) {
            stateCallback.refreshEnabled(enabled);
        }
    }

    /** Pull-to-refresh: handed to the listener, or ended at once when there is none. */
    void onRefresh() {
        if (onRefreshAndLoadMoreListener != null) {
            onRefreshAndLoadMoreListener.onRefresh();
        } else if (stateCallback != null) {
            stateCallback.refreshState(false);
        }
    }

    void loadMoreFinished() {
        if (loadingMore) {
            loadingMore = false;
            if (loadMoreFooter != null) {
                invalidateItemDecorations();
            }
        }
    }

    private void checkLoadMore() {
        final OnRefreshAndLoadMoreListener listener = onRefreshAndLoadMoreListener;
        Adapter adapter = getAdapter();
        if (listener == null || loadingMore || currentPage >= totalPage || adapter == null
                || adapter.getItemCount() == 0) {
            return;
        }
        if (lastVisiblePosition(adapter.getItemCount()) < adapter.getItemCount() - 1) {
            return;
        }
        loadingMore = true;
        if (loadMoreFooter != null) {
            invalidateItemDecorations();
        }
        final int page = currentPage + 1;
        // posted, so the listener may change the adapter outside the scroll callback
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore(page);
            }
        });
    }

    private int lastVisiblePosition(int itemCount) {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return canScrollVertically(1) || canScrollHorizontally(1) ? -1 : itemCount - 1;
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    /** How the list tells its XRecyclerContentLayout about refresh and adapter changes. */
    interface StateCallback {
        void refreshState(boolean refreshing);

        void refreshEnabled(boolean enabled);

        void adapterChanged(Adapter adapter);
    }

    private static class Divider extends ItemDecoration {
        private final boolean horizontal;
        private final int size;
        private final Paint paint = new Paint();

        Divider(boolean horizontal, int color, int size) {
            this.horizontal = horizontal;
            this.size = size;
            paint.setColor(color);
        }

        private boolean isLast(View child, RecyclerView parent) {
            Adapter adapter = parent.getAdapter();
            int position = parent.getChildAdapterPosition(child);
            return adapter == null || position == NO_POSITION || position == adapter.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull State state) {
            if (isLast(view, parent)) {
                return;
            }
            if (horizontal) {
                outRect.bottom += size;
            } else {
                outRect.right += size;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            if (paint.getColor() == Color.TRANSPARENT) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                if (horizontal) {
                    canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                } else {
                    canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
            }
        }
    }

    private class LoadMoreFooter extends ItemDecoration {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int height;

        LoadMoreFooter() {
            float density = getResources().getDisplayMetrics().density;
            height = (int) (40 * density);
            paint.setColor(Color.GRAY);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        private boolean showsBelow(View child, RecyclerView parent) {
            Adapter adapter = parent.getAdapter();
            return loadingMore && adapter != null
                    && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull State state) {
            if (showsBelow(view, parent)) {
                outRect.bottom += height;
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (showsBelow(child, parent)) {
                    float y = child.getBottom() + height / 2f - (paint.descent() + paint.ascent()) / 2f;
                    canvas.drawText("加载中...", parent.getWidth() / 2f, y, paint);
                }
            }
        }
    }
}

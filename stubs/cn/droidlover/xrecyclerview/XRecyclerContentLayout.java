// Small replacement written for this app: the XRecyclerView holder with pull-to-refresh and loading/error/content states.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class XRecyclerContentLayout extends FrameLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_CONTENT = 2;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private View errorView;
    private int displayState = STATE_CONTENT;
    private RecyclerView.Adapter<?> observedAdapter;

    /** Shows the list as soon as its adapter holds rows. */
    private final RecyclerView.AdapterDataObserver contentObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showContentIfFilled();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showContentIfFilled();
        }
    };

    public XRecyclerContentLayout(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new XRecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(context);
        loadingView(progressBar);
        TextView text = new TextView(context);
        text.setText("暂无数据");
        text.setGravity(Gravity.CENTER);
        errorView(text);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.onRefresh();
            }
        });
        recyclerView.stateCallback = new XRecyclerView.StateCallback() {
            @Override
            public void refreshState(boolean refreshing) {
                XRecyclerContentLayout.this.refreshState(refreshing);
            }

            @Override
            public void refreshEnabled(boolean enabled) {
                XRecyclerContentLayout.this.refreshEnabled(enabled);
            }

            @Override
            public void adapterChanged(RecyclerView.Adapter adapter) {
                observe(adapter);
            }
        };
        setDisplayState(STATE_CONTENT);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Uses view as the error state, in place of the default text. */
    public XRecyclerContentLayout errorView(View view) {
        errorView = swap(errorView, view, true);
        applyState();
        return this;
    }

    /** Uses view as the loading state, in place of the default spinner. */
    public XRecyclerContentLayout loadingView(View view) {
        loadingView = swap(loadingView, view, false);
        applyState();
        return this;
    }

    private View swap(View old, View view, boolean fill) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            int size = fill ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            addView(view, new LayoutParams(size, size, Gravity.CENTER));
        }
        return view;
    }

    public void showError() {
        setDisplayState(STATE_ERROR);
    }

    public void showLoading() {
        setDisplayState(STATE_LOADING);
    }

    public void showContent() {
        setDisplayState(STATE_CONTENT);
    }

    /** STATE_LOADING (0), STATE_ERROR (1) or STATE_CONTENT (2). Leaving content ends refresh and load-more. */
    public void setDisplayState(int state) {
        displayState = state;
        if (state != STATE_CONTENT) {
            refreshState(false);
            recyclerView.loadMoreFinished();
        }
        applyState();
    }

    public int getDisplayState() {
        return displayState;
    }

    private void applyState() {
        swipeRefreshLayout.setVisibility(displayState == STATE_CONTENT ? VISIBLE : GONE);
        if (loadingView != null) {
            loadingView.setVisibility(displayState == STATE_LOADING ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(displayState == STATE_ERROR ? VISIBLE : GONE);
        }
    }

    /** Shows or ends the pull-to-refresh spinner. */
    public void refreshState(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void refreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    private void observe(RecyclerView.Adapter<?> adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(contentObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(contentObserver);
            showContentIfFilled();
        }
    }

    private void showContentIfFilled() {
        if (observedAdapter != null && observedAdapter.getItemCount() > 0 && displayState != STATE_CONTENT) {
            setDisplayState(STATE_CONTENT);
        }
    }
}

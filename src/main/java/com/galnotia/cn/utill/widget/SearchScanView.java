/*
 * Reuses all of SearchView's wiring by overriding getLayoutRes, so the superclass constructor
 * inflates the scan layout. That layout must also hold the ids SearchView looks up. init runs
 * after super, once the scan icon exists.
 */
package com.galnotia.cn.utill.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galnotia.cn.utill.R;

/**
 * A {@link SearchView} with a scan icon beside the box; the icon answers
 * {@link SearchViewListener#onScan()}.
 */
public class SearchScanView extends SearchView {

    /**
     * This nested interface shares its simple name with the parent's and shadows it inside this
     * class. onScan defaults to doing nothing.
     */
    public interface SearchViewListener extends SearchView.SearchViewListener {
        default void onScan() {
        }
    }

    public SearchScanView(Context context) {
        super(context);
        init();
    }

    public SearchScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.search_scan_view;
    }

    private void init() {
        findViewById(R.id.search_scan_view_scan).setOnClickListener(v -> {
            SearchView.SearchViewListener listener = getSearchViewListener();
            // A listener that only implements the plain SearchView interface gets no scan call.
            if (listener instanceof SearchViewListener) {
                ((SearchViewListener) listener).onScan();
            }
        });
    }
}

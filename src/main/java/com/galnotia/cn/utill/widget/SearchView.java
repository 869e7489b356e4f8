/*
 * Inflates the layout given by getLayoutRes into itself while it is being constructed. It then
 * routes the clear icon, the search button, editor actions and text changes to one optional
 * listener. The text watcher is the single place that shows or hides the clear icon and calls
 * onSearch or onClear, so setText and clearSearch report through it as well. Every call to the
 * listener first checks it for null.
 */
package com.galnotia.cn.utill.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galnotia.cn.utill.R;

/**
 * A search box with a clear icon and a search button. Typing answers
 * {@link SearchViewListener#onSearch(String)} with the text, or {@link SearchViewListener#onClear()}
 * once the box is empty again; the search button answers
 * {@link SearchViewListener#onSearchByButton(String)}, and the keyboard's search key answers
 * {@link SearchViewListener#onResult(String)} and then onSearchByButton as well.
 */
public class SearchView extends LinearLayout {

    public interface SearchViewListener {
        void onSearch(String text);

        void onResult(String text);

        void onSearchByButton(String text);

        /**
         * The default body lets implementers ignore the box becoming empty.
         */
        default void onClear() {
        }
    }

    /**
     * Protected so subclasses can reach the field directly.
     */
    protected EditText editText;
    private View clearView;
    private SearchViewListener searchViewListener;

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected int getLayoutRes() {
        return R.layout.search_view;
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // getLayoutRes is called during construction, before any subclass fields are set, so an
        // override must return a value without using them. The layout must hold the edit, clear
        // and search ids, which are used unchecked.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        editText = findViewById(R.id.search_view_edit);
        clearView = findViewById(R.id.search_view_clear);
        clearView.setOnClickListener(v -> clearSearch());
        findViewById(R.id.search_view_search).setOnClickListener(v -> {
            if (searchViewListener != null) {
                searchViewListener.onSearchByButton(getText());
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // A soft keyboard action arrives with a null event, so the null check comes first; a
            // hardware Enter counts only on key down, so the matching key up is not handled twice.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (searchViewListener != null) {
                    searchViewListener.onResult(getText());
                    // The text is read again for each call, first onResult and then
                    // onSearchByButton.
                    searchViewListener.onSearchByButton(getText());
                }
                // Returning true marks the action as handled even when no listener is set.
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.length() == 0;
                // The clear icon follows the text whether or not a listener is set, so that must
                // happen before the early return.
                clearView.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (searchViewListener == null) {
                    return;
                }
                if (empty) {
                    searchViewListener.onClear();
                } else {
                    searchViewListener.onSearch(s.toString());
                }
            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        if (text != null) {
            // Puts the cursor after the new text; setting "abc" leaves it at 3.
            editText.setSelection(editText.getText().length());
        }
    }

    /** Empties the box (which answers onClear). */
    public void clearSearch() {
        // The watcher sees the box become empty, hides the clear icon and calls onClear.
        editText.setText("");
    }

    public SearchViewListener getSearchViewListener() {
        return searchViewListener;
    }

    public void setSearchViewListener(SearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }
}

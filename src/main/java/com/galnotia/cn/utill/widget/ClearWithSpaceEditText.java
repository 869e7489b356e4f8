/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text. The text watcher and the focus callback both recompute that state, and setClearIconVisible
 * swaps just the right slot, so drawables on the other three sides stay. When a touch is released
 * over the icon's strip, the text is emptied, and the watcher then hides the icon again.
 */
package com.galnotia.cn.utill.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An input for numbers that people type with spaces (phone, bank card, identity card): a clear
 * icon at its right end empties it while it has focus and text, and {@link #getNoSpaceText()}
 * gives the text without any spaces.
 */
public class ClearWithSpaceEditText extends EditText {

    private Drawable clearDrawable;

    public ClearWithSpaceEditText(Context context) {
        super(context);
        init();
    }

    public ClearWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearWithSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Slot 2 is the right end, so a right drawable set in the layout becomes the clear icon;
        // otherwise the platform's close icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        }
        // setCompoundDrawables draws with the bounds already set, so they are fixed here at 1.2
        // times the text size; a 40px text size gives a 48px square.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hasFocus check keeps the icon hidden when text is set on a field without
                // focus.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; null there hides the icon, and that is what onTouchEvent
        // tests.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit strip runs from the inner edge of the right padding area to the inner edge
            // of the plain padding; with width 600, total right padding 80 and padding 16, x from
            // 520 to 584 clears.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Emptying the text runs the watcher, which hides the icon; returning true keeps
                // the release from reaching the normal touch handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** The text with all spaces taken out, "138 0013 8000" as "13800138000". */
    public String getNoSpaceText() {
        // A null text gives "" rather than failing.
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}

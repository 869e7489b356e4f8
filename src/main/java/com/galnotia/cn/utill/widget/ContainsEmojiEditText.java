package com.galnotia.cn.utill.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input that refuses emoji and, unless {@link #allowEditTextInputSpeChat()} was called, the
 * special characters below (names, titles and addresses have no use for them; password fields
 * allow them). Refused characters are dropped as they are typed or pasted.
 */
public class ContainsEmojiEditText extends EditText {

    /** Special characters refused by default. */
    private static final String SPECIAL = "~`!@#$%^&+=|\\{}[]<>?;:'\"！￥…【】‘’“”；：？《》";

    private boolean allowSpecial;

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean refused = isEmojiChar(c) || (!allowSpecial && SPECIAL.indexOf(c) >= 0);
                    if (refused && kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    } else if (!refused && kept != null) {
                        kept.append(c);
                    }
                }
                return kept == null ? null : kept.toString();
            }
        };
        setFilters(filters);
    }

    /**
     * Lets the special characters through (emoji stay refused).
     */
    public void allowEditTextInputSpeChat() {
        allowSpecial = true;
    }

    /**
     * Emoji halves (surrogates), the symbol and dingbat blocks, and the joiners and variation
     * selectors that glue emoji together.
     */
    private static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x20E3;
    }
}

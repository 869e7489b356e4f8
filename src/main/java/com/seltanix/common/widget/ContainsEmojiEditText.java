package com.seltanix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The common module's name for the base library's
 * {@link com.galnotia.cn.utill.widget.ContainsEmojiEditText} (two layouts use this one).
 */
public class ContainsEmojiEditText extends com.galnotia.cn.utill.widget.ContainsEmojiEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

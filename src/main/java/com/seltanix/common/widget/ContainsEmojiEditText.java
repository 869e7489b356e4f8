package com.seltanix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The base library's emoji-filtering EditText under this package's name (two message layouts use
 * this one).
 */
public class ContainsEmojiEditText extends com.galnotia.cn.utill.widget.ContainsEmojiEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

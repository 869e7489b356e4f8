package com.seltanix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.seltanix.common.databinding.ViewStateBinding;

/**
 * Empty or error state of a list: an image over a message (layout view_state).
 */
public class StateView extends FrameLayout {

    private ViewStateBinding binding;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewStateBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setMsg(String msg) {
        binding.tvMsg.setText(msg);
    }

    public void setMsg(String msg, int iconRes) {
        binding.tvMsg.setText(msg);
        binding.image.setImageResource(iconRes);
    }
}

package com.seltanix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.seltanix.common.R;
import com.seltanix.common.databinding.ViewErrorLayoutBinding;

/**
 * A loading / error / no-data panel (layout view_error_layout). setErrorType picks the state:
 * 1 network error, 2 loading, 3 no data, 4 hidden.
 */
public class EmptyLayout extends LinearLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ViewErrorLayoutBinding binding;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewErrorLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                binding.errorAnimProgress.setVisibility(View.GONE);
                binding.errorIgv.setVisibility(View.VISIBLE);
                binding.errorIgv.setImageResource(R.mipmap.load_error);
                binding.errorTv.setText(R.string.common_empty_network_error);
                break;
            case NETWORK_LOADING:
                binding.errorAnimProgress.setVisibility(View.VISIBLE);
                binding.errorIgv.setVisibility(View.GONE);
                binding.errorTv.setText(R.string.common_empty_loading);
                break;
            case NODATA:
                binding.errorAnimProgress.setVisibility(View.GONE);
                binding.errorIgv.setVisibility(View.VISIBLE);
                binding.errorIgv.setImageResource(R.mipmap.home_no_data);
                binding.errorTv.setText(R.string.common_empty_no_data);
                break;
            case HIDE_LAYOUT:
                dismiss();
                break;
        }
    }

    /**
     * Hides the panel.
     */
    public void dismiss() {
        binding.errorAnimProgress.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }
}

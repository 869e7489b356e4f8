package com.galnotia.cn.utill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotia.cn.utill.R;
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener;

/**
 * The title bar on top of the screens: a left end (icon and/or text, usually "back"), a title in
 * the middle and a right end (icon and/or text). Taps on the ends go to the
 * {@link OnHeadBarListener}. Without a background of its own it takes the app's title colour.
 */
public class HeadBar extends RelativeLayout {

    private ImageView leftIgv;
    private TextView leftTv;
    private TextView midTv;
    private ImageView rightIgv;
    private TextView rightTv;
    private int rightIgvRes;
    private OnHeadBarListener onHeadBarListener;

    public HeadBar(Context context) {
        super(context);
        init(context);
    }

    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.head_bar, this, true);
        if (getBackground() == null) {
            setBackgroundResource(R.color.baselib_b_head_bar_bg);
        }
        leftIgv = findViewById(R.id.head_bar_left_igv);
        leftTv = findViewById(R.id.head_bar_left_tv);
        midTv = findViewById(R.id.head_bar_mid);
        rightIgv = findViewById(R.id.head_bar_right_igv);
        rightTv = findViewById(R.id.head_bar_right_tv);
        findViewById(R.id.head_bar_left).setOnClickListener(v -> {
            if (onHeadBarListener != null) {
                onHeadBarListener.onLeft();
            }
        });
        findViewById(R.id.head_bar_right).setOnClickListener(v -> onRight());
    }

    public OnHeadBarListener getOnHeadBarListener() {
        return onHeadBarListener;
    }

    public void setOnHeadBarListener(OnHeadBarListener onHeadBarListener) {
        this.onHeadBarListener = onHeadBarListener;
    }

    /**
     * Acts as a tap on the right end.
     */
    public void onRight() {
        if (onHeadBarListener != null) {
            onHeadBarListener.onRight();
        }
    }

    public String getMidMsg() {
        return midTv.getText().toString();
    }

    public void setMidMsg(String midMsg) {
        midTv.setText(midMsg);
    }

    public String getLeftMsg() {
        return leftTv.getText().toString();
    }

    /** Text only on the left end. */
    public void setLeftMsg(String leftMsg) {
        leftIgv.setVisibility(View.GONE);
        leftTv.setText(leftMsg);
    }

    /** An icon followed by the text on the left end. */
    public void setLeftMsg(int icon, String leftMsg) {
        setIcon(leftIgv, icon);
        leftTv.setText(leftMsg);
    }

    public String getRightMsg() {
        return rightTv.getText().toString();
    }

    /** Text only on the right end; "" leaves it empty. */
    public void setRightMsg(String rightMsg) {
        setIcon(rightIgv, 0);
        rightTv.setText(rightMsg);
    }

    /** An icon followed by the text on the right end. */
    public void setRightMsg(int icon, String rightMsg) {
        setIcon(rightIgv, icon);
        rightTv.setText(rightMsg);
    }

    /** The icon resource on the right end, 0 for none. */
    public int getRightIgv() {
        return rightIgvRes;
    }

    /** An icon only on the right end. */
    public void setRightIgv(int icon) {
        setIcon(rightIgv, icon);
        rightTv.setText("");
    }

    private void setIcon(ImageView view, int icon) {
        if (view == rightIgv) {
            rightIgvRes = icon;
        }
        if (icon == 0) {
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(icon);
            view.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Builds each row as a bare TextView in code and binds the item's text into it. Each row is styled
 * as a rounded chip with fixed ARGB colours. Selection is a look applied to the holder, not a flag
 * kept per item. So onBindViewHolder resets every holder to unselected before the base binding
 * runs, and a recycled row never keeps an earlier item's look.
 */
package com.galnotia.cn.utill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.galnotia.cn.utill.bean.StringBean;

/**
 * A grid or list of chips, each showing one item's text (getItemString()). Rows start unselected;
 * the click callbacks mark them with select()/unselect() or their own upBack(drawable, colour).
 */
public class StringItemAdapter<T extends StringBean> extends SimpleRecAdapter<T, StringItemAdapter<T>.ViewHolder> {

    private static final int SELECTED_BACK = 0xFFFD0202;
    private static final int SELECTED_TEXT = Color.WHITE;
    private static final int NORMAL_BACK = 0xFFF2F2F2;
    private static final int NORMAL_TEXT = 0xFF333333;

    public StringItemAdapter(Context context) {
        super(context);
    }

    /** Rows are built in code (see onCreateViewHolder), so there is no row layout. */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        TextView text = new TextView(c);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp() scales by display density: at density 2.0, 5 dp gives 10 px of margin on each side.
        int margin = dp(c, 5);
        params.setMargins(margin, margin, margin, margin);
        text.setLayoutParams(params);
        text.setGravity(Gravity.CENTER);
        // One line with an end ellipsis, so long text is cut off instead of wrapping and making
        // that chip taller.
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(dp(c, 8), dp(c, 8), dp(c, 8), dp(c, 8));
        return newViewHolder(text);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The reset comes before the base binding, so whatever the base binding or callbacks apply
        // afterwards is not overwritten.
        holder.unselect();
        super.onBindViewHolder(holder, position);
        // data is the base adapter's list at the same position; a null item shows empty text
        // instead of throwing.
        T item = data.get(position);
        holder.text.setText(item == null ? "" : item.getItemString());
    }

    private static int dp(Context c, int dp) {
        // The float result is truncated toward zero: at density 1.5, 4 dp is 6 px but 5 dp is 7
        // px, not 7.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }

    private static GradientDrawable rounded(Context c, int color) {
        // A new drawable on every call, so no two chips share one mutable background.
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(c, 4));
        return d;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds for rows from onCreateViewHolder, which always passes a TextView; any
            // other view passed to newViewHolder throws ClassCastException here.
            text = (TextView) itemView;
            // A freshly created holder already has the normal look before its first bind.
            unselect();
        }

        /** Sets the chip's background (drawable resource) and text colour (colour resource). */
        public void upBack(int drawableRes, int colorRes) {
            // This replaces the rounded drawable with a resource; the next bind of this holder
            // turns it back through unselect().
            text.setBackgroundResource(drawableRes);
            text.setTextColor(ContextCompat.getColor(text.getContext(), colorRes));
        }

        public void select() {
            text.setBackground(rounded(text.getContext(), SELECTED_BACK));
            text.setTextColor(SELECTED_TEXT);
        }

        public void unselect() {
            text.setBackground(rounded(text.getContext(), NORMAL_BACK));
            text.setTextColor(NORMAL_TEXT);
        }
    }
}

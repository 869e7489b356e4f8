package com.seltanix.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel built on ListView: five rows are visible and the middle one is the selection,
 * drawn in the select colour. Scrolling stops on a row and reports it. With cycling on, the labels
 * repeat endlessly in both directions.
 */
public class CycleWheelView extends ListView {

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    private static final int WHEEL_SIZE = 5;
    private static final int ROUNDS = 1000;

    private final List<String> labels = new ArrayList<>();
    private final WheelAdapter adapter = new WheelAdapter();
    private final int itemHeight;
    private boolean cycleEnable;
    private int labelColor = Color.GRAY;
    private int labelSelectColor = Color.BLACK;
    private int selectedIndex = -1;
    private WheelItemSelectedListener listener;

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setAdapter(adapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) settle();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshColors();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    public void setLabels(List<String> labels) {
        this.labels.clear();
        if (labels != null) this.labels.addAll(labels);
        adapter.notifyDataSetChanged();
        // the first label is in the middle again; the listener hears of a selection only from
        // setSelection or a scroll
        moveTo(0);
    }

    public void setCycleEnable(boolean cycleEnable) {
        if (this.cycleEnable == cycleEnable) return;
        this.cycleEnable = cycleEnable;
        int index = Math.max(selectedIndex, 0);
        adapter.notifyDataSetChanged();
        moveTo(index);
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        refreshColors();
    }

    public void setLabelSelectColor(int labelSelectColor) {
        this.labelSelectColor = labelSelectColor;
        refreshColors();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The label index in the middle; out-of-range indexes are clamped to the labels. Reports the
     * selection to the listener.
     */
    @Override
    public void setSelection(int index) {
        moveTo(index);
        if (selectedIndex >= 0) select(selectedIndex);
    }

    /** Puts the label index (clamped) in the middle without telling the listener. */
    private void moveTo(int index) {
        if (labels.isEmpty()) {
            selectedIndex = -1;
            return;
        }
        index = Math.max(0, Math.min(index, labels.size() - 1));
        int top = cycleEnable ? labels.size() * (ROUNDS / 2) + index - WHEEL_SIZE / 2 : index;
        super.setSelection(top);
        selectedIndex = index;
        post(this::refreshColors);
    }

    private void select(int index) {
        selectedIndex = index;
        if (listener != null) listener.onItemSelected(index, labels.get(index));
    }

    /** Adapter position of the row now in the middle. */
    private int middlePosition() {
        View first = getChildAt(0);
        int top = getFirstVisiblePosition();
        if (first != null && -first.getTop() > itemHeight / 2) top++;
        return top + WHEEL_SIZE / 2;
    }

    private int labelIndex(int position) {
        if (labels.isEmpty()) return -1;
        if (cycleEnable) return position % labels.size();
        int index = position - WHEEL_SIZE / 2;
        return index >= 0 && index < labels.size() ? index : -1;
    }

    /** Lines the rows up after a fling, then reports the middle row. */
    private void settle() {
        View first = getChildAt(0);
        if (first == null) return;
        int offset = first.getTop();
        if (offset != 0) {
            smoothScrollBy(-offset > itemHeight / 2 ? itemHeight + offset : offset, 50);
            return;
        }
        int index = labelIndex(middlePosition());
        if (index >= 0 && index != selectedIndex) select(index);
        refreshColors();
    }

    private void refreshColors() {
        int middle = middlePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getFirstVisiblePosition() + i == middle ? labelSelectColor : labelColor);
            }
        }
    }

    private class WheelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (labels.isEmpty()) return 0;
            return cycleEnable ? labels.size() * ROUNDS : labels.size() + WHEEL_SIZE - 1;
        }

        @Override
        public Object getItem(int position) {
            int index = labelIndex(position);
            return index < 0 ? "" : labels.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            view.setText((String) getItem(position));
            view.setTextColor(labelColor);
            return view;
        }
    }
}

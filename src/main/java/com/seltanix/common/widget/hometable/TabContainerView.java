package com.seltanix.common.widget.hometable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.seltanix.common.widget.hometable.adapter.BaseAdapter;
import com.seltanix.common.widget.hometable.adapter.BaseAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen container: the tab fragments in a ViewPager2 above a bottom strip of tabs (icon,
 * name and a red new-message dot). Tapping a tab shows its fragment; each selection goes to the
 * OnTabSelectedListener.
 */
public class TabContainerView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    /**
     * One tab of the strip.
     */
    public class Tab {
        private final int index;
        private final ImageView icon;
        private final TextView name;
        private final View dot;
        private boolean hasMsg;

        Tab(int index, ImageView icon, TextView name, View dot) {
            this.index = index;
            this.icon = icon;
            this.name = name;
            this.dot = dot;
        }

        public int getIndex() {
            return index;
        }

        public boolean getHasMsg() {
            return hasMsg;
        }

        /**
         * Shows or hides the tab's new-message dot.
         */
        public void setHasMsg(boolean hasMsg) {
            this.hasMsg = hasMsg;
            dot.setVisibility(hasMsg ? View.VISIBLE : View.GONE);
        }

        private void setSelected(boolean selected) {
            List<Integer> icons = selected ? adapter.getSelectedIconImageArray() : adapter.getIconImageArray();
            if (index < icons.size()) icon.setImageResource(icons.get(index));
            name.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#FD0202");

    private final ViewPager2 viewPager;
    private final LinearLayout tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private BaseAdapter<?> adapter;
    private OnTabSelectedListener listener;
    private int current = -1;

    public TabContainerView(Context context) {
        this(context, null);
    }

    public TabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager2(context);
        viewPager.setId(View.generateViewId());
        viewPager.setUserInputEnabled(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EAEAEA"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(HORIZONTAL);
        tabStrip.setBackgroundColor(Color.WHITE);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, dp(54)));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position != current) select(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds the tabs and pages from the adapter, and selects the first tab.
     */
    public void setAdapter(BaseAdapter<?> adapter, Lifecycle lifecycle) {
        this.adapter = adapter;
        tabs.clear();
        tabStrip.removeAllViews();
        current = -1;
        int count = adapter.getCount();
        List<String> names = adapter.getTextArray();
        for (int i = 0; i < count; i++) {
            tabStrip.addView(createTab(i, i < names.size() ? names.get(i) : ""),
                    new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.setOffscreenPageLimit(Math.max(1, count));
        viewPager.setAdapter(new FragmentStateAdapter(adapter.getFragmentManager(), lifecycle) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentAt(position);
            }

            @Override
            public int getItemCount() {
                return adapter.getCount();
            }
        });
        if (count > 0) select(0);
    }

    private Fragment fragmentAt(int position) {
        if (adapter instanceof BaseAdapter2) {
            return ((BaseAdapter2<?>) adapter).getFragment(position);
        }
        return adapter.getFragmentArray().get(position);
    }

    private View createTab(int index, String text) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        FrameLayout iconBox = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        iconBox.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24)));
        View dot = new View(getContext());
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.RED);
        dot.setBackground(dotShape);
        dot.setVisibility(View.GONE);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.END | Gravity.TOP);
        iconBox.addView(dot, dotParams);
        LayoutParams boxParams = new LayoutParams(dp(30), dp(26));
        item.addView(iconBox, boxParams);
        TextView name = new TextView(getContext());
        name.setText(text);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Tab tab = new Tab(index, icon, name, dot);
        tab.setSelected(false);
        tabs.add(tab);
        item.setOnClickListener(v -> setCurrentItem(index));
        return item;
    }

    private void select(int index) {
        if (index < 0 || index >= tabs.size()) return;
        current = index;
        for (Tab tab : tabs) tab.setSelected(tab.index == index);
        if (viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, false);
        if (listener != null) listener.onTabSelected(tabs.get(index));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the tab at index and reports it to the listener, even when it is already shown.
     */
    public void setCurrentItem(int index) {
        select(index);
    }

    /**
     * The tab at index, or null before the adapter is set or when out of range.
     */
    public Tab getTabByIndex(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }
}

/*
 * Shows policy notices in a full-screen pager with a transparent background and a row of dots, and
 * keeps the user on it until every page has been seen. setList fills both adapters. The page
 * callback records each visited position in m and moves the selected dot. The button either moves
 * forward one page or calls onCancel once m holds as many entries as the list. The key listener
 * checks the same size, so m is the one record of reading progress.
 */
package com.galnotia.tobacco.group.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.common.adapter.PointRecyclerAdapter;
import com.seltanix.common.widget.MyPageTransformer;
import com.galnotia.tobacco.group.R;
import com.galnotia.tobacco.group.adapter.PoliciesNoticeAdapter;
import com.galnotia.tobacco.group.bean.Policies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoliciesDialog extends Dialog {
    private Listener listener;
    /**
     * Pages shown so far, keyed by index. Revisiting a page does not grow it, so its size equals
     * the list size only after every page has been selected at least once.
     */
    private Map<Integer, Policies> m = new HashMap<>();
    private ViewPager2 view_pager;
    private Button next;
    private XRecyclerView recycler;
    private PointRecyclerAdapter pointAdapter;

    public PoliciesDialog(Context context, List<Policies> list) {
        super(context, R.style.dialog);
        init(list);
    }

    private void init(List<Policies> list) {
        setContentView(R.layout.dialog_policies);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        view_pager = findViewById(R.id.policy_view_pager);
        next = findViewById(R.id.next);
        recycler = findViewById(R.id.policy_recycler);

        // Until all pages are seen, a tap moves exactly one page forward. After that it only
        // notifies the listener and never dismisses the dialog itself.
        next.setOnClickListener(view -> {
            if (m.size() != list.size()) {
                int k = view_pager.getCurrentItem();
                k++;
                view_pager.setCurrentItem(k);
            } else if (listener != null) {
                listener.onCancel();
            }
        });
        pointAdapter = new PointRecyclerAdapter(getContext());
        recycler.horizontalLayoutManager(getContext());
        recycler.setAdapter(pointAdapter);
        view_pager.setAdapter(setList(list));
        view_pager.setPageTransformer(new MyPageTransformer());
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                pointAdapter.setSelectPoint(position);
                m.put(position, list.get(position));
                if (m.size() == list.size()) {
                    next.setText("关闭");
                }
            }
        });
        view_pager.setCurrentItem(0);
        // Page 0 counts as seen from the start, so a one-item list shows the close label at once.
        // The list must not be empty, because get(0) throws on an empty list.
        m.put(0, list.get(0));
        if (m.size() == list.size()) {
            next.setText("关闭");
        }
        // Swallow key events (e.g. back) until every page has been viewed
        this.setOnKeyListener((dialog, keyCode, event) -> {
            return m.size() != list.size();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private PoliciesNoticeAdapter setList(List<Policies> list) {
        // The dot adapter only needs one entry per page, so it gets one empty string per policy.
        // For example, three policies give three dots, with the first one selected.
        List<String> l = new ArrayList<>();
        for (Policies p : list) {
            l.add("");
        }
        pointAdapter.setData(l);
        pointAdapter.setSelectPoint(0);
        PoliciesNoticeAdapter adapter = new PoliciesNoticeAdapter(getContext());
        adapter.setData(list);
        return adapter;
    }

    public interface Listener {
        void onCancel();
    }
}

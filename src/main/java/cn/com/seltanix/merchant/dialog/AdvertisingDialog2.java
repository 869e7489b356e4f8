/*
 * A full-screen variant of the advertising dialog: advertisements appear in a pager, with a row of
 * indicator dots built from their codes and a close icon. When a page is selected, its code is
 * recorded in a map. showCancel then decides whether the close icon shows and whether key events
 * are consumed, so the dialog can only be left once every mandatory ("1") advertisement has been
 * shown. The dot row is hidden when there is a single advertisement. The window is sized in show
 * rather than in the constructor.
 */
package cn.com.seltanix.merchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.adapter.AdvertisingAdapter;
import cn.com.seltanix.merchant.bean.Advertising;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.common.adapter.PointRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvertisingDialog2 extends Dialog {

    /**
     * Maps each seen advertisement's code to the position where it was last selected. Only the
     * presence of a key matters to showCancel.
     */
    private HashMap<String, Integer> map = new HashMap<>();
    private Context context;
    private List<Advertising> list;
    private AdvertisingAdapter adapter;

    public AdvertisingDialog2(Context context, List<Advertising> list) {
        super(context);
        this.context = context;
        this.list = list;
        setContentView(generateCustomView());
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        // The sizes are applied after super.show(). Width and height both match the parent, and
        // the decor view's padding is removed so the content reaches the window edges.
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(params);
    }

    private View generateCustomView() {
        View view = View.inflate(context, R.layout.dialog_advertising2, null);
        XRecyclerView advertising_view_point = view.findViewById(R.id.advertising_view_point);
        ViewPager2 advertising_view_pager = view.findViewById(R.id.advertising_view_pager);
        ImageView advertising_cancel = view.findViewById(R.id.advertising_cancel);
        adapter = new AdvertisingAdapter(context);
        advertising_view_pager.setAdapter(adapter);
        adapter.setData(list);
        advertising_cancel.setOnClickListener(v -> dismiss());
        PointRecyclerAdapter pointRecyclerAdapter = new PointRecyclerAdapter(context);
        // The dots get one entry per advertisement, from the code list, in list order. Dot 0 is
        // selected to match the pager's first page.
        pointRecyclerAdapter.setData(getAdvertisingCode());
        advertising_view_point.horizontalLayoutManager(context);
        advertising_view_point.setAdapter(pointRecyclerAdapter);
        pointRecyclerAdapter.setSelectPoint(0);

        // The first advertisement counts as seen on opening. This needs a non-empty list, because
        // get(0) is read.
        map.put(list.get(0).getCode(), 0);
        // The dot row only appears when there are at least two advertisements to move between.
        if (list.size() > 1) {
            advertising_view_point.setVisibility(View.VISIBLE);
        } else {
            advertising_view_point.setVisibility(View.GONE);
        }
        if (showCancel()) {
            advertising_cancel.setVisibility(View.VISIBLE);
        } else {
            advertising_cancel.setVisibility(View.GONE);
        }
        // 必看的广告未全部看过前，拦截按键
        setOnKeyListener((dialog1, keyCode, event) -> !showCancel());
        advertising_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // This keeps the selected dot in step with the pager. For a position inside the
                // list the modulo changes nothing: position 3 of 5 selects dot 3.
                pointRecyclerAdapter.setSelectPoint(position % list.size());
                // Marks the page as seen and re-evaluates the close icon, so it appears on the
                // selection that completes the last mandatory advertisement.
                map.put(list.get(position).getCode(), position);
                if (showCancel()) {
                    advertising_cancel.setVisibility(View.VISIBLE);
                } else {
                    advertising_cancel.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    /**
     * False while any advertisement with isMandatory "1" has a code absent from the map. It is
     * true for lists without mandatory items.
     */
    private boolean showCancel() {
        for (Advertising s : list) {
            if ("1".equals(s.getIsMandatory()) && !map.containsKey(s.getCode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the codes in list order as data for the indicator dots. A null list yields an empty
     * list instead of throwing.
     */
    private List<String> getAdvertisingCode() {
        List<String> data = new ArrayList<>();
        if (list != null) {
            for (Advertising advertising : list) {
                data.add(advertising.getCode());
            }
        }
        return data;
    }
}

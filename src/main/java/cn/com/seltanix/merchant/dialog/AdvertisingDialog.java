/*
 * Shows a list of advertisements in a swipeable pager inside a transparent, full-width dialog,
 * with a page counter and a close icon. Each time a page is selected, its advertisement code goes
 * into a map, and the first page counts as seen from the start. showCancel checks that map against
 * every advertisement marked mandatory ("1"). Its result decides whether the close icon is visible
 * and whether key events are consumed. Touching outside never dismisses the dialog.
 */
package cn.com.seltanix.merchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.adapter.AdvertisingAdapter;
import cn.com.seltanix.merchant.bean.Advertising;

import java.util.HashMap;
import java.util.List;

public class AdvertisingDialog extends Dialog {
    /**
     * Maps an advertisement code to the position at which it was last selected. Only the keys are
     * read, by showCancel.
     */
    private HashMap<String, Integer> map = new HashMap<>();
    private ViewPager2 view_pager;
    private ImageView cancel;
    private TextView num;
    private Context context;
    private List<Advertising> list;
    private AdvertisingAdapter adapter;
    private Button detail;

    public AdvertisingDialog(Context context, List<Advertising> list) {
        super(context);
        this.context = context;
        this.list = list;
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(generateCustomView());
        setCanceledOnTouchOutside(false);
    }


    private View generateCustomView() {
        View view = View.inflate(context, R.layout.dialog_advertising, null);
        // The first page counts as seen immediately. The list must therefore be non-empty, since
        // get(0) is read here.
        map.put(list.get(0).getCode(), 0);
        view_pager = view.findViewById(R.id.advertising_view_pager);
        num = view.findViewById(R.id.advertising_num);
        adapter = new AdvertisingAdapter(context);
        cancel = view.findViewById(R.id.cancel);
        view_pager.setAdapter(adapter);
        adapter.setData(list);
        // The counter is one-based: it starts at "1/n", and in the page callback position 2 of 5
        // shows "3/5".
        num.setText("1/" + list.size());
        cancel.setOnClickListener(v -> dismiss());
        if (showCancel()) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        // 必看的广告未全部看过前，拦截按键
        setOnKeyListener((dialog1, keyCode, event) -> !showCancel());
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                num.setText(position + 1 + "/" + list.size());
                map.put(list.get(position).getCode(), position);
                if (showCancel()) {
                    cancel.setVisibility(View.VISIBLE);
                } else {
                    cancel.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    /**
     * Returns false as soon as one mandatory advertisement's code is missing from the map. An
     * empty list, or one with no mandatory items, returns true. Advertisements that share a code
     * count as seen together.
     */
    private boolean showCancel() {
        for (Advertising s : list) {
            if ("1".equals(s.getIsMandatory()) && !map.containsKey(s.getCode())) {
                return false;
            }
        }
        return true;
    }

}

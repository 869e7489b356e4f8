/*
 * Shows one consumer good in a full-window popup with its image, name and suggested price, lets
 * the user edit the price, and reports taps to a Listener. Prices arrive in fen and are shown in
 * yuan through StringParse. On confirm, the edited text is converted back to fen and written into
 * the same StoreConsumerGood that was passed in, which is then handed to onSure. The view is built
 * once in the constructor, and no handler here dismisses the popup, so closing it is left to the
 * caller.
 */
package cn.com.seltanix.merchant.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.bean.StoreConsumerGood;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.seltanix.common.utill.StringParse;

import net.qiujuer.genius.ui.widget.Button;

public class MemberGoodDialog extends PopupWindow {
    private RelativeLayout linearLayout;
    private ImageView good_img;
    private TextView good_name;
    private TextView advice_price;
    private EditText good_price;
    private Button sure;
    private Button cancel;
    /**
     * Callbacks for the three taps: the backdrop layout, the confirm button and the cancel button.
     */
    public interface Listener {
        void outSide();
        void onSure(StoreConsumerGood good);
        void cancel();
    }

    private Context context;
    private StoreConsumerGood good;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * context and good must be assigned before setContentView, because generateCustomView reads
     * both while building the view.
     */
    public MemberGoodDialog(Context context,StoreConsumerGood good) {
        this.context = context;
        this.good=good;
        setContentView(generateCustomView());
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }
    /**
     * Anchors to the activity's decor view at bottom centre with no offset; with both sizes set to
     * MATCH_PARENT the popup covers the window.
     */
    public void show(Activity activity){
        showAtLocation (activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View generateCustomView() {
        View customView = View.inflate(context, R.layout.dialog_member_good, null);
        linearLayout = (RelativeLayout) customView.findViewById(R.id.linear);
        good_img = (ImageView) customView.findViewById(R.id.good_img);
        good_name  = (TextView) customView.findViewById(R.id.good_name);
        advice_price   = (TextView) customView.findViewById(R.id.advice_price);
        good_price  = (EditText) customView.findViewById(R.id.good_price);
        sure   = (Button) customView.findViewById(R.id.sure);
        cancel    = (Button) customView.findViewById(R.id.cancel);
        ILoader.Options options = ILoader.Options.defaultOptions();
        options.scaleType(ImageView.ScaleType.CENTER_INSIDE);
        ILFactory.getLoader().loadNet(good_img, good.getGoodsImgUrl(), options);
        // The suggested price label and the editable field both start from the same fen value.
        advice_price.setText(StringParse.fenToYuan(good.getGoodsPrice()));
        good_name.setText(good.getGoodsName());
        good_price.setText(StringParse.fenToYuan(good.getGoodsPrice()));
        linearLayout.setOnClickListener(v -> {
            if (null != listener) {
                listener.outSide();
            }
        });
        good_price.addTextChangedListener(new TextWatcher() {

            // Limit the entered price to two decimal places
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str.contains(".")){
                    // end is the index just past two decimals. For "12.345" the dot is at 2 and
                    // end is 5; since 5 < 6, the text becomes "12.34". For "12.3", end 5 is not
                    // below length 4, so nothing changes. The setText call fires this watcher
                    // again, but end then equals the length, so it stops.
                    int end = str.indexOf(".")+3;
                    if (end<str.length()){
                        String strings = str.substring(0, end);
                        good_price.setText(strings);
                        // Puts the cursor back at the end after the text is replaced.
                        good_price.setSelection(strings.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        sure.setOnClickListener(v ->{
                // The caller's good object is changed in place here, even when no listener is set.
                good.setGoodsPrice(StringParse.yuanToFen(good_price.getText().toString()));
                if (null != listener) {
                    listener.onSure(good);
                }
        });
        cancel.setOnClickListener(v -> {
            if (null != listener) {
                listener.cancel();
            }
        });
        return customView;
    }


}

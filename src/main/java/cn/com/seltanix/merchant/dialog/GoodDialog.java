/*
 * Full-screen popup that asks for the quantity and unit price of one product and hands the result
 * to a Listener. Edits to either field update the total amount. While typing, the price field is
 * cut to two decimal places. priceChange converts to fen, multiplies and shows the total in yuan.
 * On confirm, a StoreMemberOrderDetail is built from the product info and the field values, with
 * the total converted back to fen. The popup never dismisses itself, so closing is left to the
 * listener.
 */
package cn.com.seltanix.merchant.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.bean.GoodsInfo;
import cn.com.seltanix.merchant.bean.StoreMemberOrderDetail;

import com.seltanix.common.utill.StringParse;
import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Button;

public class GoodDialog extends PopupWindow {
    private HeadBar title;
    private TextView good_name, advice_price, amount, good_unit;
    private Button sure, cancel;
    private Context context;
    private Listener listener;
    private EditText good_num, good_price;


    /**
     * Anchored to the activity's decor view at the bottom, centred horizontally, with no offset.
     * Because the content is sized to match the parent, it covers the window.
     */
    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public GoodDialog(Context context, GoodsInfo goodsInfo) {
        super();
        this.context = context;
        setContentView(generateCustomView(goodsInfo));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Focusable is needed for the quantity and price fields to receive keyboard input.
        setFocusable(true);
    }


    private View generateCustomView(GoodsInfo goodsInfo) {
        View view = View.inflate(context, R.layout.dialog_good, null);
        title = view.findViewById(R.id.title);
        good_name = view.findViewById(R.id.good_name);
        good_num = view.findViewById(R.id.good_num);
        advice_price = view.findViewById(R.id.advice_price);
        good_price = view.findViewById(R.id.good_price);
        amount = view.findViewById(R.id.amount);
        sure = view.findViewById(R.id.sure);
        cancel = view.findViewById(R.id.cancel);
        good_unit = view.findViewById(R.id.good_unit);

        title.setMidMsg("输入商品数量和单价");
        // The suggested price and the editable price both start from the product's price.
        advice_price.setText(goodsInfo.getPrice());
        good_name.setText(goodsInfo.getName());
        good_unit.setText(goodsInfo.getUnit());
        good_price.setText(goodsInfo.getPrice());
        good_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                priceChange();
            }
        });
        // The quantity watcher is already attached, so setting "1" runs priceChange. The explicit
        // call that follows runs it again with the same values.
        good_num.setText("1");
        priceChange();
        // This watcher is attached after the price field was filled, so the initial price does not
        // trigger it.
        good_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 单价最多保留两位小数
                String s1 = s.toString();
                // Truncates rather than rounds. In "3.456" the dot is at index 1, and 1 + 3 = 4 is
                // below the length of 5, so the text becomes "3.45" with the cursor at the end.
                // The setText re-enters this method, but "3.45" has length 4 and is left alone.
                if (s1.contains(".")) {
                    if (s1.indexOf(".") + 3 < s1.length()) {
                        s1 = s1.substring(0, s1.indexOf(".") + 3);
                        good_price.setText(s1);
                        good_price.setSelection(s1.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                priceChange();
            }
        });
        sure.setOnClickListener(v -> {
            if (listener != null) {
                StoreMemberOrderDetail storeMemberOrderDetail = new StoreMemberOrderDetail();
                storeMemberOrderDetail.setImgUrl(goodsInfo.getImgUrl());
                storeMemberOrderDetail.setShopGoodsCode(goodsInfo.getShopGoodsCode());
                storeMemberOrderDetail.setGoodsName(good_name.getText().toString());

                // An empty quantity is sent as "0".
                if (!TextUtils.isEmpty(good_num.getText().toString())) {
                    storeMemberOrderDetail.setQuantity(good_num.getText().toString());
                } else {
                    storeMemberOrderDetail.setQuantity("0");
                }
                storeMemberOrderDetail.setUnit(goodsInfo.getUnit());
                // The total is taken from the displayed amount and converted back to fen, so it
                // matches what the user saw.
                storeMemberOrderDetail.setTotalAmt(StringParse.yuanToFen(amount.getText().toString()));
                listener.sure(storeMemberOrderDetail);
            }

        });
        // Cancel only informs the listener and does not close the popup here.
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Works in integer fen so no floating point is involved. Quantity 3 at "2.50" gives 250 × 3 =
     * 750 fen, shown as yuan. The product is taken as a long so it does not wrap past Integer.MAX_VALUE.
     */
    private void priceChange() {
        int good_num1 = StringParse.stringToInt(good_num.getText().toString());
        int good_price1 = StringParse.stringToInt(StringParse.yuanToFen(good_price.getText().toString()));
        amount.setText(StringParse.fenToYuan(String.valueOf(((long) good_num1 * good_price1))));
    }

    public interface Listener {
        void sure(StoreMemberOrderDetail goodsInfo);

        void cancel();
    }

}

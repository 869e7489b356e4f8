/*
 * Shows a merchant's order awaiting payment and runs its payment. The bank card list arrives as a
 * serializable intent extra, and the presenter fills the order views through upView and
 * updateListView. The pay button opens a card picker whose choice stores cust_id and then asks the
 * presenter for the pay dialog. The presenter answers with showPassWordPopWindow, whose confirm
 * action passes cust_id and the typed password to the presenter's pay. A card id can also come
 * back from another screen through onActivityResult, which follows the same route.
 */
package com.seltanix.xsm.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltanix.common.utill.StringParse;
import com.seltanix.xsm.R;
import com.seltanix.xsm.adapter.XsmOrderDetailAdapter;
import com.seltanix.xsm.base.XsmBaseActivity;
import com.seltanix.xsm.bean.BankCard;
import com.seltanix.xsm.bean.Order;
import com.seltanix.xsm.databinding.ActivityXsmPayBinding;
import com.seltanix.xsm.dialog.XsmChoseBankCardDialog;
import com.seltanix.xsm.present.XsmPayPresenter;
import com.seltanix.xsm.view.IXsmPayView;
import com.galnotia.cn.utill.utill.StringUtils;
import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener;

import java.util.ArrayList;

/**
 * 商家订单支付
 */

public class XsmPayActivity extends XsmBaseActivity<XsmPayPresenter, ActivityXsmPayBinding> implements IXsmPayView {

    TextView xsmOrderDetailTimeTv;
    TextView xsmOrderDetailQtyTv;
    TextView xsmOrderDetailIntegralTv;
    TextView xsmOrderDetailStateTv;
    TextView myxsmOrderDetailPaystateTv;
    TextView xsmOrderDetailAmountTv;
    RelativeLayout xsmOrderDetailMainLayout;
    ListView xsmOrderDetailLv;
    Button pay_btn;
    HeadBar headBar;
    EditText passwordtext;
    PopupWindow popupWindow;
    /**
     * Window attributes captured when the password popup opens, so both popup buttons restore full
     * opacity on the same object.
     */
    private WindowManager.LayoutParams params;
    /**
     * Cards taken from the "bankCards" extra and handed as they are to the card picker dialog.
     */
    ArrayList<BankCard> bankCards;
    private String payPassword;
    /**
     * Customer id of the chosen card, set before each showPayDialog call and read later when pay
     * runs.
     */
    String cust_id;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras are read before the views are wired, because the pay button's dialog is built
        // from bankCards.
        initData();
        initUi();
    }

    public void initData() {
        Bundle data = getIntent().getExtras();
        // Without the extra, or when the cast throws, the screen backs out via onBackPressed,
        // though initData(Bundle) still goes on to call initUi.
        if (data != null && data.containsKey("bankCards")) {
            try {
                bankCards = (ArrayList<BankCard>) getIntent().getExtras().getSerializable("bankCards");
            } catch (Exception e) {
                e.printStackTrace();
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    public void initUi() {
        headBar = (HeadBar) findViewById(R.id.head_bar);
        xsmOrderDetailTimeTv = (TextView) findViewById(R.id.xsm_order_detail_time_tv);
        xsmOrderDetailQtyTv = (TextView) findViewById(R.id.xsm_order_detail_qty_tv);
        xsmOrderDetailIntegralTv = (TextView) findViewById(R.id.xsm_order_detail_integral_tv);
        xsmOrderDetailStateTv = (TextView) findViewById(R.id.xsm_order_detail_state_tv);
        myxsmOrderDetailPaystateTv = (TextView) findViewById(R.id.myxsm_order_detail_paystate_tv);
        xsmOrderDetailAmountTv = (TextView) findViewById(R.id.xsm_order_detail_amount_tv);
        xsmOrderDetailMainLayout = (RelativeLayout) findViewById(R.id.xsm_order_detail_main_layout);
        xsmOrderDetailLv = (ListView) findViewById(R.id.xsm_order_detail_lv);
        pay_btn = (Button) findViewById(R.id.xsm_order_detail_pay_btn);
        headBar.setLeftMsg("返回");
        headBar.setMidMsg("订单支付");
        headBar.setOnHeadBarListener(new OnHeadBarListener() {
            @Override
            public void onLeft() {
                super.onLeft();
                onBackPressed();
            }
        });
        // Presenter setup runs only after the view fields are assigned, so callbacks into upView
        // or updateListView find them set.
        getP().inint();
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先选银行卡
                XsmChoseBankCardDialog xsmChoseBankCardDialog = new XsmChoseBankCardDialog(XsmPayActivity.this, bankCards);
                xsmChoseBankCardDialog.setLinstener(new XsmChoseBankCardDialog.Listener() {
                    @Override
                    public void onSure(BankCard bankCard) {
                        // Keeps the picked card's customer id for the later pay call; cancelling
                        // leaves cust_id as it was.
                        cust_id = bankCard.getCust_id();
                        getP().showPayDialog();

                    }

                    @Override
                    public void onCancle() {

                    }
                });
                xsmChoseBankCardDialog.show(XsmPayActivity.this);

            }
        });
    }


    @Override
    public XsmPayPresenter newP() {
        return new XsmPayPresenter(this);
    }


    @Override
    public void upView(Order order) {

        String myxsm_orders_time = getResources().getString(R.string.myxsm_orders_time);
        // The creation date is formatted by StringParse, and an empty creation time adds nothing
        // after the two spaces.
        String time = myxsm_orders_time + StringParse.getDate(this, order.getCrtDate(), null) + "  " + (StringUtils.isEmpty(order.getCrtTime()) ? "" : order.getCrtTime());
        xsmOrderDetailTimeTv.setText(time);
        String myxsm_order_qyt = getResources().getString(R.string.myxsm_order_qyt) + order.getOrdQtySum() + getResources().getString(R.string.tiao);
        xsmOrderDetailQtyTv.setText(myxsm_order_qyt);

        // Points always show as the unit label followed by "0", whatever the order holds.
        String myxsm_order_integral = getResources().getString(R.string.unit_integral) + "0";
        xsmOrderDetailIntegralTv.setText(myxsm_order_integral);
        String order_state = getResources().getString(R.string.myxsm_order_state) + StringParse.getOrderStatus(this, order.getStatus());
        xsmOrderDetailStateTv.setText(order_state);

        String order_pay = getResources().getString(R.string.myxsm_order_payment_state) + StringParse.getOrderPayStatus(this, order.getPmtStatus());
        myxsmOrderDetailPaystateTv.setText(order_pay);
        String ordAmtAllDouble = order.getOrdAmtSum();

        // The order total stays a string and is formatted only for display by
        // StringParse.formatMoney.
        xsmOrderDetailAmountTv.setText(StringParse.formatMoney(ordAmtAllDouble));

    }

    @Override
    public void updateListView(XsmOrderDetailAdapter xsmOrderDetailAdapter) {

        xsmOrderDetailLv.setAdapter(xsmOrderDetailAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 201 with result code 1 brings a card id back in the "cust_id" extra and
            // continues to the pay dialog, as the in-page picker does; any other code or request
            // is ignored.
            case 201:
                if (resultCode == 1) {
                    cust_id = data.getExtras().getString("cust_id");
                    getP().showPayDialog();
                }
                break;

        }
    }


    //输入密码界面
    @Override
    public void showPassWordPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.popwindow_balance_payment, null);
        ImageView back_img = (ImageView) view.findViewById(R.id.back_popwindow_balance_payment);
        LinearLayout sure_lay = (LinearLayout) view.findViewById(R.id.linear_sure__popwindow_balance_payment);

        passwordtext = (EditText) view.findViewById(R.id.pswView);
        // Caps the password field's display at eight lines.
        passwordtext.setMaxLines(8);
        sure_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPassword = passwordtext.getText().toString();
                // An empty password keeps the popup open and shows a prompt; otherwise the popup
                // closes, the dimming is undone, and pay runs with the stored cust_id.
                if ("".equals(payPassword)) {
                    toast("请输入支付密码");
                } else {
                    popupWindow.dismiss();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    // Exceptions thrown by pay are caught and printed, so the tap ends without a
                    // crash.
                    try {
                        getP().pay(cust_id, payPassword);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }
        });


        //这是点击back
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Back also clears popupWindow, while confirm only dismisses it; each
                // showPassWordPopWindow call builds a fresh popup either way.
                popupWindow = null;
                params.alpha = 1f;
                getWindow().setAttributes(params);

            }
        });

        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // Dims the activity window to 70% opacity behind the popup; both popup buttons set alpha
        // back to 1.
        params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard and then focuses the password field so typing lands there.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        passwordtext.requestFocus();
    }

}

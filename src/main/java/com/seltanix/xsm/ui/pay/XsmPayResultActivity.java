/*
 * Shows the outcome of a payment from a "flag" string, an order and an optional message, and lets
 * the user re-query a pending payment. initData reads the extras, and initUi wires the head bar
 * and calls initUi(String) to render the state. checkPay asks the server for the order's pay
 * status, maps the answer back onto flag and renders again through the same method. onDestroy
 * disposes whatever is held in list.
 */
package com.seltanix.xsm.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.seltanix.xsm.R;
import com.seltanix.xsm.base.XsmBaseActivity;
import com.seltanix.xsm.bean.Order;
import com.seltanix.xsm.bean.XsmHttpEntity;
import com.seltanix.xsm.databinding.ActivityXsmPayResultBinding;
import com.seltanix.xsm.net.XsmDbApi;
import com.seltanix.xsm.net.XsmPayApi;
import com.seltanix.xsm.present.PresentXsmPayResult;
import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付返回界面
 */

public class XsmPayResultActivity extends XsmBaseActivity<PresentXsmPayResult, ActivityXsmPayResultBinding> {
    TextView payResult;
    ImageView payResultImage;
    HeadBar headBar;
    TextView checkPay;
    private String flag;
    private String msg;
    private Bundle b;
    private Order order;
    private XsmPayApi api;
    private List<Disposable> list;
    private XsmDbApi xsmDbApi;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the items that are not already disposed.
        for (Disposable item : list) {
            if (!item.isDisposed()) {
                item.dispose();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initData();
        initUi();
    }

    public void initData() {
        api = new XsmPayApi();
        list = new ArrayList<>();
        xsmDbApi = new XsmDbApi();
        b = getIntent().getExtras();
        // flag, order and msg stay null unless both "flag" and "order" are present; msg falls back
        // to "" when its key is absent.
        if (b.containsKey("flag") && b.containsKey("order")) {
            flag = b.getString("flag");
            order = (Order) b.getSerializable("order");
            msg = b.getString("msg", "");
        }
    }

    public void initUi() {
        headBar = (HeadBar) findViewById(R.id.head_bar);

        payResultImage = (ImageView) findViewById(R.id.pay_result_image);
        payResult = (TextView) findViewById(R.id.pay_result);
        checkPay = (TextView) findViewById(R.id.check_pay);
        checkPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPay();
            }
        });

//  成功   flag - success
//  失败  flag - failed
//未知  flag - unknown
        headBar.setLeftMsg("返回");
        headBar.setOnHeadBarListener(new OnHeadBarListener() {
            @Override
            public void onLeft() {
                super.onLeft();
                onBackPressed();
            }
        });
        // First render uses the intent's message, and checkPay re-renders later with the server's
        // message.
        initUi(msg);

    }

    private void initUi(String msg) {
        String text = "";
        // A null flag becomes "" so the String switch cannot throw; any value other than the three
        // cases leaves the views as laid out and text empty.
        switch (flag == null ? "" : flag) {
            case "success":
                headBar.setMidMsg("支付成功");
                checkPay.setVisibility(View.GONE);
                payResultImage.setImageResource(R.mipmap.f);
                text = "支付成功";
                break;
            case "failed":
                payResultImage.setImageResource(R.mipmap.s);
                headBar.setMidMsg("支付失败");
                checkPay.setVisibility(View.GONE);
                text = "支付失败";
                break;

            case "unknown":
                headBar.setMidMsg("支付中");
                // Only the pending state shows the query button.
                checkPay.setVisibility(View.VISIBLE);
                payResultImage.setImageResource(R.mipmap.wait);
                text = "支付中";
                break;
        }

        // The message is appended after a colon, e.g. flag "failed" with msg "余额不足" gives
        // "支付失败:余额不足", and an empty msg gives just "支付失败".
        if (!TextUtils.isEmpty(msg)) {
            text = text + ":" + msg;
        }
        payResult.setText(text);
    }

    private void checkPay() {
        showProgressDialog("查询中。。。");
        // Queries by the order's coNum and the stored merchant's user and company ids, so order
        // must have been set by initData.
        api.checkOrderPay(order.getCoNum(), xsmDbApi.getMerchant().getUserId(), xsmDbApi.getMerchant().getCompId())
                .compose(XApi.<XsmHttpEntity>getApiTransformer())
                .compose(bindToLifecycle())
                .compose(XApi.<XsmHttpEntity>getScheduler())
                .subscribe(new ApiSubscriber<XsmHttpEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On a network error flag is left unchanged, and only a toast with the
                        // error text is shown.
                        XLog.e(error.getMessage());
                        closeProgressDialog();
                        toast("(1045)订单查询失败" + error.getMessage());

                    }

                    @Override
                    public void onNext(XsmHttpEntity data) {
                        closeProgressDialog();
                        if (data.isSuccess()) {
                            flag = "success";
                        } else {
                            // Result codes "0009" and "0010" count as still pending and any other
                            // unsuccessful code as failed, e.g. "0010" sets flag to "unknown" and
                            // the re-render shows the query button again.
                            if ("0009".equals(data.getResult_code()) || "0010".equals(data.getResult_code())) {
                                flag = "unknown";
                            } else {
                                flag = "failed";
                            }

                        }
                        initUi(data.getResult_msg());

                    }
                });
    }


    @Override
    public PresentXsmPayResult newP() {
        return new PresentXsmPayResult(this);
    }
}

/*
 * Runs the pay screen. The constructor keeps the launching intent's extras, inint requires the
 * bank cards, order and bill account id from them and shows the order, and pay sends the payment
 * and then opens the result screen. The same extras bundle is reused to carry flag and msg to that
 * screen.
 */
package com.seltanix.xsm.present;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.seltanix.common.utill.md5.MD5Utils;
import com.seltanix.xsm.adapter.XsmOrderDetailAdapter;
import com.seltanix.xsm.bean.BankCard;
import com.seltanix.xsm.bean.Order;
import com.seltanix.xsm.bean.XsmHttpEntity;
import com.seltanix.xsm.net.XsmPayApi;
import com.seltanix.xsm.ui.pay.XsmPayActivity;
import com.seltanix.xsm.ui.pay.XsmPayResultActivity;
import com.galnotia.cn.utill.base.BasePresent;
import com.galnotia.cn.utill.bean.ToastRunnable;

import java.util.ArrayList;

public class XsmPayPresenter extends BasePresent<XsmPayActivity>{

	private XsmPayApi api = new XsmPayApi();
	Bundle bundle;
	ArrayList<BankCard> bankCards;
	Order order;
	private String bill_acct_id;
	private XsmOrderDetailAdapter mAdapter;
	public XsmPayPresenter(XsmPayActivity v){
		super(v);
		bundle = getV().getIntent().getExtras();
	}
	
	/**
	 * If the extras are absent or lack any of the three keys, a toast is shown and its callback
	 * leaves the screen.
	 */
	public void inint(){
		if(null != bundle){
			if(bundle.containsKey("bankCards") && bundle.containsKey("order") && bundle.containsKey("bill_acct_id")){
				bankCards = (ArrayList<BankCard>) bundle.getSerializable("bankCards");
				order = (Order) bundle.getSerializable("order");
				bill_acct_id = bundle.getString("bill_acct_id");
				getV().upView(order);
				initList();
				return ;
			}
		}
		
		getV().toast("非法操作", new ToastRunnable() {
			
			@Override
			public void function() {
				getV().onBackPressed();
			}
		});
	}
	
	/**
	 * Sends the bill account id, the password as given, and the card check number hashed by
	 * MD5Utils.hashed. The reply sets flag "success" on success or code "0011", "unknown" for
	 * "0009" or "0010", and "failed" otherwise; a failed reply with a non-empty message is also
	 * toasted.
	 */
	public void pay(String paywd,String CvnNum) throws Exception{
		getV().showProgressDialog("支付中。。。。");
		api.mobilepay(bill_acct_id,paywd,MD5Utils.hashed(CvnNum)).compose(XApi.<XsmHttpEntity>getApiTransformer()).compose(XApi.<XsmHttpEntity>getScheduler()).compose(getV().<XsmHttpEntity>bindToLifecycle()).subscribe(new ApiSubscriber<XsmHttpEntity>() {

			@Override
			public void onNext(XsmHttpEntity data) {
				getV().closeProgressDialog();
				if(data.isSuccess()){
					bundle.putString("flag", "success");
					bundle.putString("msg", data.getMsg());
				}else{
					if("0009".equals(data.getResult_code()) || "0010".equals(data.getResult_code())){
						bundle.putString("flag", "unknown");
						bundle.putString("msg", data.getMsg());
					}else{
						if("0011".equals(data.getResult_code())){
							bundle.putString("flag", "success");
							bundle.putString("msg", data.getMsg());
						}else{
							bundle.putString("flag", "failed");
							if(data.getMsg() != null && !"".equals(data.getMsg())){
								getV().toast("(1131)" + data.getMsg());
							}
							bundle.putString("msg", data.getMsg());
						}
					}
				}
				getV().skipActivity((Activity) getV().getContext(), XsmPayResultActivity.class, bundle);
			}

			@Override
			protected void onFail(NetError error) {
				getV().closeProgressDialog();
				getV().toast(error.getMessage());
			}
		});
	}
	
	
	/**
	 * Creates the adapter once from the order's details and reuses it afterwards.
	 */
	private void initList(){
		if(mAdapter == null){
			mAdapter = new XsmOrderDetailAdapter(getV(), order.getDetails());
			getV().updateListView(mAdapter);
		}else{
			mAdapter.setDetails(order.getDetails());
		}
	}
	
	public void showPayDialog(){
		getV().showPassWordPopWindow();
	}
	
}

/*
 * Drives the order detail screen. The constructor takes the merchant from the local store and the
 * order from the launching intent, and init loads the order's items, fills the list and sets which
 * buttons show. Paying runs as a chain of requests: orgparm, then isEasyPay, then lockOrder, then
 * enterPay. Each step starts the next only on success, and the last opens the pay screen with the
 * bank cards and bill account id. check asks for the order's payment state and opens the result
 * screen, and deleteOrder removes the order only inside the ordering window and while it is in the
 * add state.
 */
package com.seltanix.xsm.present;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.seltanix.xsm.R;
import com.seltanix.xsm.adapter.XsmOrderDetailAdapter;
import com.seltanix.xsm.base.XsmBasePresent;
import com.seltanix.xsm.bean.Bank;
import com.seltanix.xsm.bean.LockOrder;
import com.seltanix.xsm.bean.Merchant;
import com.seltanix.xsm.bean.Order;
import com.seltanix.xsm.bean.OrderDetail;
import com.seltanix.xsm.bean.UserLimt;
import com.seltanix.xsm.bean.XsmHttpEntity;
import com.seltanix.xsm.ui.XsmOrderDetailActivity;
import com.seltanix.xsm.ui.pay.RegistrationCardActivity;
import com.seltanix.xsm.ui.pay.XsmPayActivity;
import com.seltanix.xsm.ui.pay.XsmPayResultActivity;
import com.seltanix.xsm.utill.XsmUtil;
import com.galnotia.cn.utill.bean.HttpEntity;
import com.galnotia.cn.utill.dialog.CommonAlertDialog;
import com.galnotia.cn.utill.dialog.OnAlertDialogListener;
import com.galnotia.cn.utill.utill.AmtUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class XsmOrderDetailPresenter extends XsmBasePresent<XsmOrderDetailActivity>{
	private Merchant mMerchant;
	private Order mOrder;
	private XsmOrderDetailAdapter mAdapter;
	public XsmOrderDetailPresenter(XsmOrderDetailActivity v){
		super(v);
		mMerchant = dbApi.getMerchant();
		// The order comes from the "xsm_order" extra, and every request below keys on its getCoNum
		// value.
		mOrder = (Order) getV().getIntent().getSerializableExtra("xsm_order");
	}

	@Override
	public void init() {
		getOrderDetail();
	}
	
	/**
	 * Opens the result screen whenever a reply arrives: flag "success" when the call succeeds,
	 * "unknown" for result codes "0009" or "0010", and "failed" otherwise, with the server message
	 * as msg. Only a network failure keeps the user here, with a toast.
	 */
	public void check(){
		payApi.checkOrderPay(mOrder.getCoNum(), mMerchant.getUserId(), mMerchant.getCompId()).compose(XApi.<XsmHttpEntity>getApiTransformer()).compose(XApi.<XsmHttpEntity>getScheduler()).compose(getV().<XsmHttpEntity>bindToLifecycle()).subscribe(new ApiSubscriber<XsmHttpEntity>() {

			@Override
			protected void onFail(NetError error) {
				getV().closeProgressDialog();
				getV().toast(error.getMessage());
			}

			@Override
			public void onNext(XsmHttpEntity entity) {
				getV().closeProgressDialog();
				Bundle bundle = new Bundle();
				String flag;
				if(entity.isSuccess()){
					bundle.putSerializable("order", mOrder);
					flag = "success";
				}else{
					if("0009".equals(entity.getResult_code())||"0010".equals(entity.getResult_code())){
						flag = "unknown";
					}else{
						flag = "failed";
					}	
				}
				bundle.putString("flag", flag);
				bundle.putSerializable("order", mOrder);
				bundle.putString("msg", entity.getMsg());
				getV().showActivity((Activity) getV().getContext(), XsmPayResultActivity.class, bundle);
			}
		});
	}
	
	/**
	 * Refuses with a toast, before any request, when the current time is outside the merchant's
	 * ordering window or the order is not in the add state. Each window end is a date and a time
	 * joined by a space. On success the screen closes through onBackPressed, and the server
	 * message is shown either way.
	 */
	public void deleteOrder(){
		if(!XsmUtil.checkOrderingTime(mMerchant.getBeginDate() + " " + mMerchant.getOrderBeginTime(), mMerchant.getEndDate() + " " + mMerchant.getOrderEndTime())){
			getV().toast(getV().getContext().getResources().getString(R.string.myxsm_ordering_failure_notintime));
			return;
		}
		
		if(!XsmUtil.isAddStateOrder(mOrder)){
			getV().toast(getV().getContext().getResources().getString(R.string.myxsm_ordering_status_not_in_add));
			return;
		}
		
		getV().showProgressDialog("请稍候...");
		api.delOrder(mMerchant.getCustCode(), mOrder.getCoNum()).compose(XApi.<HttpEntity<Object>>getScheduler()).compose(XApi.<HttpEntity<Object>>getApiTransformer()).compose(getV().<HttpEntity<Object>>bindToLifecycle()).subscribe(new ApiSubscriber<HttpEntity<Object>>() {

			@Override
			protected void onFail(NetError error) {
				getV().closeProgressDialog();
				getV().toast(error.getMessage());
			}

			@Override
			public void onNext(HttpEntity<Object> data) {
				getV().closeProgressDialog();
				getV().toast(data.getMsg(), false);
				if(data.isSuccess()){
					getV().onBackPressed();
				}
			}
		});
	}
	
	/**
	 * On success the fetched items are stored in mOrder before initList and updateBtns read them,
	 * and the loading view is hidden last. A reply that is not a success is shown as a load error,
	 * just like a network failure.
	 */
	private void getOrderDetail(){
		getV().showLoading(0);
		api.getOrderDetail(mMerchant.getCustCode(), mOrder.getCoNum()).compose(XApi.<HttpEntity<List<OrderDetail>>>getScheduler()).compose(XApi.<HttpEntity<List<OrderDetail>>>getApiTransformer()).compose(getV().<HttpEntity<List<OrderDetail>>>bindToLifecycle()).subscribe(new ApiSubscriber<HttpEntity<List<OrderDetail>>>() {

			@Override
			protected void onFail(NetError error) {
				getV().showLoadingError(error);
				getV().toast(error.getMessage());
			}

			@Override
			public void onNext(HttpEntity<List<OrderDetail>> data) {
				if(data.isSuccess()){
					mOrder.setDetails(data.getData());
					initList();
					updateBtns(true);
					getV().updateOrderInfo(mOrder);
					getV().showLoading(View.GONE);
				}else{
					getV().toast(data.getMsg());
					getV().showLoadingError(new NetError("", 3));
				}
			}
		});
	}
	
	/**
	 * Locks the order with its quantity and amount totals. Only a success reply whose data has
	 * CODE "000" goes on to enterPay, and the progress dialog stays open for that step to close.
	 * Every other path closes the dialog and shows a message.
	 */
	public void lockOrder(){
		getV().showProgressDialog("正在锁定订单...");
		api.lockOrder(mMerchant.getUserId(), mOrder.getCoNum(), mOrder.getOrdQtySum(), mOrder.getOrdAmtSum()).compose(XApi.<HttpEntity<LockOrder>>getApiTransformer()).compose(XApi.<HttpEntity<LockOrder>>getScheduler()).compose(getV().<HttpEntity<LockOrder>>bindToLifecycle()).subscribe(new ApiSubscriber<HttpEntity<LockOrder>>() {

			@Override
			protected void onFail(NetError error) {
				getV().closeProgressDialog();
				getV().toast(error.getMessage());
			}

			@Override
			public void onNext(HttpEntity<LockOrder> entity) {
				if(entity.isSuccess()){
					if(entity.getData() != null){
						if("000".equals(entity.getData().getCODE())){
							enterPay();
						}else{
							getV().closeProgressDialog();
							getV().toast(entity.getData().getMSG());
						}
					}else{
						getV().closeProgressDialog();
						getV().toast("(1126)锁定订单失败，请联系客户经理");
					}
				}else{
					getV().closeProgressDialog();
					getV().toast("(1126)" + entity.getMsg());
				}
				
			}
		});
	}
	
	/**
	 * Second lock, on the pay service, with the amount converted by AmtUtils.yuanToFen. On success
	 * it opens the pay screen with the three keys XsmPayPresenter requires. Result code "ET01"
	 * opens the result screen with flag "unknown" instead, and any other failure only toasts.
	 */
	private void enterPay(){
		payApi.lockOrder(mMerchant.getUserId(), mOrder.getCoNum(), AmtUtils.yuanToFen(mOrder.getOrdAmtSum()), mOrder.getOrdQtySum(), mOrder.getOrderDate(),
				mMerchant.getBeginDate(), mMerchant.getEndDate(), "61:8,15,22,27,36,43,50,57", "20170501", mOrder.getOrderDate(), mOrder.getType()).compose(XApi.<XsmHttpEntity<Bank>>getScheduler()).compose(XApi.<XsmHttpEntity<Bank>>getApiTransformer()).compose(getV().<XsmHttpEntity<Bank>>bindToLifecycle()).subscribe(new ApiSubscriber<XsmHttpEntity<Bank>>() {

					@Override
					protected void onFail(NetError error) {
						getV().closeProgressDialog();
						getV().toast(error.getMessage());
					}

					@Override
					public void onNext(XsmHttpEntity<Bank> entity) {
						getV().closeProgressDialog();
						if(entity.isSuccess()){
							// The bank list is copied into an ArrayList because
							// Bundle.putSerializable needs a Serializable, which the List type
							// does not guarantee.
							ArrayList list = new ArrayList<>();
							list.addAll(entity.getData().getBanklist());
							Bundle bundle = new Bundle();
							bundle.putString("bill_acct_id", entity.getData().getBill_acct_id());
							bundle.putSerializable("bankCards", list);
							bundle.putSerializable("order", mOrder);
							getV().showActivity((Activity) getV().getContext(), XsmPayActivity.class, bundle);
						}else{
							if("ET01".equals(entity.getResult_code())){
								Bundle bundle = new Bundle();
								bundle.putSerializable("order", mOrder);
								bundle.putString("flag", "unknown");
								bundle.putString("msg", entity.getMsg());
								getV().showActivity((Activity) getV().getContext(), XsmPayResultActivity.class, bundle);
							}else{
								getV().toast("(1130)" + entity.getMsg());
							}
						}
					}
		});
	}
	
	/**
	 * Looks for the user parameter named "IS_ONLINE_PAY". A value of "1" moves on to isEasyPay.
	 * Any other value, a missing entry, or an empty or null list ends with the same toast.
	 */
	public void orgparm(){
		getV().showProgressDialog("验证支付信息");
		api.orgparm(mMerchant.getUserId()).compose(XApi.<HttpEntity<List<UserLimt>>>getApiTransformer()).compose(XApi.<HttpEntity<List<UserLimt>>>getScheduler()).compose(getV().<HttpEntity<List<UserLimt>>>bindToLifecycle()).subscribe(new ApiSubscriber<HttpEntity<List<UserLimt>>>() {

			@Override
			protected void onFail(NetError error) {
				getV().closeProgressDialog();
				getV().toast(error.getMessage());
			}

			@Override
			public void onNext(HttpEntity<List<UserLimt>> entity) {
				getV().closeProgressDialog();
				if(entity.isSuccess()){
					// found keeps the not-found toast from firing after a matching entry was
					// already handled; the loop stops at the first match.
					boolean found = false;
					if(entity.getData() != null && entity.getData().size() > 0){
						for(UserLimt limt : entity.getData()){
							if("IS_ONLINE_PAY".equals(limt.getParm_NAME())){
								found = true;
								if("1".equals(limt.getParm_VALUE())){
									isEasyPay();
								}else{
									getV().toast("请联系您的烟草客户经理开通支付功能");
								}
								break;
							}
						}
					}
					if(!found){
						getV().toast("请联系您的烟草客户经理开通支付功能");
					}
				}else{
					getV().toast("(1142)" + entity.getMsg());
				}
			}
		});
	}
	
	/**
	 * Success goes on to lockOrder. Result code "0001" offers a dialog whose confirm button opens
	 * RegistrationCardActivity, and any other code toasts. This progress dialog is closed before
	 * lockOrder opens its own.
	 */
	public void isEasyPay(){
		getV().showProgressDialog("正在校验是否为易付用户");
		payApi.isEasyPay(mMerchant.getUserId()).subscribeOn(Schedulers.io()).compose(XApi.<XsmHttpEntity>getApiTransformer()).compose(XApi.<XsmHttpEntity>getScheduler()).compose(getV().<XsmHttpEntity>bindToLifecycle()).subscribe(new ApiSubscriber<XsmHttpEntity>() {

					@Override
					protected void onFail(NetError error) {
						getV().closeProgressDialog();
						getV().toast(error.getMessage());
					}

					@Override
					public void onNext(XsmHttpEntity entity) {
						getV().closeProgressDialog();
						if(entity.isSuccess()){
							//是易付用户
							lockOrder();
						}else{
							if("0001".equals(entity.getResult_code())){
								//不是易付用户
								CommonAlertDialog dialog = new CommonAlertDialog(getV().getContext());
								dialog.setTitle("温馨提示");
								dialog.setMsg("您还不是易付用户\r\n是否立即开通易付账号？");
								dialog.setSureMsg("立即开通");
								dialog.setDialogListener(new OnAlertDialogListener() {
									
									@Override
									public void onSure() {
										super.onSure();
										dialog.dismiss();
										getV().showActivity((Activity) getV().getContext(), RegistrationCardActivity.class);
									}
									
									@Override
									public void onCancle() {
										super.onCancle();
										dialog.dismiss();
										
									}
								});
								dialog.show();
							}else{
								//校验易付用户失败，则提示用户
								getV().toast("(1128)" + entity.getMsg());
							}
						}
					}
				});
	}
	
	/**
	 * The adapter is built and handed to the list only once; later reloads just swap in the new
	 * details.
	 */
	private void initList(){
		if(mAdapter == null){
			mAdapter = new XsmOrderDetailAdapter(getV().getContext(), mOrder.getDetails());
			getV().updateListView(mAdapter);
		}else{
			mAdapter.setDetails(mOrder.getDetails());
		}
	}
	
	/**
	 * The order buttons are hidden outside the ordering window, or when the order's date differs
	 * from the merchant's current order date. Otherwise they show only for an add-state order, and
	 * the check button shows only when the payment status is "2". In the hidden cases showCheckBtn
	 * is not called, so the check button keeps its earlier state.
	 */
	private void updateBtns(boolean animate){
		if(!XsmUtil.checkOrderingTime(mMerchant.getBeginDate() + " " + mMerchant.getOrderBeginTime(), mMerchant.getEndDate() + " " + mMerchant.getOrderEndTime())){
			getV().updateCurrentOrderBtns(View.GONE, animate);
		}else{
			if(mOrder.getOrderDate().equals(mMerchant.getOrderDate())){
				if(XsmUtil.isAddStateOrder(mOrder)){
					getV().updateCurrentOrderBtns(View.VISIBLE, animate);
				}else{
					getV().updateCurrentOrderBtns(View.GONE, animate);
				}
				
				if("2".equals(mOrder.getPmtStatus())){
					getV().showCheckBtn(View.VISIBLE);
				}else{
					getV().showCheckBtn(View.GONE);
				}
			}else{
				getV().updateCurrentOrderBtns(View.GONE, animate);
			}
		}
	}
}

package com.seltanix.xsm.net;

import com.seltanix.xsm.bean.Bank;
import com.seltanix.xsm.bean.XsmHttpEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Payment endpoints (easy-pay), relative to the xsm service url plus "pay/".
 */
public interface XsmPayService {

    @GET("checkOrderPay")
    Flowable<XsmHttpEntity<Object>> checkOrderPay(@Query("coNum") String coNum, @Query("userId") String userId,
                                                  @Query("compId") String compId);

    /**
     * result_code "0001": the user has no easy-pay account.
     */
    @GET("isEasyPay")
    Flowable<XsmHttpEntity<Object>> isEasyPay(@Query("userId") String userId);

    /**
     * Locks the order for payment; answers the bill account and the user's bank cards.
     * amount is in fen.
     */
    @FormUrlEncoded
    @POST("lockOrder")
    Flowable<XsmHttpEntity<Bank>> lockOrder(@Field("userId") String userId, @Field("coNum") String coNum,
                                            @Field("amount") String amount, @Field("ordQtySum") String ordQtySum,
                                            @Field("orderDate") String orderDate, @Field("beginDate") String beginDate,
                                            @Field("endDate") String endDate, @Field("payRule") String payRule,
                                            @Field("ruleDate") String ruleDate, @Field("payDate") String payDate,
                                            @Field("type") String type);

    /**
     * Opens the user's easy-pay account with one bank card; password is the MD5 of the new
     * payment password.
     */
    @FormUrlEncoded
    @POST("openEasyPay")
    Flowable<XsmHttpEntity<Object>> openEasyPay(@Field("userId") String userId, @Field("bind_user_name") String name,
                                                @Field("card_number") String cardNumber, @Field("user_mobile") String mobile,
                                                @Field("password") String password);

    /**
     * Pays the bill from the chosen card; password is the MD5 of the payment password.
     */
    @FormUrlEncoded
    @POST("mobilepay")
    Flowable<XsmHttpEntity<Object>> mobilepay(@Field("bill_acct_id") String billAcctId, @Field("cust_id") String custId,
                                              @Field("password") String password);
}

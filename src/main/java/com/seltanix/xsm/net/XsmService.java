/*
 * Retrofit interface of the ordering server: each method names a path relative to the service URL
 * and returns a Flowable of HttpEntity wrapping the bean or list the server answers. Each
 * signature keys the customer by either userId or custCode. Cart, favorite and order writes put
 * that key in the query and the lines in a JSON body.
 */
package com.seltanix.xsm.net;

import com.galnotia.cn.utill.bean.HttpEntity;
import com.seltanix.xsm.bean.Cart;
import com.seltanix.xsm.bean.Cigarette;
import com.seltanix.xsm.bean.Limit;
import com.seltanix.xsm.bean.LockOrder;
import com.seltanix.xsm.bean.Merchant;
import com.seltanix.xsm.bean.Order;
import com.seltanix.xsm.bean.OrderDetail;
import com.seltanix.xsm.bean.Organize;
import com.seltanix.xsm.bean.UserLimt;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Ordering endpoints, relative to the xsm service url. Lists travel as a JSON body, everything
 * else as query parameters (the login as a form, so the password stays out of the URL).
 */
public interface XsmService {

    /**
     * Provinces (parentId "0") or the companies of a province.
     */
    @GET("organize")
    Flowable<HttpEntity<List<Organize>>> organize(@Query("parentId") String parentId);

    /**
     * flag "1" logs in on a bound device, "0" binds this device first.
     */
    @FormUrlEncoded
    @POST("user/authorize")
    Flowable<HttpEntity<Merchant>> authorize(@Field("userId") String userId, @Field("orgCode") String orgCode,
                                             @Field("cell") String cell, @Field("account") String account,
                                             @Field("password") String password, @Field("flag") String flag);

    /**
     * Catalogue for one user, keyed by userId rather than custCode.
     */
    @GET("cigarettes")
    Flowable<HttpEntity<List<Cigarette>>> getCigarettes(@Query("userId") String userId);

    @GET("cart")
    Flowable<HttpEntity<List<Cart>>> getCart(@Query("userId") String userId);

    /**
     * Posts the given cart lines as the JSON body for the customer in custCode.
     */
    @POST("cart/save")
    Flowable<HttpEntity<Object>> addCart(@Query("custCode") String custCode, @Body List<Cart> carts);

    /**
     * Takes only custCode; no line list is sent with it.
     */
    @POST("cart/delete")
    Flowable<HttpEntity<Object>> deleteCart(@Query("custCode") String custCode);

    /**
     * Answers a single Order rather than a list.
     */
    @GET("order/current")
    Flowable<HttpEntity<Order>> current(@Query("custCode") String custCode);

    @GET("limit")
    Flowable<HttpEntity<Limit>> getLimit(@Query("custCode") String custCode);

    /**
     * The balance (yuan) comes back in msg.
     */
    @GET("balance")
    Flowable<HttpEntity<String>> getBalance(@Query("userId") String userId);

    /**
     * cgtCodes: codes joined by commas.
     */
    @GET("cigarettes/limits")
    Flowable<HttpEntity<List<Cigarette>>> getCgtLmts(@Query("userId") String userId, @Query("orderDate") String orderDate,
                                                     @Query("cgtCodes") String cgtCodes);

    @GET("favorites")
    Flowable<HttpEntity<List<Cigarette>>> getFavorites(@Query("custCode") String custCode);

    /**
     * Adding sends whole Cigarette objects in the body, while deleting names one cgtCode in the
     * query, so each delete call removes one favorite.
     */
    @POST("favorites/add")
    Flowable<HttpEntity<Object>> addFavorite(@Query("custCode") String custCode, @Body List<Cigarette> cigarettes);

    @POST("favorites/delete")
    Flowable<HttpEntity<Object>> deleteFavorite(@Query("custCode") String custCode, @Query("cgtCode") String cgtCode);

    /**
     * Takes no coNum; update below is the same call plus the coNum of the existing order.
     */
    @POST("order/add")
    Flowable<HttpEntity<Object>> addOrder(@Query("custCode") String custCode, @Query("orderDate") String orderDate,
                                          @Body List<OrderDetail> details);

    /**
     * The details list goes whole as the body, together with the coNum that picks the order being
     * changed.
     */
    @POST("order/update")
    Flowable<HttpEntity<Object>> updateOrder(@Query("custCode") String custCode, @Query("orderDate") String orderDate,
                                             @Query("coNum") String coNum, @Body List<OrderDetail> details);

    /**
     * Deleting needs both custCode and coNum.
     */
    @POST("order/delete")
    Flowable<HttpEntity<Object>> delOrder(@Query("custCode") String custCode, @Query("coNum") String coNum);

    /**
     * Orders dated from beginDate to endDate (yyyyMMdd).
     */
    @GET("orders")
    Flowable<HttpEntity<List<Order>>> getOrders(@Query("custCode") String custCode, @Query("beginDate") String beginDate,
                                                @Query("endDate") String endDate);

    /**
     * Lines of one order, picked by coNum.
     */
    @GET("order/details")
    Flowable<HttpEntity<List<OrderDetail>>> getOrderDetail(@Query("custCode") String custCode, @Query("coNum") String coNum);

    /**
     * Shares its name with XsmPayService.lockOrder but is a different call. This one posts four
     * query parameters relative to the plain service URL and answers a LockOrder. The pay one
     * posts form fields under "pay/" and answers a Bank.
     */
    @POST("order/lock")
    Flowable<HttpEntity<LockOrder>> lockOrder(@Query("userId") String userId, @Query("coNum") String coNum,
                                              @Query("ordQtySum") String ordQtySum, @Query("ordAmtSum") String ordAmtSum);

    /**
     * Ordering parameters (IS_BALANCE_CHECK, IS_ONLINE_PAY, CGT_QTY_MULTI ...).
     */
    @GET("orgparm")
    Flowable<HttpEntity<List<UserLimt>>> orgparm(@Query("id") String id);
}

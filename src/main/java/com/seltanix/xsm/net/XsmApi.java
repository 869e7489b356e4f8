/*
 * Implements XsmService by passing each call, with its arguments unchanged, to the service
 * instance held by BaseApi. That instance points at the base URL taken from NetProvide when the
 * object is built. Nothing here changes, retries or caches a request. Each method returns the
 * service's Flowable for the caller to subscribe to and read the HttpEntity. Callers choose
 * identities by parameter: some calls take userId and others custCode, and Merchant holds both.
 */
package com.seltanix.xsm.net;

import com.galnotia.cn.utill.base.BaseApi;
import com.galnotia.cn.utill.bean.HttpEntity;
import com.seltanix.common.net.NetProvide;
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

/**
 * Ordering server client on the xsm service url (NetProvide.getXsmService()).
 */
public class XsmApi extends BaseApi<XsmService> implements XsmService {

    public XsmApi() {
        // The base URL is read once, so a URL that changes in NetProvide later needs a new XsmApi.
        super(NetProvide.getXsmService().getService().getUrl());
    }

    @Override
    public Flowable<HttpEntity<List<Organize>>> organize(String parentId) {
        // parentId selects the level of the organisation list.
        return service.organize(parentId);
    }

    @Override
    public Flowable<HttpEntity<Merchant>> authorize(String userId, String orgCode, String cell, String account, String password, String flag) {
        return service.authorize(userId, orgCode, cell, account, password, flag);
    }

    @Override
    public Flowable<HttpEntity<List<Cigarette>>> getCigarettes(String userId) {
        return service.getCigarettes(userId);
    }

    @Override
    public Flowable<HttpEntity<List<Cart>>> getCart(String userId) {
        // The cart is read by userId, but addCart and deleteCart take custCode.
        return service.getCart(userId);
    }

    @Override
    public Flowable<HttpEntity<Object>> addCart(String custCode, List<Cart> carts) {
        // Sends the whole list of cart lines in one call.
        return service.addCart(custCode, carts);
    }

    @Override
    public Flowable<HttpEntity<Object>> deleteCart(String custCode) {
        return service.deleteCart(custCode);
    }

    @Override
    public Flowable<HttpEntity<Order>> current(String custCode) {
        return service.current(custCode);
    }

    @Override
    public Flowable<HttpEntity<Limit>> getLimit(String custCode) {
        return service.getLimit(custCode);
    }

    @Override
    public Flowable<HttpEntity<String>> getBalance(String userId) {
        return service.getBalance(userId);
    }

    @Override
    public Flowable<HttpEntity<List<Cigarette>>> getCgtLmts(String userId, String orderDate, String cgtCodes) {
        // The goods codes go in one String, not a list; the limits come back as Cigarette objects.
        return service.getCgtLmts(userId, orderDate, cgtCodes);
    }

    @Override
    public Flowable<HttpEntity<List<Cigarette>>> getFavorites(String custCode) {
        return service.getFavorites(custCode);
    }

    @Override
    public Flowable<HttpEntity<Object>> addFavorite(String custCode, List<Cigarette> cigarettes) {
        // addFavorite takes a list, while deleteFavorite removes one cgtCode at a time.
        return service.addFavorite(custCode, cigarettes);
    }

    @Override
    public Flowable<HttpEntity<Object>> deleteFavorite(String custCode, String cgtCode) {
        return service.deleteFavorite(custCode, cgtCode);
    }

    @Override
    public Flowable<HttpEntity<Object>> addOrder(String custCode, String orderDate, List<OrderDetail> details) {
        // The order date is passed apart from the lines. updateOrder also needs coNum to name the
        // existing order.
        return service.addOrder(custCode, orderDate, details);
    }

    @Override
    public Flowable<HttpEntity<Object>> updateOrder(String custCode, String orderDate, String coNum, List<OrderDetail> details) {
        return service.updateOrder(custCode, orderDate, coNum, details);
    }

    @Override
    public Flowable<HttpEntity<Object>> delOrder(String custCode, String coNum) {
        return service.delOrder(custCode, coNum);
    }

    @Override
    public Flowable<HttpEntity<List<Order>>> getOrders(String custCode, String beginDate, String endDate) {
        // beginDate and endDate bound the list of orders that comes back.
        return service.getOrders(custCode, beginDate, endDate);
    }

    @Override
    public Flowable<HttpEntity<List<OrderDetail>>> getOrderDetail(String custCode, String coNum) {
        // Returns only the lines, which are not wrapped in an Order.
        return service.getOrderDetail(custCode, coNum);
    }

    @Override
    public Flowable<HttpEntity<LockOrder>> lockOrder(String userId, String coNum, String ordQtySum, String ordAmtSum) {
        // The quantity and amount sums are sent as strings, in the form held by Order.ordQtySum
        // and ordAmtSum.
        return service.lockOrder(userId, coNum, ordQtySum, ordAmtSum);
    }

    @Override
    public Flowable<HttpEntity<List<UserLimt>>> orgparm(String id) {
        return service.orgparm(id);
    }
}

/*
 * Easy-pay client that is itself an XsmPayService. The constructor hands BaseApi the xsm service
 * URL with "pay/" appended. Each method passes its arguments unchanged to the inherited service
 * and returns that Flowable.
 */
package com.seltanix.xsm.net;

import com.galnotia.cn.utill.base.BaseApi;
import com.seltanix.common.net.NetProvide;
import com.seltanix.xsm.bean.Bank;
import com.seltanix.xsm.bean.XsmHttpEntity;

import io.reactivex.Flowable;

/**
 * Payment client on the xsm service url plus "pay/".
 */
public class XsmPayApi extends BaseApi<XsmPayService> implements XsmPayService {

    public XsmPayApi() {
        // The URL is read each time an instance is built. The trailing slash matters: a relative
        // path such as "checkOrderPay" resolves against the last "/" of the base, so without it
        // "pay" would be replaced.
        super(NetProvide.getXsmService().getService().getUrl() + "pay/");
    }

    @Override
    public Flowable<XsmHttpEntity<Object>> checkOrderPay(String coNum, String userId, String compId) {
        return service.checkOrderPay(coNum, userId, compId);
    }

    @Override
    public Flowable<XsmHttpEntity<Object>> isEasyPay(String userId) {
        return service.isEasyPay(userId);
    }

    @Override
    public Flowable<XsmHttpEntity<Bank>> lockOrder(String userId, String coNum, String amount, String ordQtySum,
                                                   String orderDate, String beginDate, String endDate, String payRule,
                                                   String ruleDate, String payDate, String type) {
        // All eleven parameters are Strings, so this order must match the service signature
        // exactly; a swap still compiles but sends values under the wrong form fields.
        return service.lockOrder(userId, coNum, amount, ordQtySum, orderDate, beginDate, endDate, payRule, ruleDate, payDate, type);
    }

    @Override
    public Flowable<XsmHttpEntity<Object>> openEasyPay(String userId, String name, String cardNumber, String mobile, String password) {
        // RegistrationCardActivity hashes the password before calling this; it is forwarded as
        // received.
        return service.openEasyPay(userId, name, cardNumber, mobile, password);
    }

    @Override
    public Flowable<XsmHttpEntity<Object>> mobilepay(String billAcctId, String custId, String password) {
        return service.mobilepay(billAcctId, custId, password);
    }
}

/*
 * Implements ManagementApiService by forwarding each call to the inherited service field; the
 * constructor hands BaseApi the URL obtained from NetProvide. It adds two shorthand methods that
 * fill in the terminal and category query values for trade messages. With these, callers supply
 * only paging, the shop code and, for plain messages, the type.
 */
package cn.com.seltanix.merchant.trade.management.net;

import cn.com.seltanix.merchant.trade.management.bean.MessageType;
import cn.com.seltanix.merchant.trade.management.bean.PriceInquiry;
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage;

import com.seltanix.common.bean.ListDate;
import com.seltanix.common.net.NetProvide;
import com.galnotia.cn.utill.base.BaseApi;
import com.galnotia.cn.utill.bean.HttpEntity;

import io.reactivex.Flowable;

import java.util.List;

public class ManagementApi extends BaseApi<ManagementApiService> implements ManagementApiService {
    public ManagementApi() {
        super(NetProvide.getService().getService().getUrl());
    }

    public Flowable<HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>> getTradeMessage(String pageSize, String pageNumber, String shopQRCode, String type) {
        // The terminal and category-message values are fixed here; only the type comes from the
        // caller.
        return service.getTradeMessage(pageSize, pageNumber, shopQRCode, "terminal-hmapp", "category-message", type);
    }

    public Flowable<HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>> getNoticeTradeMessage(String pageSize, String pageNumber, String shopQRCode) {
        // This is the same request with category-notice, and type is sent as an empty string
        // instead of a caller value.
        return service.getTradeMessage(pageSize, pageNumber, shopQRCode, "terminal-hmapp", "category-notice", "");
    }

    @Override
    public Flowable<HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>> getTradeMessage(String pageSize, String pageNumber, String shopQRCode, String terminal, String category, String type) {
        // Plain pass-through; the two methods above are shorthand forms of this one.
        return service.getTradeMessage(pageSize, pageNumber, shopQRCode, terminal, category, type);
    }

    @Override
    public Flowable<HttpEntity<HttpEntity<ListDate<PriceInquiry, PriceInquiry>>>> getGoodsByArea(String areaCode, String input, String bar, String isHideTradePrice, String sort, String pageNumber, String pageSize) {
        return service.getGoodsByArea(areaCode, input, bar, isHideTradePrice, sort, pageNumber, pageSize);
    }

    @Override
    public Flowable<HttpEntity<HttpEntity<List<MessageType>>>> getMessageType() {
        return service.getMessageType();
    }


}

/*
 * Retrofit interface declaring three GET endpoints: paged trade messages, paged goods by area, and
 * the list of message types. Each returns an RxJava Flowable of a doubly wrapped HttpEntity. Every
 * parameter is a String query value, so numbers such as page size are passed as text.
 */
package cn.com.seltanix.merchant.trade.management.net;

import cn.com.seltanix.merchant.trade.management.bean.MessageType;
import cn.com.seltanix.merchant.trade.management.bean.PriceInquiry;
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage;

import com.seltanix.common.bean.ListDate;
import com.galnotia.cn.utill.bean.HttpEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ManagementApiService {

    /**
     * Retrofit leaves out any query parameter whose value is null, so a caller can pass null to
     * skip a filter.
     */
    @GET("message-push/app/article/query/page")
    Flowable<HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>> getTradeMessage(@Query("pageSize") String pageSize, @Query("pageNumber") String pageNumber, @Query("shopQRCode") String shopQRCode,
                                                                                           @Query("terminal") String terminal, @Query("category") String category, @Query("type") String type);


    @GET("groups/goods/query/byArea")
    Flowable<HttpEntity<HttpEntity<ListDate<PriceInquiry, PriceInquiry>>>> getGoodsByArea(@Query("areaCode") String areaCode, @Query("input") String input, @Query("bar") String bar,
                                                                                          @Query("isHideTradePrice") String isHideTradePrice, @Query("sort") String sort, @Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize);


    /**
     * The classification and step filters are fixed in the path itself, so this call takes no
     * arguments.
     */
    @GET("message-push/articleClassification/query/list?classification=type&step=1")
    Flowable<HttpEntity<HttpEntity<List<MessageType>>>> getMessageType();


}

/*
 * MVP view contract bound to PresentMessageShopDetails, through which the presenter stops
 * refreshing, delivers a page of LeavingMessage entries, confirms a sent message and signals that
 * no more pages exist.
 */
package cn.com.seltanix.merchant.view.message;

import cn.com.seltanix.merchant.bean.LeavingMessage;
import cn.com.seltanix.merchant.present.message.PresentMessageShopDetails;
import cn.droidlover.xdroidmvp.mvp.IView;

import com.seltanix.common.bean.ListDate;

public interface ViewMessageShopDetails extends IView<PresentMessageShopDetails> {
    void stopRefresh();

    void upData(ListDate<LeavingMessage, LeavingMessage> dateListDate);

    void sendSuccess();

    void noMoreData();
}

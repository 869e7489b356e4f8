/*
 * View contract bound to PresentTradeMessageDetails; it declares no callbacks beyond those IView
 * provides.
 */
package cn.com.seltanix.merchant.trade.management.view

import cn.com.seltanix.merchant.trade.management.present.PresentTradeMessageDetails
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewTradeMessageDetails : IView<PresentTradeMessageDetails>

/*
 * Ties TradeMessageDetailsActivity to BasePresent and adds no logic of its own.
 */
package cn.com.seltanix.merchant.trade.management.present

import cn.com.seltanix.merchant.trade.management.ui.TradeMessageDetailsActivity
import com.galnotia.cn.utill.base.BasePresent

class PresentTradeMessageDetails(v: TradeMessageDetailsActivity) : BasePresent<TradeMessageDetailsActivity>(v)

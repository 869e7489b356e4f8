/*
 * Empty presenter tied to OnlineOrderActivity through BasePresent; its body adds no requests or
 * state.
 */
package cn.com.seltanix.merchant.present.online.order

import cn.com.seltanix.merchant.ui.online.order.OnlineOrderActivity
import com.galnotia.cn.utill.base.BasePresent

class OnlineOrderPresent(v: OnlineOrderActivity) : BasePresent<OnlineOrderActivity>(v) {

}

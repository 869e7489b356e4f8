/*
 * Empty presenter tied to OnlineGoodsActivity through BasePresent; its body adds no requests or
 * state.
 */
package cn.com.seltanix.merchant.present.online.goods

import cn.com.seltanix.merchant.ui.online.goods.OnlineGoodsActivity
import com.galnotia.cn.utill.base.BasePresent

class OnlineGoodsPresent(v: OnlineGoodsActivity) : BasePresent<OnlineGoodsActivity>(v) {

}

/*
 * Presenter for OnlineGoodsFragment that adds nothing to BasePresent.
 */
package cn.com.seltanix.merchant.present.online

import cn.com.seltanix.merchant.ui.online.OnlineGoodsFragment

import com.galnotia.cn.utill.base.BasePresent

class PresentOnlineGoods(v: OnlineGoodsFragment) : BasePresent<OnlineGoodsFragment>(v) {
}

/*
 * Empty presenter tied to OnlineStoreAfficheActivity through BasePresent; its body adds no
 * requests or state of its own.
 */
package cn.com.seltanix.merchant.present.online.store

import cn.com.seltanix.merchant.ui.online.store.OnlineStoreAfficheActivity
import com.galnotia.cn.utill.base.BasePresent

class OnlineStoreAffichePresent(v: OnlineStoreAfficheActivity) : BasePresent<OnlineStoreAfficheActivity>(v) {

}

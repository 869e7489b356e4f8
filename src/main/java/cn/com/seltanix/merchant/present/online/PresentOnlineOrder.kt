package cn.com.seltanix.merchant.present.online

import cn.com.seltanix.merchant.bean.OnlineOreder
import cn.com.seltanix.merchant.net.OnlineStoreApi
import cn.com.seltanix.merchant.ui.online.OnlineOrderFragment

import com.galnotia.cn.utill.base.BasePresent

class PresentOnlineOrder(v: OnlineOrderFragment) : BasePresent<OnlineOrderFragment>(v) {
   val api:OnlineStoreApi= OnlineStoreApi()


    /**
     * Makes no network call. It hands the view 100 default-constructed OnlineOreder items whatever
     * position is.
     */
    fun getOrder(position:Int){
        var list= ArrayList<OnlineOreder>()
        for (i in 0 until 100){
            list.add(OnlineOreder())

        }
        v.upData(list)
    }
}

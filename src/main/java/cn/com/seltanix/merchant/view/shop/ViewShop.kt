/*
 * Screen contract for PresentShop: noEmployee takes no arguments, and upData takes a list whose
 * items may be null.
 */
package cn.com.seltanix.merchant.view.shop

import cn.com.seltanix.merchant.bean.Employee
import cn.com.seltanix.merchant.present.shop.PresentShop
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewShop : IView<PresentShop> {
    fun noEmployee()
    fun upData(data: List<Employee?>)
}

/*
 * Declares the screen contract bound to PresentAuthorizationCode through IView, with one callback
 * that receives Employee entries.
 */
package cn.com.seltanix.merchant.view.code

import cn.com.seltanix.merchant.bean.Employee
import cn.com.seltanix.merchant.present.code.PresentAuthorizationCode
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewAuthorizationCode : IView<PresentAuthorizationCode> {
    /**
     * The list is nullable, so implementations must handle null as well as an empty list.
     */
    fun upEmployee(data: List<Employee>?)
}

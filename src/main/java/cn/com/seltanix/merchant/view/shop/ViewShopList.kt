/*
 * Plain callback contract outside IView that receives a nullable list of Shop.
 */
package cn.com.seltanix.merchant.view.shop

import com.seltanix.common.bean.Shop

interface ViewShopList {
    fun updata(data: List<Shop>?)
}

/*
 * Holds four mutable, app-wide label strings in a companion object.
 */
package cn.com.seltanix.merchant.bean

class StringUtills {
    companion object {
        var HOME = "我的店铺"
        var MINE = "我的"
        var ACTIVITY = "活动"
        var MESSAGE = "消息"

    }
}

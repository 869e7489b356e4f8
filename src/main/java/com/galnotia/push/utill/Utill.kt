package com.galnotia.push.utill

import cn.jpush.android.api.JPushInterface
import com.galnotia.cn.utill.base.BaseApplication

/**
 * Push helpers.
 */
object Utill {

    /**
     * This device's push registration id; empty until push has registered.
     */
    fun getPushId(): String = JPushInterface.getRegistrationID(BaseApplication.context()) ?: ""
}

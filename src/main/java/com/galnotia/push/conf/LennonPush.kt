package com.galnotia.push.conf

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * Starts the push service (JPush) and reports the outcome to the registered LennonPushProvide.
 */
object LennonPush {

    private var provide: LennonPushProvide? = null

    fun registProvide(provide: LennonPushProvide) {
        this.provide = provide
    }

    /**
     * Starts push on the application context.
     */
    fun init(context: Context) {
        try {
            JPushInterface.init(context.applicationContext)
            provide?.initPushComplete()
        } catch (t: Throwable) {
            provide?.initPushError(t)
        }
    }
}

package com.seltanix.common.application

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.push.conf.LennonPush
import com.galnotia.speech.Speech
import com.seltanix.common.dao.DaoMaster
import com.seltanix.common.dao.DaoSession
import com.seltanix.common.db.DbOpenHelper
import okhttp3.Cookie

/**
 * The shared application: keeps the instance, the cookie jar and the database session.
 * onCreate only records the instance; push and speech start in init(), which runs once the user
 * has accepted the privacy terms.
 */
open class Application : BaseApplication() {

    /** Whether network requests are logged. */
    var isLoger = false

    override fun onCreate() {
        super.onCreate()
        appliction = this
    }

    /**
     * Starts push and speech with the providers the app registered.
     */
    open fun init() {
        LennonPush.init(this)
        Speech.init(this)
    }

    /**
     * Registers the app's providers (network, config); subclasses fill it in.
     */
    open fun registerProvider() {
    }

    companion object {
        @JvmField
        var appliction: Application? = null

        @JvmStatic
        var cookieJar: PersistentCookieJar? = null

        @JvmStatic
        var cookiePersistor: SharedPrefsCookiePersistor? = null

        private var daoSession: DaoSession? = null

        @JvmStatic
        fun getAppliction(): Application? = appliction

        fun context(): Context? = appliction?.applicationContext

        /**
         * All cookies kept by the jar.
         */
        @JvmStatic
        fun getCookie(): List<Cookie> = cookiePersistor?.loadAll() ?: emptyList()

        /**
         * Forgets all cookies (logout, new login).
         */
        @JvmStatic
        fun clearCookies() {
            cookieJar?.clear()
        }

        /**
         * Opens the database once.
         */
        @JvmStatic
        @Synchronized
        fun initDaoSession() {
            if (daoSession == null) {
                daoSession = DaoMaster(DbOpenHelper(appliction, "hmgj.db").writableDb).newSession()
            }
        }

        @JvmStatic
        fun getSession(): DaoSession {
            initDaoSession()
            return daoSession!!
        }
    }
}

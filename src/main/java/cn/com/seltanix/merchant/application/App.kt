/*
 * Application subclass that, at start-up, hands the shared libraries their settings: speech, voice
 * and photo storage paths, push callbacks, HTTP client options, and app-wide hooks for login,
 * restart, file paths and network errors. onCreate calls the superclass, then registerProvider,
 * then the WebView directory setup; init configures the libraries and calls super.init() last. The
 * network request handler encrypts outgoing query strings or bodies with an AES key. It gets that
 * key on each request through SecretApi token and key calls, and it decrypts responses that carry
 * token and key1 headers. It also times each request through a map from URL to start time. The
 * companion object keeps a list of open activities so they can all be finished at once.
 */
package cn.com.seltanix.merchant.application

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.SecretKey
import cn.com.seltanix.merchant.bean.SecretToken
import cn.com.seltanix.merchant.net.SecretApi
import cn.com.seltanix.merchant.ui.init.AdvertisingActivity
import cn.com.seltanix.merchant.ui.user.LoginActivity
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.NetProvider
import cn.droidlover.xdroidmvp.net.RequestHandler
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.soltetia.voicerecorder.utils.LennonVoice
import com.seltanix.common.application.Application
import com.seltanix.common.net.ApiService
import com.seltanix.common.net.NetProvide
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.conf.LennonProvider
import com.galnotia.cn.utill.utill.AESUtils
import com.galnotia.cn.utill.utill.AppStatusManager
import com.galnotia.cn.utill.utill.ByteUtil
import com.galnotia.cn.utill.utill.TimeUtill
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.utill.rsa.RSACoder
import com.galnotia.push.conf.LennonPush
import com.galnotia.push.conf.LennonPushProvide
import com.galnotia.speech.Speaker
import com.galnotia.speech.Speech
import com.galnotia.speech.SpeechProvider

import java.net.URLDecoder

import kotlin.jvm.JvmStatic

import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import org.devio.takephoto.conf.TakePhotoCnf

class App : Application() {

    /**
     * Used as the WebView data directory suffix on Android 9 and up, so it must be a valid
     * directory name.
     */
    val PROCESS = "cn.com.seltanix.merchant"

    /**
     * super.onCreate runs first, then registerProvider, then the WebView directory setup.
     */
    override fun onCreate() {
        super.onCreate()
        registerProvider()
        initPieWebView()
    }

    /**
     * setDataDirectorySuffix only takes effect if called before any WebView is created in the
     * process, which is why it runs from onCreate; below Android 9 the call does not exist and is
     * skipped.
     */
    private fun initPieWebView(){
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.P)//判断如果Android 9.0或更高版本，设置不同目录
            WebView.setDataDirectorySuffix(PROCESS)
    }

    /**
     * Registers the speech, voice, photo and push providers, and only then calls super.init().
     */
    public override fun init() {
        Speech.registProvider(object : SpeechProvider() {
            override fun getLogo(): Int {
                return R.mipmap.app_logo
            }

            override fun getSpeechId(): String {
                return "YOUR_SPEECH_APP_ID"
            }

            override fun getSpeechNotifTitle(): String {
                return "语音服务运行中"
            }

            override fun getSpeechNotifContent(): String {
                return "语音服务正在运行中"
            }

            // The speech notification opens AdvertisingActivity; FLAG_ACTIVITY_NEW_TASK is needed
            // because the intent is started from the application context, not from an activity.
            // The context parameter is ignored in favour of Application.context().
            override fun getPendingIntent(context: Context): PendingIntent {
                val itn = Intent(Application.context(), AdvertisingActivity::class.java)
                itn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                return PendingIntent.getActivity(Application.context(), 0, itn, 0)
            }

            override fun getSpeaker(): Speaker {
                return Speaker.XiaoYan
            }

            override fun getContext(): Context {
                // The non-null assertion throws if Application.context() has not been set yet.
                return Application.context()!!
            }

            override fun getDataFile(): String {
                // Speech data goes in a speech subfolder of the directory from
                // Lennon.getFilePathName(), which creates that base directory when it is missing.
                return Lennon.getFilePathName() + "/speech"
            }
        })
        // Voice recordings use a voice subfolder of the same base directory as the speech data.
        LennonVoice.registProvider { Lennon.getFilePathName() + "/voice" }
        //拍照缓存地址设置
        TakePhotoCnf.setCacheDir(Lennon.getFilePathName())
        //调用系统相机存储照片地址设置
        TakePhotoCnf.setFileProvider(Lennon.getFileProvide())
        //注册推送
        LennonPush.registProvide(object : LennonPushProvide() {
            // Push start-up success and failure are only logged; a push failure does not stop the
            // rest of init.
            override fun initPushComplete() {
                XLog.e("initPushComplete")
            }

            override fun initPushError(t: Throwable) {
                XLog.e("initPushError" + t.message)
            }
        })
        super.init()
    }

    /**
     * The cookie jar is created only on the first call and reused afterwards. Cookies are kept in
     * shared preferences, so they outlive the process. appliction!! throws if the application
     * reference is not yet set. The XApi and Lennon providers are registered again on every call.
     */
    public override fun registerProvider() {
        if (null == cookieJar) {
            cookiePersistor = SharedPrefsCookiePersistor(appliction!!)
            cookieJar = PersistentCookieJar(SetCookieCache(), cookiePersistor!!)
        }
        // The network provider adds no extra interceptors and no HTTPS customisation. Encryption
        // and timing are done by the RequestHandler returned from configHandler.
        XApi.registerProvider(object : NetProvider {
            override fun configInterceptors(): Array<Interceptor> {
                return arrayOf()
            }

            override fun configHttps(builder: OkHttpClient.Builder) {

            }

            override fun configCookie(): CookieJar? {
                return cookieJar
            }

            override fun configConnectTimeoutMills(): Long {
                // 60 * 1000 = 60000 ms, one minute, for both connect and read timeouts.
                return (60 * 1000).toLong()
            }

            override fun configReadTimeoutMills(): Long {
                return (60 * 1000).toLong()
            }

            override fun dispatchProgressEnable(): Boolean {
                return false
            }

            // Delegates to Lennon.handleNetError, which the Lennon provider below answers with
            // true only for error type 2. Any exception thrown there is printed and reported as
            // not handled.
            override fun handleError(error: NetError): Boolean {
                try {
                    return Lennon.handleNetError(error)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }

            override fun configLogEnable(): Boolean {
                return isLoger
            }

            override fun configHandler(): RequestHandler {
                return object : RequestHandler {

                    /**
                     * Start time in milliseconds, keyed by request URL. onBeforeRequest writes it
                     * and onAfterRequest reads and removes it to log how long the request took.
                     * One map is shared by every request passing through this handler.
                     */
                    private val map = HashMap<String, Long>()

                    /**
                     * 根据请求的url判断是否要启动加密
                     */
                    private fun isNeedSecret(url: String): Boolean {
                        //过滤接口
                        val services = ApiService.getServiceByKey("hmgj")
                        for (service in services) {
                            if (url.startsWith(service.service.url + "token")) {//获取token接口
                                return false
                            } else if (url.startsWith(service.service.url + "key")) {//获取秘钥
                                return false
                            } else if (url.startsWith(service.service.url + "baccy")) {
                                return false
                            } else if (url.startsWith(service.service.url + "domain-traffic")) {
                                return false
                            }
                        }

                        for (service in services) {
                            if (url.startsWith(service.service.url)) {
                                return true
                            } else if (url.startsWith(service.service.url)) {
                                return true
                            }
                        }
                        return false
                    }

                    /**
                     * Every exit goes through request(), which adds the standard headers, and
                     * records a start time in map. For an encrypted URL it first calls getToken
                     * synchronously. If the server answers with isSecurity, it calls getKey with
                     * that token and decrypts the returned key into the AES key. GET requests have
                     * their query replaced, other methods have their body encrypted. Any failed
                     * step sends the request unencrypted.
                     */
                    override fun onBeforeRequest(request: Request, chain: Interceptor.Chain): Request {
                        val url = request.url.toString()
                        if (!isNeedSecret(url)) {
                            map[url] = System.currentTimeMillis()
                            return request(request)
                        }
                        val method = request.method
                        if (method == "GET") {
                            // A GET request without a query string has nothing to encrypt, so it
                            // is sent as it is.
                            if (TextUtils.isEmpty(url) || !url.contains("?")) {
                                map[url] = System.currentTimeMillis()
                                return request(request)
                            }
                            val split = url.split("?")
                            if (split.size <= 1) {
                                map[url] = System.currentTimeMillis()
                                return request(request)
                            }
                            //验证是否加密
                            val audioServer = SecretApi()
                            // execute() blocks the interceptor's thread until the token call
                            // returns; the current time is passed as the argument.
                            val call = audioServer.getToken(System.currentTimeMillis().toString() + "")
                            val body = call.execute().body() as HttpEntity<HttpEntity<SecretToken>?>?
                            if (body == null || !body.isSuccess || body.data == null || body.data?.data == null) {
                                map[url] = System.currentTimeMillis()
                                return request(request)
                            }
                            val result = body.data?.data
                            //如果需要加密
                            if (null != result && result.isSecurity) {
                                val call = SecretApi().getKey(result.token, System.currentTimeMillis().toString() + "")
                                val body = call.execute().body() as HttpEntity<HttpEntity<SecretKey>?>?
                                val skey = body?.data?.data
                                if (body != null && body.isSuccess && skey != null) {
                                    // key2 arrives as hex; it is turned into bytes and decrypted
                                    // by RSACoder with result.key1. The decrypted bytes, read as a
                                    // String, are the AES key for this request only.
                                    val decryptByPrivateKey = RSACoder.decryptByPrivateKey(ByteUtil.hexToByteArray(skey.key2), result.key1)
                                    // The whole query becomes a single parameter:
                                    // "...list?page=1&size=10" becomes "...list?ciphertext="
                                    // followed by the AES output of "page=1&size=10".
                                    val newUrl = split[0] + "?ciphertext=" + AESUtils.encryptAES(split[1], String(decryptByPrivateKey))
                                    val builder = request.newBuilder()
                                    // The token sent in the header is the one from the key
                                    // response, not the one from the first token call.
                                    builder.header("token", skey.token)
                                    builder.url(newUrl)
                                    // Here the start time is stored under the rewritten URL, not
                                    // the original one.
                                    map[newUrl] = System.currentTimeMillis()
                                    return request(builder.build())
                                }
                            }
                        } else {
                            val body = request.body
                            //需要有请求实体才需要加密
                            if (null != body && body!!.contentLength() > 0) {
                                // If anything in this block throws (the token or key calls, key
                                // decryption, encryption or reading the body), the exception is
                                // printed and the original request is sent unencrypted at the end.
                                try {
                                    val sbuilder = request.newBuilder().build()
                                    if (sbuilder.body != null) {
                                        //验证是否加密
                                        val audioServer = SecretApi()
                                        val call = audioServer.getToken(System.currentTimeMillis().toString() + "")
                                        val tokenBody = call.execute().body() as HttpEntity<HttpEntity<SecretToken>?>?
                                        if (tokenBody == null || !tokenBody.isSuccess || tokenBody.data == null || tokenBody.data?.data == null) {
                                            map[url] = System.currentTimeMillis()
                                            return request(request)
                                        }
                                        val result = tokenBody.data?.data
                                        //如果需要加密
                                        if (null != result && result.isSecurity) {
                                            val call = SecretApi().getKey(result.token, System.currentTimeMillis().toString() + "")
                                            val keyBody = call.execute().body() as HttpEntity<HttpEntity<SecretKey>?>?
                                            val skey = keyBody?.data?.data
                                            if (keyBody != null && keyBody.isSuccess && skey != null) {
                                                val decryptByPrivateKey = RSACoder.decryptByPrivateKey(ByteUtil.hexToByteArray(skey.key2), result.key1)
                                                val builder = request.newBuilder()
                                                builder.addHeader("token", skey.token)
                                                val contentType = body.contentType()?:null
                                                //文件上传
                                                if (null != contentType && contentType!!.type == "multipart" && contentType!!.subtype == "form-data" && sbuilder.body is MultipartBody) {
                                                    val multipartBody = sbuilder.body!! as MultipartBody
                                                    val mbuilder = MultipartBody.Builder().setType(contentType)
                                                    for (aPart in multipartBody.parts) {
                                                        val requestBuffer = Buffer()
                                                        aPart.body.writeTo(requestBuffer)
                                                        val mediaType = aPart.body.contentType()?:null
                                                        // Text parts are encrypted as UTF-8 strings and
                                                        // other parts as raw bytes. isText returning true
                                                        // guarantees mediaType is non-null for the assertion
                                                        // below. The encrypted part keeps the part's
                                                        // original media type.
                                                        if (isText(mediaType)) {
                                                            var input = requestBuffer.readUtf8()
                                                            // Form-encoded text is URL-decoded before
                                                            // encryption, so "name=a%20b" is encrypted as
                                                            // "name=a b". Input without '%' is left unchanged.
                                                            if (mediaType!!.subtype == "x-www-form-urlencoded" && input.contains("%")) {
                                                                input = URLDecoder.decode(input)
                                                            }
                                                            val aes = AESUtils.encryptAES(input, String(decryptByPrivateKey))
                                                            mbuilder.addPart(MultipartBody.Part.create(aPart.headers,
                                                                    aes.toRequestBody(mediaType)))
                                                        } else {
                                                            val aes = AESUtils.encryptAES(requestBuffer.readByteArray(), String(decryptByPrivateKey))
                                                            mbuilder.addPart(MultipartBody.Part.create(aPart.headers,
                                                                    aes.toRequestBody(mediaType)))
                                                        }
                                                    }
                                                    val newBody = mbuilder.build()
                                                    XLog.e("---------------" + newBody.contentLength())
                                                    builder.method(request.method, newBody)
                                                    builder.url(request.url.toString() + "/security")
                                                    map[url] = System.currentTimeMillis()
                                                    return request(builder.build())
                                                }
                                                // A body that is not multipart is read whole as
                                                // UTF-8, URL-decoded if it is form-encoded and
                                                // contains '%', then encrypted. The new body keeps
                                                // the original content type, and unlike the
                                                // multipart case the URL is not changed.
                                                val buffer = Buffer()
                                                sbuilder.body!!.writeTo(buffer)
                                                var input = buffer.readUtf8()
                                                if (body.contentType()?.subtype == "x-www-form-urlencoded" && input.contains("%")) {
                                                    input = URLDecoder.decode(input)
                                                }
                                                val aes = AESUtils.encryptAES(input, String(decryptByPrivateKey))
                                                val sbbody = aes.toRequestBody(body.contentType())
                                                builder.method(request.method, sbbody)
                                                map[url] = System.currentTimeMillis()
                                                return request(builder.build())
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // This is reached when encryption is not required, the key call fails, or
                        // an exception was caught.
                        map[url] = System.currentTimeMillis()
                        return request(request)
                    }

                    /**
                     * Adds Content-Type, using the body's own type or a JSON default when there is
                     * none. It adds Accept for JSON, and Accept-Encoding identity so the response
                     * is not compressed. addHeader appends, so headers the request already has are
                     * kept next to these. If build throws, the request is returned without the
                     * headers.
                     */
                    fun request(request: Request): Request {
                        val builder = request.newBuilder()
                        var type = "application/json;charset=utf-8"
                        if (request.body != null && request.body !!.contentType() != null) {
                            type = request.body !!.contentType().toString()
                        }
                        builder.addHeader("Content-Type", type)
                        builder.addHeader("Accept", "application/json;charset=utf-8")
                        builder.addHeader("Accept-Encoding", "identity")
                        try {
                            return builder.build()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return request
                    }

                    /**
                     * Chooses between text and byte encryption for each multipart part. A null
                     * type counts as binary. application/json is text because its subtype is json;
                     * image/png is not text.
                     */
                    private fun isText(mediaType: MediaType?): Boolean {
                        if (null == mediaType) {
                            return false
                        } else if ("text" == mediaType.type && "plain" == mediaType.subtype) {
                            return true
                        } else if ("text" == mediaType.subtype) {
                            return true
                        } else if ("json" == mediaType.subtype) {
                            return true
                        } else if ("xml" == mediaType.subtype) {
                            return true
                        } else if ("html" == mediaType.subtype) {
                            return true
                        } else if ("webviewhtml" == mediaType.subtype) {
                            return true
                        } else if ("x-www-form-urlencoded" == mediaType.subtype) {
                            return true
                        }
                        return false
                    }

                    /**
                     * The response is decrypted only for URLs that isNeedSecret accepts, and only
                     * when both token and key1 headers are non-empty. It then calls getKey with
                     * the header token and derives the AES key the same way as for requests. If
                     * the key call fails, the body is passed on as it is.
                     */
                    override fun onAfterRequest(response: Response, chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val url = request.url.toString()
                        var body = response.newBuilder().build().body
                        if (body != null && isNeedSecret(url)) {
                            //验证是否需要解密
                            val headers = response.headers
                            if (!TextUtils.isEmpty(headers.get("token")) && !TextUtils.isEmpty(headers.get("key1"))) {
                                val result = SecretToken()
                                result.key1 = headers.get("key1")
                                result.token = headers.get("token")
                                //获取秘钥进行解密
                                val audioServer = SecretApi()
                                val call = audioServer.getKey(result.token, System.currentTimeMillis().toString() + "")
                                val skeyBody = call.execute().body() as HttpEntity<HttpEntity<SecretKey>?>?
                                if (skeyBody != null && skeyBody.isSuccess && skeyBody.data != null && skeyBody.data?.data != null) {
                                    val skey = skeyBody.data?.data
                                    val decryptByPrivateKey = RSACoder.decryptByPrivateKey(ByteUtil.hexToByteArray(skey!!.key2), result.key1)
                                    // string() reads and consumes the encrypted body. The
                                    // decrypted text becomes the new body and keeps the original
                                    // media type.
                                    val resultBody = body!!.string()
                                    val remoteBody = AESUtils.decryptAES(resultBody, String(decryptByPrivateKey))
                                    val mediaType = body!!.contentType()
                                    body = remoteBody.toResponseBody(mediaType)
                                }
                            }
                        }
                        val endTime = System.currentTimeMillis()
                        // The start time is looked up under the URL of chain.request(); if none is
                        // stored, nothing is logged. With a start of 1000 and an end of 1450, 450
                        // ms is formatted by TimeUtill.formatDuring. The entry is then removed
                        // from the map.
                        var startTime = map[url]
                        if (startTime != null) {
                            map.remove(url)
                            val during = endTime - startTime
                            XLog.e("请求" + url + "耗时" + TimeUtill.formatDuring(during))
                        }
                        // Builds the response with the decrypted body if there is one, otherwise
                        // with the original body.
                        return response.newBuilder().body(body).build()
                    }
                }
            }
        })

        // App-wide hooks the common library calls for restart, login, file paths, branding and
        // network errors; appExit and clean do nothing.
        Lennon.registProvider(object : LennonProvider() {
            override fun getLogo(): Int {
                return R.mipmap.app_logo
            }

            override fun appExit() {

            }

            // Finishes the current activity and those below it with the same affinity, sets the
            // app status to 1, then starts AdvertisingActivity in a new task.
            override fun restartApp() {
                if (BaseApplication.cuttureActivity != null) {
                    BaseApplication.cuttureActivity!!.finishAffinity()
                }
                AppStatusManager.getInstance().setAppStatus(1)
                Router.newIntent(BaseApplication.cuttureActivity).to(AdvertisingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).launch()
            }

            override fun clean() {

            }

            override fun requserLogin() {
                // Opens LoginActivity from the current activity. handleNetError below calls this
                // for error type 2.
                Router.newIntent(BaseApplication.cuttureActivity).to(LoginActivity::class.java).launch()
            }

            override fun isTest(): Boolean {
                return false
            }

            override fun getFilePathName(): String {
                // Logs the root external files directory. The returned path is the subfolder
                // below, which is created if it is missing.
                val file = applicationContext.getExternalFilesDir("")
                if (file != null) {
                    val path = file.absolutePath
                    XLog.e("--------路径："+path+"")
                }
                val filePath = applicationContext.getExternalFilesDir("hmgj")
                if (filePath != null) {
                    val path = filePath.absolutePath
                    Utill.makeDir(path)
                }
                // This is the base directory for the speech, voice and photo cache paths set in
                // init. getExternalFilesDir returns null when external storage is unavailable, and
                // the assertion then throws.
                return applicationContext.getExternalFilesDir("hmgj")!!.absolutePath
            }

            override fun getTitleColor(): Int {
                return R.color.color_fd0202
            }

            override fun getFileProvide(): String {
                // Must match the FileProvider authority declared for the app, because the system
                // camera writes photos through it.
                return "com.seltanix.merchant.fileprovider"
            }

            override fun appName(): String {
                return "红码管家"
            }

            // Error type 2 routes to the login page and returns true to mark the error as handled.
            // Every other type returns false, leaving the error to the caller.
            override fun handleNetError(error: NetError): Boolean {
                if (2 == error.type) {//需要跳转到登录页面
                    Lennon.requserLogin()
                    return true//处理了
                }
                return false
            }
        })
    }

    companion object {

        /**
         * Has no field of its own: reads and writes go straight to NetProvide's service.
         */
        @JvmStatic
        var apiService: ApiService
            get() = NetProvide.getService()
            set(apiService) = NetProvide.setService(apiService)
        /**
         * Activities added and removed by their callers; closeActivities finishes them all.
         */
        private val list = ArrayList<BaseActivity<*,*>>()

        fun addActivity(activity: BaseActivity<*,*>) {
            list.add(activity)
        }

        fun removeActivity(activity: BaseActivity<*,*>?) {
            list.remove(activity)
        }

        /**
         * 关闭所有打开的页面
         */
        fun closeActivities() {
            // The loop runs over a copy, so finishing an activity cannot disturb it even if that
            // changes the list. It finishes the most recently added activity first, and the list
            // is cleared afterwards.
            val copyList = ArrayList<BaseActivity<*,*>>()
            copyList.addAll(list)
            for (i in copyList.size-1 downTo 0){
                if(copyList.get(i)!=null){
                    copyList.get(i)!!.finish()
                }
            }
            list.clear()
        }

        /**
         * Meta-data from the manifest's application element, or null when the application
         * reference is not yet set or the manifest has no meta-data.
         */
        val metaData: Bundle?
            get() {
                if(null!=appliction){
                    val packageManager = appliction!!.packageManager
                    val applicationInfo = packageManager?.getApplicationInfo(appliction!!.packageName,
                            PackageManager.GET_META_DATA )
                    return applicationInfo?.metaData
                }
                return null
            }
    }
}

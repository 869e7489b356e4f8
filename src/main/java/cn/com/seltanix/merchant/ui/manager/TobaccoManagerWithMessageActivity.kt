/*
 * Hosts a manager's home screen with two tabs (contacts and workbench), a header menu for closing
 * chat, changing the password and logging out, and a Baidu location client that runs while the
 * activity is in the foreground. initData builds the UI, which sets up the location client before
 * the tabs and the presenter's init call. Each onResume starts location, through a permission
 * request or directly, and onPause stops it. Each fix is written to ACache as strings and posted
 * on the event bus as a LocationChangeEvent.
 */
package cn.com.seltanix.merchant.ui.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.MainViewAdapter
import cn.com.seltanix.merchant.databinding.ActivityTobaccoManagerWithMessageBinding
import cn.com.seltanix.merchant.present.manager.PresentTobaccoManagerWithMessage
import cn.com.seltanix.merchant.ui.manager.fragment.TobaccoManagerFunctionFragment
import cn.com.seltanix.merchant.ui.manager.fragment.TobaccoManagerMessageFragment
import cn.com.seltanix.merchant.utill.Utills
import cn.droidlover.xdroidmvp.event.BusProvider
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.seltanix.base.bean.LocationChangeEvent
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.tbruyelle.rxpermissions2.RxPermissions

class TobaccoManagerWithMessageActivity : BaseActivity<PresentTobaccoManagerWithMessage, ActivityTobaccoManagerWithMessageBinding>() {
    /**
     * Assigned in initUi; holds the two tab fragments with their titles and icons.
     */
    lateinit var adapter: MainViewAdapter
    /**
     * Created in initLocation, which initUi runs first, so onResume and onPause can rely on it
     * being set.
     */
    lateinit var  mLocationClient: LocationClient
    /**
     * Set only when RxPermissions reports a denial, so later resumes skip the RxPermissions
     * request.
     */
    private var locationPermissionAsked = false
    override fun initData(savedInstanceState: Bundle?) {
        // Delegates to the no-argument overload, then builds the header, tabs and location client.
        initData()
        initUi()
    }

    override fun onBackPressed() {
        // Back is routed to Utills.exitBy2Click instead of the default finish.
        Utills.exitBy2Click(this)
    }

    override fun newP(): PresentTobaccoManagerWithMessage {
        return PresentTobaccoManagerWithMessage(this)
    }

    fun initData() {
    }

    fun initUi() {
        initLocation()
        getViewBinding().headBar.setMidMsg("客户经理助手")
        getViewBinding().headBar.setRightMsg("更多")
        getViewBinding().headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onRight() {
                super.onRight()
                // The item order fixes the positions handled below: 0 closed chat, 1 change
                // password, 2 logout.
                val dialog = BottomSelectDialog(this@TobaccoManagerWithMessageActivity, arrayOf(StringBean { "已关闭聊天" }, StringBean { "修改登录密码" }, StringBean { "注销" }))

                dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                    override fun onItemClick(position: Int, model: StringBean?) {
                        dialog.dismiss()
                        when (position) {
                            0 -> {
                                Router.newIntent(this@TobaccoManagerWithMessageActivity).to(TobaccoManagerNoConnectMessageActivity::class.java).launch()
                            }
                            1 -> {
                                Router.newIntent(this@TobaccoManagerWithMessageActivity).to(TobaccoManagerChangePassActivity::class.java).launch()

                            }
                            2 -> {
                                // Logout removes the cached "pass" entry and deletes both WebView
                                // databases before Utills.logout, then finishes this screen.
                                ACache.getInstance(BaseApplication.context()).remove("pass")
                                context.deleteDatabase("webview.db")
                                context.deleteDatabase("webviewCache.db")
                                Utills.logout(this@TobaccoManagerWithMessageActivity)

                                finish()
                            }
                        }
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })

                dialog.show(this@TobaccoManagerWithMessageActivity)
            }
        })
        // These four lists are parallel: index i of each describes tab i, so entries must be added
        // in the same order to all of them.
        val fragments = ArrayList<Fragment>()
        val messages = ArrayList<String>()
        val messageNone = ArrayList<Int>()
        val messageSelect = ArrayList<Int>()
        fragments.add(TobaccoManagerMessageFragment())
        messages.add("通讯录")
        messageNone.add(R.mipmap.message)
        messageSelect.add(R.mipmap.message_select)
        fragments.add(TobaccoManagerFunctionFragment())
        messages.add("工作台")
        messageNone.add(R.mipmap.mine)
        messageSelect.add(R.mipmap.mine_select)
        adapter = MainViewAdapter(supportFragmentManager, fragments, messages, messageNone, messageSelect)
        getViewBinding().mainContainer.setAdapter(adapter, this.lifecycle)
        // Selecting any tab clears its badge; selecting tab 0 also stores "0" under
        // "message_point".
        getViewBinding().mainContainer.setOnTabSelectedListener { tab ->
            tab?.let {
                if (tab.index == 0) {
                    ACache.getInstance(BaseApplication.context()).put("message_point", "0")
                }
                tab.setHasMsg(false)
            }
        }
        // Presenter init runs only after the adapter and tab listener exist.
        this@TobaccoManagerWithMessageActivity.getP().init()
    }


    private fun requestPermissions() {
        // RxPermissions emits a single boolean that is true only if both fine and coarse location
        // are granted.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe { granted ->
            if (granted) {
                startLocaion()
            } else {
                locationPermissionAsked = true
                // The flag is set before this system request, so the resume that follows its
                // dialog calls startLocaion instead of asking again.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 501)
            }
        }
    }


    /**
     * Runs on every resume because onPause stops the client; the permission check, or after a
     * denial startLocaion directly, then restarts location.
     */
    override fun onResume() {
        super.onResume()
        if (locationPermissionAsked) {
            startLocaion()
        } else {
            requestPermissions()
        }
    }


    /**
     * 百度定位
     */
    private fun initLocation() {
        // 声明LocationClient类
        LocationClient.setAgreePrivacy(true)
        // The application context is used so the client does not hold this activity.
        mLocationClient = LocationClient(applicationContext)
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener)
        val option = LocationClientOption()
        // High accuracy mode combined with GPS on and a scan span of 1000 ms gives repeated fixes
        // about once a second while started.
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        // Coordinates come back in the bd09ll system, and that type string is cached with each
        // fix.
        option.coorType = "bd09ll"
        option.setScanSpan(1000)
        option.setOpenGps(true)
        option.isLocationNotify = true
        option.isIgnoreKillProcess = false//设置定位sdk内部是否在杀死后台定位service
        option.SetIgnoreCacheException(false)//设置是否收集Crash信息
        // 5 * 60 * 1000 = 300000 ms, so cached Wi-Fi data expires after five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000)//设置Wi-Fi缓存,描述过期时间，单位ms
        option.setEnableSimulateGps(false)//设置是否需要过滤GPS仿真结果
        option.setIsNeedAddress(true)
        option.setNeedNewVersionRgc(true)
        mLocationClient.locOption = option
    }

    override fun onPause() {
        super.onPause()
        // Stops only a running client, so pausing before location ever started is a no-op.
        if (mLocationClient.isStarted) {
            mLocationClient.stop()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 501 matches the request code passed to ActivityCompat.requestPermissions above.
        if (requestCode == 501) {
            // grantResults can be empty when the request is interrupted, so the size is checked
            // before indexing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocaion()
            } else {
                // On denial the user is warned, and the callback still starts location with
                // whatever accuracy is available.
                toast("未获取到定位授权，可能导致定位不准确", object : ToastRunnable() {
                    override fun function() {
                        startLocaion()
                    }
                })
            }
        }
    }

    fun startLocaion() {
        val service = Context.LOCATION_SERVICE
        val locationManager = getSystemService(service) as LocationManager
        // Only the GPS provider is checked; network location being on does not count as enabled
        // here.
        val provider = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
        if (provider) {// 如果开了定位服务
            // restart is used rather than start so the client runs again after onPause has stopped
            // it.
            mLocationClient.restart()
        } else {
            // With GPS off, a warning is shown and the callback restarts the client anyway.
            toast("未打开位置开关，可能导致定位失败或定位不准", object : ToastRunnable() {
                override fun function() {
                    mLocationClient.restart()
                }
            })
        }
    }

    /**
     * Receives each fix from mLocationClient; a null location is ignored.
     */
    private val myListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            location?.let {
                try {

                    val locType = location.locType
                    val latitude = location.latitude //获取纬度信息
                    val longitude = location.longitude //获取经度信息
                    val radius = location.radius //获取定位精准度
                    val aCache = ACache.getInstance(BaseApplication.context())

                    val coorType = location.coorType

                    XLog.e("---------------------" + latitude + "--------------------" + longitude + "--------------"
                            + radius + "-------------" + coorType + "-------" + locType + "-"
                            + location.country + "--" + location.province + "--" + location.city + "--" + location.district + "--"
                            + location.street + "--" + location.adCode + "--" + location.town + "--" + location.addrStr)


                    // A fix with no coordinate type is logged but neither cached nor posted.
                    if (coorType == null) {
                        return@let
                    }

                    // Values are cached as strings, for example latitude 39.9 is stored as "39.9",
                    // so readers must parse them back.
                    aCache.put("location_latitude", latitude.toString())
                    aCache.put("location_longitude", longitude.toString())
                    aCache.put("location_radius", radius.toString())
                    aCache.put("location_coorType", coorType)


                    // Subscribers get the full BDLocation, including the address fields requested
                    // by setIsNeedAddress.
                    BusProvider.getBus().post(LocationChangeEvent(location))
                } catch (e: Exception) {
                    // Any exception while handling a fix stops the client until the next onResume
                    // restarts it.
                    mLocationClient.stop()
                    e.printStackTrace()
                }

            }
        }

    }
}

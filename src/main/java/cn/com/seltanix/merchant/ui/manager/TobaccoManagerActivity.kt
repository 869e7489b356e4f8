/*
 * Home screen for the manager role. It shows a three-column grid of entries that opens the
 * matching view on click, and a header "more" menu that changes the password or logs out. It also
 * runs a Baidu location client. initUi builds the client, then asks for fine location permission.
 * A grant, or the answer to the fallback request with code 501, ends in startLocaion, which
 * restarts the client. Each fix is cached in ACache under location_* keys and posted on the bus as
 * a LocationChangeEvent. onDestroy unregisters the listener and stops the client.
 */
package cn.com.seltanix.merchant.ui.manager

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import cn.com.seltanix.merchant.ReportJPushService
import cn.com.seltanix.merchant.adapter.ServiceGridAdapter
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.databinding.ActivityTobaccoManagerBinding
import cn.com.seltanix.merchant.present.manager.PresentTobaccoManager
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.view.manager.ViewTobaccoManager
import cn.droidlover.xdroidmvp.event.BusProvider
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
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

class TobaccoManagerActivity : BaseActivity<PresentTobaccoManager, ActivityTobaccoManagerBinding>(), ViewTobaccoManager {
    override fun newP(): PresentTobaccoManager = PresentTobaccoManager(this)

    /**
     * Assigned in initUi; upView reads it, so initUi must have run before any upView call.
     */
    private lateinit var adapter: ServiceGridAdapter
    /**
     * Each call replaces the whole grid data and also starts a new thread that calls onBind(null)
     * on a freshly created ReportJPushService.
     */
    override fun upView(data: List<HomeView>) {
        Thread{ ReportJPushService().onBind(null) }.start()
        adapter.setData(data)
    }

    /**
     * Back goes through Utills.exitBy2Click instead of the default finish.
     */
    override fun onBackPressed() {
        Utills.exitBy2Click(this)
    }

    /**
     * Order matters: initUi builds the location client and adapter that later callbacks rely on.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData(){

    }

    /**
     * Set in initLocation; onDestroy checks isInitialized before touching it.
     */
    lateinit var mLocationClient: LocationClient

    /**
     * 定位SDK监听函数
     */
    private val myListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null result is dropped, so nothing is cached or posted.
            if (location == null) {
                return
            }
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

            //获取纬度信息
            val latitude: Double = location.latitude
            //获取经度信息
            val longitude: Double = location.longitude


            //获取定位精度
            val radius: Float = location.radius
            //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
            val cache = ACache.getInstance(BaseApplication.context())
            val coorType: String = location.coorType
            //获取定位类型、定位错误返回码
            val errorCode: Int = location.locType

            // All values are stored as strings, so readers must parse them back; locType is only
            // logged, so the cache is updated whatever its value.
            cache.put("location_latitude", latitude.toString())
            cache.put("location_longitude", longitude.toString())
            cache.put("location_radius", radius.toString())
            cache.put("location_coorType", coorType)

            XLog.e("---------------------$latitude--------------------$longitude--------------$radius-------------$coorType-------$errorCode-" + location.country + "--" +
                    location.province + "--" + location.city + "--" + location.district + "--" + location.street + "--" + location.adCode + "--" + location.town + "--" + location.addrStr)

            // Posted after the cache writes, so subscribers that read the cache see this fix.
            BusProvider.getBus().post(LocationChangeEvent(location))
        }
    }

    fun initUi(){
        // Runs before the permission request so mLocationClient exists when the subscribe callback
        // calls startLocaion.
        initLocation()


        viewBinding.headBar.setMidMsg("客户经理助手")
        viewBinding.headBar.setRightMsg("更多")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onRight() {
                super.onRight()
                // Array order fixes the positions handled below: 0 opens password change, 1 logs
                // out.
                val selectList = arrayOf(StringBean { "修改登录密码" }, StringBean { "注销" })

                val dialog = BottomSelectDialog(this@TobaccoManagerActivity, selectList)
                dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                    override fun onItemClick(position: Int, model: StringBean?) {
                        dialog.dismiss()
                        when (position) {
                            0 -> {
                                Router.newIntent(this@TobaccoManagerActivity).to(TobaccoManagerChangePassActivity::class.java).launch()
                            }
                            1 -> {
                                // Logout clears the cached "pass" entry and both webview databases
                                // before Utills.logout runs.
                                ACache.getInstance(BaseApplication.context()).remove("pass")
                                context.deleteDatabase("webview.db")
                                context.deleteDatabase("webviewCache.db")
                                Utills.logout(this@TobaccoManagerActivity)
                            }
                        }
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show(this@TobaccoManagerActivity)
            }
        })

        adapter = ServiceGridAdapter(this@TobaccoManagerActivity)
        adapter.setRecItemClick(object : RecyclerItemCallback<HomeView, ServiceGridAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: HomeView?, tag: Int, holder: ServiceGridAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                // Clicks with no model do nothing.
                if (model != null) {
                    Utills.enterManagerHomeView(this@TobaccoManagerActivity, model)
                }
            }
        })
        viewBinding.recycler.adapter = adapter

        // Three columns, so for example 7 entries lay out as rows of 3, 3 and 1.
        viewBinding.recycler.gridLayoutManager(context, 3)

        val rxPermissions = RxPermissions(this)
        // The request emits a Boolean; true starts location at once, false falls back to
        // ActivityCompat with code 501, answered in onRequestPermissionsResult.
        val request = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
        request.subscribe{ aBoolean ->
            if (aBoolean) {
                startLocaion()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 501)
            }
        }
    }

    private fun initLocation() {
        // Called before the LocationClient is constructed on the next line.
        LocationClient.setAgreePrivacy(true)
        //初始化LocationClient类
        mLocationClient = LocationClient(applicationContext)
        //设置定位回调监听
        mLocationClient.registerLocationListener(myListener)



        // Options: high accuracy, bd09ll coordinates, a 1000 ms scan span so the listener fires
        // repeatedly, and a WiFi cache timeout of 5*60*1000 = 300000 ms, i.e. five minutes.
        val option = LocationClientOption()
        /**
         * 设置定位模式
         * LocationMode.Hight_Accuracy：高精度；
         * LocationMode. Battery_Saving：低功耗；
         * LocationMode. Device_Sensors：仅使用设备；
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        /**
         * 设置返回经纬度坐标类型
         * gcj02：国测局坐标；
         * bd09ll：百度经纬度坐标；
         * bd09：百度墨卡托坐标；
         */
        option.setCoorType("bd09ll")
        /**
         * 设置发起定位请求的间隔，单位ms
         */
        option.setScanSpan(1000)

        /**
         * 设置是否使用gps
         */
        option.setOpenGps(true)

        /**
         * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(true)

        /**
         * 设置是否在stop的时候杀死定位服务进程
         */
        option.setIgnoreKillProcess(false)

        /**
         * 设置是否忽略Crash信息收集
         */
        option.SetIgnoreCacheException(false)

        /**
         * 设置WiFi缓存的有效期，首次启动定位时若超出有效期，会先重新扫描WiFi，然后定位
         */
        option.setWifiCacheTimeOut(5 * 60 * 1000)

        /**
         * 设置是否允许模拟GPS定位结果
         */
        option.setEnableSimulateGps(false)

        /**
         * 是否需要地址信息，需要获得当前点的地址信息时必须为true
         */
        option.setIsNeedAddress(true)

        option.setNeedNewVersionRgc(true)
        // Only configures the client; nothing starts until startLocaion calls restart.
        mLocationClient.setLocOption(option)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 501 matches the fallback request in initUi. On denial, or an empty grantResults, a toast
        // is shown with startLocaion as its runnable, so both outcomes lead to startLocaion.
        if (requestCode == 501) {
            if (!(grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                toast("未获取到定位授权，可能导致定位不准确", object : ToastRunnable() {
                    override fun function() {
                        startLocaion()
                    }
                })
            } else {
                startLocaion()
            }
        }
    }

    /**
     * Only the GPS provider is checked; when it is off, the restart is handed to the toast's
     * runnable instead of running directly.
     */
    fun startLocaion() {
        //获取locationManager对象
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        //判断GPS模块是否开启，未开启时先提示再定位
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            toast("未打开位置开关，可能导致定位失败或定位不准", object : ToastRunnable() {
                override fun function() {
                    mLocationClient.restart()
                }
            })
        } else {
            mLocationClient.restart()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the home entries on every resume, so the grid refreshes when returning from
        // other screens.
        p.getHomeView()
    }

    override fun onDestroy() {
        // Guards the lateinit, which is unset if initUi never ran; the listener is unregistered
        // before stopping, and super runs last.
        if (::mLocationClient.isInitialized) {
            mLocationClient.unRegisterLocationListener(myListener)
            mLocationClient.stop()
        }
        super.onDestroy()
    }

}

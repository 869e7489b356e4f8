/*
 * Loads filter options and the report for the single shop identified by shopQRCode, and pushes
 * them to StatementActivity. Both init overloads store the code, and the two-argument form also
 * seeds map["time"] and timeStyle. Then screening fetches the options and always continues into
 * reportSearch. Confirming the filter dialog replaces the map and reruns screening, so options and
 * report reload together, while left and right only move the "time" key and reload the report.
 * timeStyle decides how the returned timestamp is displayed and whether stepping is by day or by
 * month.
 */
package cn.com.seltanix.merchant.present.statement

import android.text.TextUtils

import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.bean.PayWayData
import cn.com.seltanix.merchant.bean.StatementDate
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.statement.StatementActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.Screening
import com.seltanix.common.dialog.ScreeningDialog
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil

import java.util.Date
import java.util.HashMap

class PresentStatement(view: StatementActivity):BasePresent<StatementActivity>(view) {

    var dialog: ScreeningDialog?=null
    var l:List<Screening>?=null
    var timeStyle="day"
    /**
     * Sent with both the options request and the report request; it is set by either init
     * overload.
     */
    var shopQRCode=""

    fun init(shopQRCode:String,time:String){
        v.showProgressDialog("加载中……")
        this.shopQRCode=shopQRCode

        // An empty time keeps the default "day" style and leaves the map without a "time" key.
        if (!TextUtils.isEmpty(time)){
            map["time"]=time
            // A YYYY_MM value selects monthly stepping; any other pattern is treated as daily.
            timeStyle= when (DateUtil.getDateStyle(time)){
                DateStyle.YYYY_MM-> "month"
                else-> "day"
            }

        }
        screening()
    }

    fun init(shopQRCode:String){
        v.showProgressDialog("加载中……")
        this.shopQRCode=shopQRCode

        screening()
    }


    fun screening(){
        api!!.screening("report",shopQRCode)
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<List<Screening>>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<List<Screening>>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<List<Screening>>>>())
                .subscribe(object :ApiSubscriber<HttpEntity<HttpEntity<List<Screening>>>>(){
                    override fun onFail(exception: NetError) {
                       v.closeProgressDialog()
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<List<Screening>>>) {

                        if (t.data!=null&&t.data.isSuccess&&t.data.data!=null){
                            l=t.data.data

                        }else{
                            v.toast("数据异常",false)
                        }
                        // Runs after any response, so the report loads even without options; a
                        // network failure only closes the progress dialog and stops here.
                        reportSearch()
                    }

                })
    }


    /**
     * Filter parameters for every report request; "time" is the only key changed outside the
     * dialog.
     */
    var map= HashMap<String, String>()
    fun reportSearch(){

        api!!.reportSearch(map,shopQRCode)
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, PayWayData>>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, PayWayData>>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, PayWayData>>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, PayWayData>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, PayWayData>>>) {
                       v.closeProgressDialog()
                        if (t.data!=null&&t.data.isSuccess&&t.data.data!=null){

                            setTime(t.data.data.time)
                            v.upDate(t.data.data)
                        }else{
                            v.toast("数据异常")
                        }
                    }

                    // Unlike the success path, a failure shows no message; it only closes the
                    // progress dialog.
                    override fun onFail(exception: NetError) {
                       v.closeProgressDialog()
                    }

                })
    }



    /**
     * Maps timeStyle to a display format: "day" gives YYYY_MM_DD_CN, "month" gives YYYY_MM_CN, and
     * the empty style that onSure can set gives an empty string.
     */
    private fun setTime(time:String){
        val s:String
        if (timeStyle=="day"){
            s= DateUtil.StampToDate(time,DateStyle.YYYY_MM_DD_CN)
        }else if (timeStyle=="month"){
            s= DateUtil.StampToDate(time,DateStyle.YYYY_MM_CN)
        }else{
            s=""
        }

        v.setTime(s)
    }

    /**
     * 显示筛选菜单
     */
    fun showScreening(date:Date){
        if (l!=null){
            if (dialog==null){
                // Created once with the options list and date of the first call; later calls
                // reshow this same dialog without passing a refreshed list or a new date.
                dialog= ScreeningDialog(v,l!!, date)

                dialog!!.setLinstener(object : ScreeningDialog.Linstener {
                    override fun onSure(m: Map<String, String>) {
                        this@PresentStatement.map.clear()
                        this@PresentStatement.map.putAll(m)
                        val s=this@PresentStatement.map["time"]
                        // Unlike init, there is no empty check here. A time that matches neither
                        // YYYY_MM_DD nor YYYY_MM sets an empty style, after which setTime shows
                        // nothing and left and right send an empty time.
                        timeStyle= when (DateUtil.getDateStyle(s)){
                            DateStyle.YYYY_MM_DD-> "day"
                            DateStyle.YYYY_MM-> "month"
                            else->""
                        }
                        v.showProgressDialog("加载中……")
                        // Calls screening rather than reportSearch, so the options are fetched
                        // again before the report.
                        screening()
                    }

                    override fun onCancle() {
                    }
                })
            }
            dialog!!.show(v)
        }
    }


    /**
     * Steps back from the parsed text by one day, written as YYYY_MM_DD, in "day" mode or by one
     * month, written as YYYY_MM, in "month" mode. It reloads only the report, and other map keys
     * stay.
     */
    fun left(text: String) {

     val date = DateUtil.StringToDate(text)
     val time = when(timeStyle){
        "day"->DateUtil.DateToString(DateUtil.addDay(date,-1), DateStyle.YYYY_MM_DD)
        "month"->DateUtil.DateToString(DateUtil.addMonth(date,-1), DateStyle.YYYY_MM)
        else->""
     }



     map["time"]=time
     v.showProgressDialog("加载中……")
     reportSearch()
    }

    /**
     * Forward counterpart of left, stepping one day or one month ahead.
     */
    fun right(text: String) {

     val date = DateUtil.StringToDate(text)
     val time = when(timeStyle){
         "day"->DateUtil.DateToString(DateUtil.addDay(date,1), DateStyle.YYYY_MM_DD)
         "month"->DateUtil.DateToString(DateUtil.addMonth(date,1), DateStyle.YYYY_MM)
         else->""
     }

     map["time"]=time
     v.showProgressDialog("加载中……")
     reportSearch()
    }


    var api:Api?= Api()


}

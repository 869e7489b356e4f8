/*
 * Drives a chain-level statement screen. It loads filter options, then requests the report with
 * the filter map and pushes the result to ShopStatementActivity. init starts the chain, and
 * screening stores the options in l and then always calls reportSearch. Every later reload (dialog
 * confirmation, left, right) edits the shared map before calling reportSearch again. timeStyle,
 * derived from the chosen time's format, decides how the returned timestamp is shown and whether
 * left and right step by a day or a month, and each load's progress dialog is closed by the
 * callbacks.
 */
package cn.com.seltanix.merchant.present.statement

import android.text.TextUtils

import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.bean.ShopInfo
import cn.com.seltanix.merchant.bean.StatementDate
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.statement.ShopStatementActivity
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

class PresentShopStatement(v: ShopStatementActivity):BasePresent<ShopStatementActivity>(v) {
    /**
     * Built on the first showScreening call that has options and reused afterwards, so later date
     * arguments never reach it.
     */
    var dialog: ScreeningDialog?=null
    /**
     * Filter options from screening; while this is null, showScreening does nothing.
     */
    var l:List<Screening>?=null
    /**
     * Only ever set to "day" or "month" in this class; it picks the display format in setTime and
     * the step size in left and right.
     */
    var timeStyle="day"


    fun init(){
        v.showProgressDialog("加载中……")

        screening()
    }


    fun screening(){
        api!!.screeningChain("chain_report")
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
                        // Runs after any response, even one without options, so the report still
                        // loads; a network failure goes to onFail and stops the chain there.
                        reportSearch()
                    }

                })
    }


    /**
     * Query sent with every report request; the dialog replaces it wholesale, while left and right
     * change only the "time" key.
     */
    var map:HashMap<String, String>? = HashMap()
    fun reportSearch(){

        api!!.reportSearchChain(map)
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, ShopInfo>>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, ShopInfo>>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, ShopInfo>>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, ShopInfo>>>>() {
                    override fun onFail(exception: NetError) {
                       v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, ShopInfo>>>) {
                       v.closeProgressDialog()
                        if (t.data!=null&&t.data.isSuccess&&t.data.data!=null){

                            setTime(t.data.data.time)
                            v.upDate(t.data.data)
                        }else{
                            v.toast("数据异常")
                        }
                    }

                })
    }



    /**
     * "day" formats the timestamp with YYYY_MM_DD_CN, "month" formats it with YYYY_MM_CN, and any
     * other style shows an empty string.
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
                dialog= ScreeningDialog(v,l!!, date)

                dialog!!.setLinstener(object : ScreeningDialog.Linstener {

                    override fun onSure(m: Map<String, String>) {
                        // Clearing first drops keys from an earlier selection that the new one
                        // omits.
                        this@PresentShopStatement.map!!.clear()
                        this@PresentShopStatement.map!!.putAll(m)
                        val s=this@PresentShopStatement.map!!["time"]
                        if (!TextUtils.isEmpty(s)){
                            // A YYYY_MM_DD time selects daily stepping, and YYYY_MM or any other
                            // pattern selects monthly; an empty time skips this and leaves
                            // timeStyle unchanged.
                            timeStyle=when(DateUtil.getDateStyle(s)){
                                 DateStyle.YYYY_MM_DD-> "day"
                                 DateStyle.YYYY_MM-> "month"
                                else->"month"
                            }
                        }

                        v.showProgressDialog("加载中……")
                        reportSearch()
                    }

                    override fun onCancle() {
                    }
                })
            }
            dialog!!.show(v)
        }
    }


    /**
     * Moves the shown period back one unit and stores it under "time" while other filter keys
     * stay: in "day" mode the parsed text goes back a day and is written as YYYY_MM_DD, and in
     * "month" mode it goes back a month and is written as YYYY_MM.
     */
    fun left(text: String) {

        val date = DateUtil.StringToDate(text)


        val time = when(timeStyle){
            "day"->DateUtil.DateToString(DateUtil.addDay(date,-1), DateStyle.YYYY_MM_DD)
            "month"->DateUtil.DateToString(DateUtil.addMonth(date,-1), DateStyle.YYYY_MM)
            else->""
        }


        map!!["time"]=time
        v.showProgressDialog("加载中……")
        reportSearch()
    }

    /**
     * Same as left, but steps one day or one month forward.
     */
    fun right(text: String) {
        val date = DateUtil.StringToDate(text)
        val time = when(timeStyle){
            "day"->DateUtil.DateToString(DateUtil.addDay(date,1), DateStyle.YYYY_MM_DD)
            "month"->DateUtil.DateToString(DateUtil.addMonth(date,1), DateStyle.YYYY_MM)
            else->""
        }

        map!!["time"]=time
        v.showProgressDialog("加载中……")
        reportSearch()
    }


    var api:Api?= Api()


}

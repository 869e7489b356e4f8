/*
 * Presenter for the bank-card binding screen. It loads the bank list through a cache and chains
 * province, city and branch pickers, where each pick clears the choices below it. It uploads
 * images into extra form fields, checks and submits the binding, and saves or restores drafts in
 * ACache under shopQRCode + "bindCard". The fields provnce, city, bank and subBank are shared
 * state: showSubBank needs bank, province and city, bindCard needs subBank, and save and getCache
 * write and read all four.
 */
package cn.com.seltanix.merchant.present.card

import android.text.TextUtils
import cn.com.seltanix.merchant.application.App
import cn.com.seltanix.merchant.bean.Area
import cn.com.seltanix.merchant.bean.Bank
import cn.com.seltanix.merchant.bean.BindCard
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.card.BindBankCardActivity
import com.galnotia.cn.utill.cache.DataCache
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Image
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.BottomSearchSelectDialog
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import java.io.File

/**
 * Every request closes the progress dialog it opened and shows NetError messages as toasts, and
 * lifecycle binding ties each request to the activity.
 */
class PresentBindBankCard(v: BindBankCardActivity) : BasePresent<BindBankCardActivity>(v) {

    /**
     * Used only once, in init, to read the current user.
     */
    private val helper = UserHelper.getInstance()

    /**
     * A single Api instance serves every request here and also supplies the bank-list call to the
     * DataCache.
     */
    var api : Api = Api()

    /**
     * Kept as a field so that each new bank-list delivery can dismiss the previous dialog before
     * replacing it.
     */
    var dialog: BottomSelectDialog<Bank>? = null

    /**
     * provnce.areaId is the id sent when cities are fetched; city.areaId is the id sent when
     * branches are fetched.
     */
    var provnce: Area? = null
    var city:Area? = null

    /**
     * bank.bankId filters the branch list; subBank.bankId is the id actually sent by bindCard.
     */
    var subBank: Bank?=null
    var bank: Bank?=null

    /**
     * Cache named "bank" wrapping api.bankList; the list reaches the screen only through the
     * upView callback below.
     */
    var bankDateHelper: DataCache<HttpEntity<HttpEntity<List<Bank>>>>?=null

    var user : User? = null

    init {
        bankDateHelper = DataCache<HttpEntity<HttpEntity<List<Bank>>>>(v,"bank",api.bankList,v, object : DataCache.DataCallBack<HttpEntity<HttpEntity<List<Bank>>>> {
            // Both error callbacks are empty, so a failed bank-list load shows no message.
            override fun netError(exception: NetError) {

            }

            override fun netErrorForNoData(exception: NetError) {
            }

            override fun upView(t: HttpEntity<HttpEntity<List<Bank>>>) {
                dialog?.dismiss()
                // A fresh dialog is built for each delivered list.
                dialog = BottomSelectDialog(v,t.data.data)
                dialog?.setListener(object : BottomSelectDialog.Listener<Bank>{
                    override fun onItemClick(position: Int, model: Bank?) {
                        // The bank is taken from the delivered list by position; the model
                        // argument is not used.
                        bank = t.data.data[position]
                        if(bank != null){
                            v.upBank(bank!!)
                        }
                        // The branch belongs to the bank chosen before, so it is dropped after any
                        // bank pick.
                        subBank = null
                        dialog?.dismiss()
                    }

                    override fun onCancel() {

                    }

                })
                dialog?.show(v)
            }

        }, object: TypeToken<HttpEntity<HttpEntity<List<Bank>>>>() {}.type)
        // The user is read once here; upFileSingle and bindCard later dereference it with !!.
        user = helper.user
        if(user == null){
            Lennon.requserLogin()
        }
    }
    /*获取关键词*/
    fun init(type: String){
        // Public entry point; only delegates to getKeyQuery with the same type.
        getKeyQuery(type)
    }

    private fun getKeyQuery(type: String){
        v.showProgressDialog("正在加载……")
        // The fields reach the view only when both envelopes are present, the inner one reports
        // success and its list is non-null; otherwise the dialog just closes.
        api.getKeyQuery("bank",type).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(v.bindToLifecycle()).subscribe(object: ApiSubscriber<HttpEntity<HttpEntity<List<KeyQuery>>>>(){
            override fun onFail(exception: NetError) {
                v.closeProgressDialog()
                if(exception.message != null) { v.toast(exception.message!!) }
            }

            override fun onNext(t: HttpEntity<HttpEntity<List<KeyQuery>>>) {
                v.closeProgressDialog()
                if(t.data != null && t.data!!.isSuccess && t.data!!.data != null){
                    v.upData(t.data!!.data!!)
                }
            }

        })


    }

    fun upFileSingle(file : File, keyQuery: KeyQuery, s: String){
        v.showProgressDialog("图片上传中……")
        // The server file name is memberId followed by s, so a memberId "M1" with s "_face" gives
        // "M1_face".
        api.upFileSingle(user!!.memberId,user!!.memberId+s,file).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(v.bindToLifecycle()).subscribe(object : ApiSubscriber<HttpEntity<Image>>(){
            override fun onFail(exception: NetError) {
                // On failure the same file, field and suffix go back to the view, so it can offer
                // a retry.
                v.reTry(file,keyQuery,s,exception.message)
                if(exception.message != null) {v.toast(exception.message!!)}
                v.closeProgressDialog()
            }

            override fun onNext(t: HttpEntity<Image>) {
                // The URL goes into the same KeyQuery object that bindCard later checks, so an
                // image field counts as filled only after its upload succeeds.
                keyQuery.value = t.data.imageUrl
                v.closeProgressDialog()
            }

        })
    }

    /*绑卡*/
    fun bindCard(real_name : String, shopQRCode : String,idCard : String,face : String,back : String,
                 bankCard : String,cell : String, supplementInfo:String, extras: List<KeyQuery>){
        // A branch must be chosen before the extras are checked.
        if(subBank == null){
            v.toast("请选择开户支行")
            return
        }
        // Only the first required extra with an empty value is reported, and submission stops
        // there; for example type "img" with desc X gives "请上传X".
        for(e in extras){
            if(e.isForce == true && TextUtils.isEmpty(e.value)){
                val msg =  when(e.type){
                    "input" -> "请输入${e.desc}"
                    "img" -> "请上传${e.desc}"
                    "select" -> "请选择${e.desc}"
                    "time" -> "请选择${e.desc}"
                    else -> "请完善${e.desc}"
                }
                // Every template adds text to desc, so msg is never empty here.
                if(!TextUtils.isEmpty(msg)){ v.toast(msg) }
                return
            }
        }

        v.showProgressDialog("正在绑卡……")

        api.bindCard(user!!.memberId,shopQRCode,bankCard,real_name,idCard,face,back,cell,subBank!!.bankId,supplementInfo,extras).compose(XApi.getScheduler()).compose(XApi.getApiTransformer()).compose(v.bindToLifecycle()).subscribe(object : ApiSubscriber<HttpEntity<Any>>(){


            override fun onFail(exception: NetError) {
                v.closeProgressDialog()
                if(exception.message != null) { v.toast(exception.message!!) }
            }

            override fun onNext(t: HttpEntity<Any>) {
                v.closeProgressDialog()
                // After the success toast runs, both drafts for this shop (the "Certification" key
                // and the "bindCard" key) are removed and the activities are closed.
                v.toast("提交成功", object : ToastRunnable(){
                    override fun function() {
                        ACache.getInstance(BaseApplication.context()).remove(shopQRCode+"Certification")
                        ACache.getInstance(BaseApplication.context()).remove(shopQRCode+"bindCard")
                        App.closeActivities()
                    }

                })
            }

        })

    }
    /*银行*/
    fun showBank(){
        // Only reads the cache's data property; any dialog comes from the upView callback in init.
        bankDateHelper?.data
    }

    /* 省份 */
    fun showProvnce() {
        // The province list is requested with id "0"; cities use the chosen province's areaId.
        getArea("0","provnce")
    }

    private fun getArea(id:String,type:String) {
        v.showProgressDialog("正在加载……")
        api.getArea(id).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(v.bindToLifecycle()).subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Area>>>>(){
            override fun onFail(exception: NetError) {
                v.closeProgressDialog()
                if(exception.message != null) { v.toast(exception.message!!) }
            }

            override fun onNext(t: HttpEntity<HttpEntity<List<Area>>>) {
                // For a non-empty list, showAreaDialog closes the progress dialog itself, so this
                // branch returns early; a missing or empty list closes it below without any
                // message.
                if(t.data != null && t.data!!.isSuccess && t.data!!.data != null){
                    val data = t.data!!.data
                    if(!data!!.isEmpty()){
                        showAreaDialog(t.data!!.data!!,type)
                        return
                    }
                }
                v.closeProgressDialog()
            }

        })
    }

    /**
     * type selects which field a pick updates; any type other than "provnce" or "city" only
     * dismisses the dialog.
     */
    private fun showAreaDialog(data: List<Area>, type: String){

        val dialog = BottomSelectDialog(v, data)
        dialog.setListener(object : BottomSelectDialog.Listener<Area> {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onItemClick(position: Int, model: Area) {
                when(type){
                    "provnce" -> {
                        // A new province makes the earlier city and branch choices stale, so both
                        // fields are reset.
                        provnce = data[position]
                        city = null
                        subBank = null
                        v.setProvnce(provnce!!.name)
                    }
                    "city" -> {
                        city = data[position]
                        v.setCity(city!!.name)
                        // A new city changes which branches exist, so the branch is reset.
                        subBank = null
                    }
                }
                dialog.dismiss()
            }

        })
        v.closeProgressDialog()
        dialog.show(v)
    }

    /* 城市 */
    fun showCity() {
        // Cities depend on the chosen province's areaId.
        if(provnce != null){
            getArea(provnce!!.areaId,"city")
        }else{
            v.toast("请先选择省份")
        }
    }

    /* 支行 */
    fun showSubBank() {
        // The checks run in order bank, province, city, and only the first missing choice is
        // reported.
        if(bank == null){
            v.toast("请选择银行卡")
            return
        }
        if(provnce == null){
            v.toast("请选择开户行所在省份")
            return
        }
        if(city == null){
            v.toast("请选择开户行所在城市")
            return
        }
        v.showProgressDialog("加载中……")
        api.getSubBankList(city!!.areaId,bank!!.bankId).compose(XApi.getScheduler()).compose(XApi.getApiTransformer()).compose(v.bindToLifecycle()).subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Bank>>>>(){
            override fun onFail(exception: NetError) {

                v.closeProgressDialog()
                if(exception.message != null) { v.toast(exception.message!!) }
            }

            override fun onNext(t: HttpEntity<HttpEntity<List<Bank>>>) {
                v.closeProgressDialog()
                // An empty list shows a toast and no dialog.
                if(t.data.data.isEmpty()){
                    v.toast("该行在此地区没有支行")
                    return
                }
                val dialog = BottomSearchSelectDialog<Bank>(v,t.data.data)
                dialog.setListener(object : BottomSearchSelectDialog.Listener<Bank> {
                    override fun isResult(text: String, t: Bank): Boolean {
                        // A plain substring match on bankName; an empty query or an empty bank
                        // name matches nothing.
                        return if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(t.bankName)) {
                            t.bankName.contains(text)
                        } else {
                            false
                        }
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }

                    override fun onItemClick(position: Int, model: Bank) {
                        // The branch is taken from the full response list by position.
                        subBank = t.data.data[position]
                        v.upSubBank(subBank!!)
                        dialog.dismiss()
                    }

                })
                dialog.show(v)
            }

        })
    }


    /*获取缓存*/
    fun getCache(shopQRCode: String){
        // Same key that save writes and that a successful bindCard removes.
        val cache = ACache.getInstance(BaseApplication.context()).get(shopQRCode+"bindCard")
        if(!TextUtils.isEmpty(cache)){
            val cacheObj: BindCard? = Gson().fromJson(cache,object : TypeToken<BindCard>(){}.type)
            // No prompt appears when the stored JSON parses to null.
            if(cacheObj != null){
                val dialog = CommonAlertDialog(v)
                dialog.setMsg("发现您有未提交的数据，是否加载？")
                dialog.setSureMsg("是")
                dialog.setCancleMsg("否")
                dialog.setCanceledOnTouchOutside(false)
                dialog.setDialogListener(object : OnAlertDialogListener(){
                    override fun onSure() {
                        super.onSure()
                        dialog.dismiss()

                        // The city name is shown only when a province is also present.
                        provnce = cacheObj.provnce
                        city = cacheObj.city
                        if(provnce != null){
                            v.setProvnce(provnce!!.name)
                            if(city != null){
                                v.setCity(city!!.name)
                            }
                        }
                        bank = cacheObj.bank
                        // Both bank fields are restored from the draft, but the branch is
                        // displayed only when a bank is present.
                        subBank = cacheObj.subBank
                        if(bank != null){
                            v.upBank(bank!!)
                            subBank = cacheObj.subBank
                            if(subBank != null){
                                v.upSubBank(subBank!!)
                            }
                        }
                        // The remaining draft data (card number, phone and extras) is passed to
                        // the view to fill its inputs.
                        v.upCache(cacheObj)

                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
              dialog.show()
            }
        }
    }

    /*保存*/
    fun save(shopQRCode: String, bankCard: String, cell: String, extras: List<KeyQuery>){
        // No validation is done; any earlier draft for this shop is overwritten.
        val cache = BindCard()
        cache.shopQRCode = shopQRCode
        cache.bankCard = bankCard
        cache.cell = cell
        // Only shopQRCode, bankCard, cell, extras and the four picker choices are stored; the
        // other fields that bindCard sends are not part of the draft.
        cache.extras = extras
        cache.bank = bank
        cache.subBank = subBank
        cache.provnce = provnce
        cache.city = city
        ACache.getInstance(BaseApplication.context()).put(shopQRCode+"bindCard", Gson().toJson(cache))
        v.toast("保存成功")
    }
}

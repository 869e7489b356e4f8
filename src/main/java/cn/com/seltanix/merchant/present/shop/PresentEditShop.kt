/*
 * Presenter for a shop editing screen that either edits an existing shop or creates a new one.
 * init loads the shop detail if there is a shop, then fetches the dynamic field definitions
 * (getKeyQuery). After that it restores a locally saved draft or fills in province, city and
 * district one level at a time through getArea and showAreaDialog. Image uploads, the three area
 * selections, shopImage and business_license are kept in presenter fields that commit validates
 * and submits. Drafts are saved with the key shopQRCode+"editShop" when editing and
 * memberId+"editShop" when creating; save writes them, getAcache reads them, and a successful
 * submit removes them.
 */
package cn.com.seltanix.merchant.present.shop

import android.text.TextUtils

import cn.com.seltanix.merchant.bean.Area
import cn.com.seltanix.merchant.bean.EditShop
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.bean.ShopInfoDetail
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.shop.EditShopActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Image
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.BottomSelectDialog

import java.io.File

class PresentEditShop(v: EditShopActivity) : BasePresent<EditShopActivity>(v) {
    var shopImage: String? = null
    var business_license: String? = null
    var api: Api = Api()
    /**
     * The selected province, city and district. commit refuses to submit while any of them is
     * null, and picking a higher level in the dialog sets the lower levels back to null.
     */
    var provnce: Area? = null
    var city: Area? = null
    var district: Area? = null

    /**
     * Set by getArea(data) and getAcache. The "init…" branches of showAreaDialog dereference it
     * with !!, so it must be set before those branches run.
     */
    var shopInfoDetail: ShopInfoDetail? = null

    var helper = UserHelper.getInstance()
    /**
     * Read once when the presenter is built and never refreshed. The upload, create and draft-key
     * paths dereference it with !!.
     */
    var user: User? = helper.getUser()
    var shop: Shop? = null
    /**
     * A non-null shop means edit mode and loads its detail first. A null shop means create mode,
     * which goes straight to the field definitions with no detail. Execution continues after
     * Lennon.requserLogin.
     */
    fun init(shop: Shop?) {
        this.shop = shop
        if (user == null) {
            Lennon.requserLogin()
        }
        if (shop != null) {
            getShopInfoMore(shop)
        } else {
            getKeyQuery(null)
        }
    }

    //初始化详情
    private fun getShopInfoMore(shop: Shop) {
        getV().showProgressDialog("正在加载……")
        // The response is a nested envelope, and only the inner one's isSuccess and data are
        // checked below.
        api.getShopInfoMore(shop.shopQRCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ShopInfoDetail>>>() {
                    override fun onFail(exception: NetError) {
                        getV().closeProgressDialog()
                        exception.message?.apply {
                            getV().toast(this)
                        }
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<ShopInfoDetail>>) {
                        getV().closeProgressDialog()
                        // Copying the stored image URLs into shopImage and business_license lets
                        // commit pass its image checks without a new upload. The detail is then
                        // passed on so the field load can fill the form from it.
                        if (t.data != null && t.data.isSuccess && t.data.data != null) {
                            shopImage = t.data.data.headerImgUrl
                            business_license = t.data.data.certificateImgUrl
                            getKeyQuery(t.data.data)
                        } else {
                            getV().toast("查询店铺信息失败")
                        }
                    }
                })
    }




    /**
     * Stores the detail and starts the automatic area fill at root id "0" with tag "initProvnce".
     * That tag makes showAreaDialog match codes instead of opening a picker.
     */
    fun getArea(data: ShopInfoDetail) {
        shopImage = data.headerImgUrl
        business_license = data.certificateImgUrl
        shopInfoDetail = data
        getArea("0", "initProvnce")
    }

    //初始化动态数据
    private fun getKeyQuery(shopInfoDetail: ShopInfoDetail?) {
        // Falls back to "tobacco" when there is no detail or its type is null, so create mode
        // always requests ("shop", "tobacco"). The parameter shadows the property of the same
        // name.
        val type: String = if (shopInfoDetail?.type == null) {
            "tobacco"
        } else {
            shopInfoDetail.type
        }
        getV().showProgressDialog("正在加载……")
        api.getKeyQuery("shop", type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<KeyQuery>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<KeyQuery>>>) {
                        getV().closeProgressDialog()
                        if (t.data != null && t.data.isSuccess && t.data.data != null) {
                            // Field definitions are pushed to the view first, then the detail. In
                            // create mode the detail is null, so the cached-draft check in
                            // getAcache is skipped completely.
                            getV().upData(t.data.data)
                            shopInfoDetail?.apply {
                                getV().upData(this)
                                getAcache(this)
                            }
                        }
                    }

                    override fun onFail(exception: NetError) {
                        getV().closeProgressDialog()
                        exception.message?.apply {
                            getV().toast(this)
                        }
                    }
                })
    }

    //如果本地没有保存过数据就请求区域
    private fun getAcache(shopInfoDetail: ShopInfoDetail) {
        // The key depends on the mode and matches the one used by save and by the success handlers
        // that remove the draft.
        var get: String? = null
        if (shop!=null){
            get = ACache.getInstance(BaseApplication.context()).get(shop!!.shopQRCode + "editShop")
        }else{
            get = ACache.getInstance(BaseApplication.context()).get(user!!.memberId + "editShop")
        }
        // With no draft, the area fill starts from the detail. With a draft, the early return
        // below skips the area fill.
        if (!TextUtils.isEmpty(get)) {
            // Parses the JSON that save wrote back into an EditShop.
            val shop: EditShop = Gson().fromJson<EditShop>(get, object : TypeToken<EditShop>() {

            }.type)
            this.shopInfoDetail = shopInfoDetail
            get?.apply {
                getV().upData(shop, shopInfoDetail)
                return
            }
        }
        getArea(shopInfoDetail)
    }

    /**
     * 上传图片
     */
    fun upFileSingle(file: File, s: String) {
        getV().showProgressDialog("图片上传中……")
        // The second argument is memberId followed by s, e.g. memberId "m1" with s "shopImage"
        // gives "m1shopImage".
        api.upFileSingle(user!!.memberId, user!!.memberId+s, file)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Image>>() {
                    override fun onNext(t: HttpEntity<Image>) {
                        // s decides which field gets the returned URL. Any other value is still
                        // uploaded, but its URL is not stored.
                        if (s == "business_license") {
                            business_license = t.data.imageUrl
                        } else if (s == "shopImage") {
                            shopImage = t.data.imageUrl
                        }
                        getV().closeProgressDialog()
                    }

                    override fun onFail(exception: NetError) {
                        // Passes the file, tag and message to the view so it can offer a retry.
                        // The progress dialog is closed after the toast.
                        getV().reTry(file, s, exception.message)
                        exception.message?.apply {
                            getV().toast(this, false)
                        }
                        getV().closeProgressDialog()
                    }

                })
    }

    /**
     * 上传图片
     */
    fun upFileSingle(file: File, keyQuery: KeyQuery, s: String) {
        // Upload for a dynamic image field. The overload differs only in where the URL goes.
        getV().showProgressDialog("图片上传中……")
        api.upFileSingle(user!!.memberId, user!!.memberId+s, file)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Image>>() {

                    override fun onNext(t: HttpEntity<Image>) {
                        // Writing the URL into keyQuery.value is what lets a forced "img" field
                        // pass the empty check in commit.
                        keyQuery.value = t.data.imageUrl
                        getV().closeProgressDialog()
                    }

                    override fun onFail(exception: NetError) {
                        getV().reTry(file, keyQuery, s, exception.message)
                        exception.message?.apply {
                            getV().toast(this, false)
                        }
                        getV().closeProgressDialog()
                    }

                })
    }

    /**
     * @param shop_name 店铺名称
     * @param shop_aliases 店铺别名
     * @param detailed_address 详细地址
     * @param business_license_id 营业执照号
     * @param channelCode 上级编码
     * @param shopCell 店铺负责人手机号
     * @param extras 其余选项
     */
    fun commit(shop_name: String, shop_aliases: String, detailed_address: String,
               business_license_id: String,  channelCode: String,
               shopCell: String, extras: List<KeyQuery>) {
        var message :String? = null

        // Checks run in a fixed order: area, license image, detailed address, shop image, then
        // forced extras. The first failure shows a toast and stops, so only one message appears at
        // a time.
        if (provnce==null||city==null||district==null){
            getV().toast("请填写店铺地址")
            return
        }
        if (TextUtils.isEmpty(business_license)) {
            getV().toast("请上传营业执照")
            return
        }
        if (TextUtils.isEmpty(detailed_address)) {
            getV().toast("详细地址不能为空")
            return
        }
        if (TextUtils.isEmpty(shopImage)) {
            getV().toast("店铺图片不能为空")
            return
        }

        // Only forced fields with an empty value are reported. The prompt prefix depends on type,
        // e.g. a forced "img" field with desc "X" and no value gives "请上传X" (please upload X).
        for (keyQuery: KeyQuery in extras) {
            if (keyQuery.isForce&&TextUtils.isEmpty(keyQuery.value)){
                message= when(keyQuery.type){
                    "input"->"请输入"+keyQuery.desc
                    "time"->"请选择"+keyQuery.desc
                    "select"->"请选择"+keyQuery.desc
                    "img"->"请上传"+keyQuery.desc
                    else ->"请完善"+keyQuery.desc
                }
                // Every branch of the when adds a non-empty prefix, so this is true for the first
                // forced empty field and the loop ends there.
                if (!TextUtils.isEmpty(message)){
                    getV().toast(message!!)
                    return
                }
            }
        }


        // Edit needs both a shop and its loaded detail. If a shop was given but its detail never
        // loaded, the create request is sent instead.
        if (shop!=null&&shopInfoDetail!=null) {
            getV().showProgressDialog("店铺资料修改中……")
            modifyShopInfo(shop_name, shop_aliases, detailed_address, business_license_id, channelCode, shopCell, extras)
        } else {
            getV().showProgressDialog("店铺创建中……")
            addShop(shop_name, shop_aliases, detailed_address, business_license_id, channelCode, shopCell, extras)
        }
    }



    /**
     * @param shop_name 店铺名称
     * @param shop_aliases 店铺别名
     * @param detailed_address 详细地址
     * @param business_license_id 营业执照号
     * @param channelCode 上级编码
     * @param shopCell 店铺负责人手机号
     * @param extras 其余选项
     */
    private fun modifyShopInfo(shop_name: String, shop_aliases: String,
                                detailed_address: String, business_license_id: String,
                                channelCode: String, shopCell: String,
                               extras: List<KeyQuery>) {
        // The address is joined with "-", e.g. "P-C-D-12 Main Rd". Area codes are sent separately
        // from the names.
        api.modifyShopInfo(shop!!.shopQRCode,user!!.memberId, shop_name, shop_aliases, provnce!!.code, city!!.code,
                district!!.code, "${provnce!!.name}-${city!!.name}-${district!!.name}-$detailed_address",
                business_license_id,business_license, shopImage, "", shopCell, channelCode,extras)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>() {

                    override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                        getV().closeProgressDialog()
                        // A null inner envelope or isSuccess false both count as failure and leave
                        // the draft in the cache.
                        if (t.data == null || !t.data.isSuccess) {
                            getV().toast("店铺资料修改失败")
                            return
                        }
                        // The draft is removed and modifyFinish is called only when the toast's
                        // callback runs, not right after the response.
                        getV().toast("提交成功", object : ToastRunnable() {
                            override fun function() {

                                ACache.getInstance(BaseApplication.context())
                                        .remove(shop!!.shopQRCode+ "editShop")
                                getV().modifyFinish(shop)
                            }

                        })
                    }

                    override fun onFail(exception: NetError) {
                        getV().closeProgressDialog()
                        exception.message?.apply {
                            getV().toast(this)
                        }
                    }
                })
    }

    /**
     * @param shop_name 店铺名称
     * @param shop_aliases 店铺别名
     * @param detailed_address 详细地址
     * @param business_license_id 营业执照号
     * @param channelCode 上级编码
     * @param shopCell 店铺负责人手机号
     * @param extras 其余选项
     */
    private fun addShop(shop_name: String, shop_aliases: String,
                        detailed_address: String, business_license_id: String,
                        channelCode: String, shopCell: String, extras: List<KeyQuery>) {
        // Same request layout as modifyShopInfo without the shopQRCode, since no shop exists yet.
        api.createShopInfo(user!!.memberId, shop_name, shop_aliases, provnce!!.code, city!!.code,
                district!!.code, "${provnce!!.name}-${city!!.name}-${district!!.name}-$detailed_address",
                business_license_id,business_license, shopImage, "", shopCell, channelCode,extras)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>() {

                    override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                        getV().closeProgressDialog()
                        if (t.data == null || !t.data.isSuccess) {
                            getV().toast("店铺创建失败")
                            return
                        }

                        // Unlike the edit path, the draft is removed straight after success,
                        // before the toast callback. The callback then gives the inner data string
                        // to registFinish.
                        ACache.getInstance(BaseApplication.context())
                                .remove(user!!.memberId+ "editShop")

                        getV().toast("创建成功", object : ToastRunnable() {
                            override fun function() {
                                getV().registFinish(t.data.data)
                            }

                        })
                    }

                    override fun onFail(exception: NetError) {
                        getV().closeProgressDialog()
                        exception.message?.apply {
                            getV().toast(this)
                        }
                    }
                })
    }

    /**
     * User-driven province pick from the root id "0". The "provnce" tag opens a picker instead of
     * matching automatically.
     */
    fun showProvnce() {
        getArea("0", "provnce")
    }

    /**
     * The type tag is carried through the request to choose what showAreaDialog does with the
     * list. It is either one of the automatic "init…" steps or a picker level.
     */
    private fun getArea(id: String, type: String) {
        getV().showProgressDialog("正在加载……")
        api.getArea(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Area>>>>() {
                    override fun onFail(exception: NetError) {
                        exception.message?.apply {
                            getV().toast(this)
                        }
                        getV().closeProgressDialog()
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<List<Area>>>) {
                        getV().closeProgressDialog()
                        // A failed, null or empty list opens no dialog. During the automatic fill
                        // this quietly stops the chain at that level.
                        if (t.data != null && t.data.isSuccess && t.data.data != null && !t.data.data.isEmpty()) {
                            showAreaDialog(t.data.data, type)
                        }
                    }

                })
    }

    /**
     * The three "init…" tags match against the detail's provinceCode, cityCode and countryCode,
     * and each match requests the next level. If no code matches, the chain stops and that level
     * and all below it stay null.
     */
    private fun showAreaDialog(data: List<Area>, type: String) {
        if ("initProvnce".equals(type)) {
            for (area: Area in data) {
                if (area.code.equals(shopInfoDetail!!.provinceCode)) {
                    provnce = area
                    getV().setProvnce(area.name)
                    // The automatic fill asks for child areas by code, while showCity and
                    // showDistrict ask by areaId.
                    getArea(area.code, "initCity")
                    break
                }
            }
        } else if ("initCity".equals(type)) {
            for (area: Area in data) {
                if (area.code.equals(shopInfoDetail!!.cityCode)) {
                    city = area
                    getV().setCity(area.name)
                    getArea(area.code, "initDistrict")
                    break
                }
            }
        } else if ("initDistrict".equals(type)) {
            for (area: Area in data) {
                if (area.code.equals(shopInfoDetail!!.countryCode)) {
                    district = area
                    getV().setDistrict(area.name)
                    break
                }
            }
        } else {
            // Any other tag opens a bottom picker, and the chosen item is taken from data by
            // position.
            val dialog: BottomSelectDialog<Area> = BottomSelectDialog(getV(), data)
            dialog.setListener(object : BottomSelectDialog.Listener<Area> {
                override fun onItemClick(position: Int, model: Area?) {
                    when (type) {
                        "provnce" -> {
                            // Choosing a province clears city and district, so commit rejects an
                            // old lower choice until it is picked again.
                            provnce = data[position]
                            city = null
                            district = null
                            getV().setProvnce(provnce!!.name)
                        }
                        "city" -> {
                            // Choosing a city clears only the district and leaves the province as
                            // it is.
                            city = data[position]
                            district = null
                            getV().setCity(city!!.name)
                        }
                        "district" -> {
                            district = data[position]
                            getV().setDistrict(district!!.name)
                        }
                    }
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            getV().closeProgressDialog()
            dialog.show(getV())
        }
    }

    fun showCity() {
        // apply returns its non-null receiver, so the toast after ?: only shows when no province
        // is selected.
        provnce?.apply {
            getArea(this.areaId, "city")
        } ?: getV().toast("请先选择省份")
    }

    /**
     * Same pattern as showCity: a city must already be chosen before districts can be fetched.
     */
    fun showDistrict() {
        city?.apply {
            getArea(this.areaId, "district")
        } ?: getV().toast("请先选择城市")
    }

    /**
     * Saves the form values and the presenter's area and image state as JSON under the same
     * mode-dependent key that getAcache reads. It overwrites any earlier draft and does no
     * validation.
     */
    fun save(shop_name: String, shop_aliases: String, detailed_address: String,
             business_license_id: String,  channelCode: String,
             shopCell: String, extras: List<KeyQuery>) {
        val aCache = ACache.getInstance(BaseApplication.context())
        val shop:EditShop = EditShop()
        shop.shop_name=shop_name
        shop.shop_aliases=shop_aliases
        shop.detailed_address=detailed_address
        shop.business_license_id=business_license_id
        shop.channelCode=channelCode
        shop.shopCell=shopCell
        shop.extras = extras
        shop.city=city
        shop.district=district
        shop.provnce=provnce
        shop.shopImage = shopImage
        shop.business_license = business_license
        // Edit mode uses the shop's key, and create mode uses the member's key.
        if (this.shop!=null){
            aCache.put(this.shop!!.shopQRCode+ "editShop", Gson().toJson(shop))
        }else{
            aCache.put(user!!.memberId+ "editShop", Gson().toJson(shop))
        }
        getV().toast("保存成功")
    }
}

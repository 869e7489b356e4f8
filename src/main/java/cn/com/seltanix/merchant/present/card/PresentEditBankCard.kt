/*
 * Runs the screen for editing a shop's bound bank card. Opening the screen runs a fixed chain:
 * init loads the extra fields required for the shop type, then fetches the shop's current binding,
 * then either restores a locally saved draft or looks up the bound sub-branch's details. The
 * fields bank, subBank, provnce, city, face and back form the shared form state. Picker dialogs,
 * image uploads, draft restore and server lookups write them, and bindCard and save read them.
 * Choosing a new bank, province or city clears subBank, so a sub-branch from an earlier choice is
 * never submitted.
 */
package cn.com.seltanix.merchant.present.card

import android.text.TextUtils

import cn.com.seltanix.merchant.bean.Area
import cn.com.seltanix.merchant.bean.Bank
import cn.com.seltanix.merchant.bean.BankDetail
import cn.com.seltanix.merchant.bean.BindCardInfo
import cn.com.seltanix.merchant.bean.EditBankCard
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.card.EditBankCardActivity
import cn.com.seltanix.merchant.ui.shop.ShopListActivity
import com.galnotia.cn.utill.cache.DataCache
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Image
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.base.BaseView
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.BottomSearchSelectDialog
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.trello.rxlifecycle3.LifecycleProvider

import java.io.File

class PresentEditBankCard(v: EditBankCardActivity) : BasePresent<EditBankCardActivity>(v) {


    var api = Api()
    var helper: UserHelper? = null;

    /**
     * Read once at construction. If no user is logged in, Lennon.requserLogin is called, and the
     * upload and submit methods later dereference this with !!.
     */
    var user: User? = null
    var bank: Bank? = null
    var subBank: Bank? = null

    /**
     * Kept as a field so that each new bank list can dismiss the previous picker before replacing
     * it.
     */
    var dialog: BottomSelectDialog<Bank>? = null

    /**
     * Image URLs of the ID card front and back. They come from the server binding, a restored
     * draft or an upload, and bindCard refuses to submit while either is empty.
     */
    var face: String? = null
    var back: String? = null

    /**
     * Region used to narrow the sub-branch search. The city's areaId is the key sent to
     * getSubBankList, and the province's areaId is the parent used to list cities.
     */
    var provnce: Area? = null
    var city: Area? = null


    /**
     * Built with key "bank" and api.bankList. Calling getData eventually delivers the bank list to
     * upView, which builds the bank picker.
     */
    var bankDateHelper: DataCache<HttpEntity<HttpEntity<List<Bank>>>>? = null

    init {
        helper = UserHelper.getInstance()
        bankDateHelper = DataCache<HttpEntity<HttpEntity<List<Bank>>>>(
            v as BaseView<*>, "bank", api.bankList,
            v as LifecycleProvider<*>,
            object : DataCache.DataCallBack<HttpEntity<HttpEntity<List<Bank>>>> {
                // Replaces any open bank picker with a fresh one over the delivered list, then
                // shows it.
                override fun upView(t: HttpEntity<HttpEntity<List<Bank>>>) {
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                    dialog = BottomSelectDialog(v, t.data.data)
                    if (dialog != null)
                        dialog!!.setListener(object : BottomSelectDialog.Listener<Bank> {
                            override fun onItemClick(position: Int, model: Bank) {
                                // Indexes the captured list by position instead of using model. A
                                // new bank invalidates any chosen sub-branch, so subBank is reset.
                                bank = t.data.data[position]
                                if (bank != null)
                                    v.upBank(bank!!)
                                subBank = null
                                if (dialog != null)
                                    dialog!!.dismiss()
                            }

                            override fun onCancel() {

                            }

                        })
                    if (dialog != null) {
                        dialog!!.show(v)
                    }
                }

                override fun netError(exception: NetError) {
                }

                override fun netErrorForNoData(exception: NetError) {
                }


            }, object : TypeToken<HttpEntity<HttpEntity<List<Bank>>>>() {

            }.type
        )
        user = helper!!.getUser()
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    /**
     * Entry point for the screen. It only starts the chain getKeyQuery, then shopInfoBank, then
     * getACache.
     */
    fun init(shop: Shop) {
        getKeyQuery(shop)
    }

    /**
     * Fetches the existing card binding by the shop's QR code. Only a response whose outer and
     * inner data are both present, with inner isSuccess, reaches getACache. Anything else just
     * shows a toast.
     */
    private fun shopInfoBank(shop: Shop) {
        v.showProgressDialog("正在查询绑卡详情……")
        api.shopInfoBank(shop.shopQRCode).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<BindCardInfo>>>() {
                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    if(exception.message != null)
                        v.toast(exception.message)
                }

                override fun onNext(t: HttpEntity<HttpEntity<BindCardInfo>>) {
                    v.closeProgressDialog()
                    // The response has two layers: the outer HttpEntity carries the inner one,
                    // whose isSuccess and data decide the result.
                    if (t?.data == null || !t.data!!.isSuccess || t.data?.data == null) {
                        v.toast("未查询到绑卡信息", false)
                    } else {
                        getACache(shop, t.data!!.data!!)
                    }
                }
            })
    }

    /**
     * The draft key is the shop QR code plus "editBankCard". For a code "A1", that is
     * "A1editBankCard", the same key save writes and bindCard removes. With a readable draft, the
     * user chooses between it and the server data. With an empty or unparsable draft, or on
     * refusal, the server images are kept and the sub-branch is looked up.
     */
    private fun getACache(shop: Shop, info: BindCardInfo) {
        // Unsubmitted edits saved locally for this shop
        val result = ACache.getInstance(BaseApplication.context())[shop.shopQRCode + "editBankCard"]
        if (!TextUtils.isEmpty(result)) {
            val data = Gson().fromJson<EditBankCard>(result, object : TypeToken<EditBankCard>() {}.type)
            if (data != null) {
                val dialog = CommonAlertDialog(v)
                dialog.setMsg("发现您未提交的数据，是否加载？")
                dialog.setSureMsg("是")
                dialog.setCancleMsg("否")
                dialog.setCanceledOnTouchOutside(false)
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        dialog.dismiss()
                        // updata fills the view from the server binding first, then upCache
                        // overlays the draft, so draft values win wherever both set a field.
                        v.updata(info)
                        v.upCache(data)
                        subBank = data.subBank
                        provnce = data.provnce
                        city = data.city
                        bank = data.bank
                        face = data.face
                        back = data.back

                        // City is only shown when a province exists, and the sub-branch only when
                        // a bank exists, matching the order the pickers require.
                        if (provnce != null) {
                            v.setProvnce(provnce!!.name)
                            if (city != null) {
                                v.setCity(city!!.name)
                            }
                        }
                        if (bank != null) {
                            v.upBank(bank!!)
                            if (subBank != null)
                                v.upSubBank(subBank!!)
                        }
                    }

                    // Declining the draft leaves it in the cache. It is offered again on the next
                    // open until save overwrites it or a successful submit removes it.
                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                        face = info.idCardFrontImg
                        back = info.idCardBackImg
                        v.updata(info)
                        bankInfoBank(info.bankId)
                    }
                })
                dialog.show()
            } else {
                face = info.idCardFrontImg
                back = info.idCardBackImg
                v.updata(info)
                bankInfoBank(info.bankId)
            }
        } else {
            face = info.idCardFrontImg
            back = info.idCardBackImg
            v.updata(info)
            bankInfoBank(info.bankId)
        }
    }

    /**
     * An empty bankId returns without a request, leaving bank, region and sub-branch unset for the
     * user to pick. On success, it rebuilds province, city, bank and sub-branch from one
     * BankDetail.
     */
    private fun bankInfoBank(bankId: String?) {
        if (TextUtils.isEmpty(bankId)) {
            return
        }
        v.showProgressDialog("正在查询对应支行信息……")
        api.bankInfoBank(bankId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<BankDetail>>>() {
                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    if(exception.message != null)
                        v.toast(exception.message)
                }

                override fun onNext(t: HttpEntity<HttpEntity<BankDetail>>) {
                    v.closeProgressDialog()
                    if (t?.data == null || !t.data!!.isSuccess || t.data?.data == null) {
                        v.toast("未查询对应支行信息")
                    } else {
                        val response=t.data!!.data!!
                        provnce=Area()
                        provnce!!.name=response.provinceName
                        // code and areaId both take the server id, so showCity and getSubBankList
                        // can use these objects like ones picked from the dialogs.
                        provnce!!.code=response.provinceId
                        provnce!!.areaId=response.provinceId

                        city=Area()
                        city!!.areaId=response.cityId
                        city!!.code=response.cityId
                        city!!.name=response.cityName

                        bank=Bank()
                        bank!!.bankId=response.bankId
                        bank!!.bankName=response.bankName


                        subBank=Bank()
                        // The sub-branch's bankId takes the detail record's id, not
                        // response.bankId, which already went to the parent bank. bindCard submits
                        // this value.
                        subBank!!.bankId=response.id
                        subBank!!.bankName=response.subBankName



                        v.setProvnce(provnce!!.name)
                        v.setCity(city!!.name)

                        v.upBank(bank!!)
                        v.upSubBank(subBank!!)
                    }
                }
            })
    }

    /**
     * Loads the extra field definitions for query key "bank" and the shop type. An unsuccessful or
     * empty response stops silently, so the binding lookup never runs. Only a valid list is passed
     * to upData before shopInfoBank.
     */
    private fun getKeyQuery(shop: Shop) {
        v.showProgressDialog("正在加载……")
        api.getKeyQuery("bank", shop.type).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<KeyQuery>>>>() {
                override fun onNext(t: HttpEntity<HttpEntity<List<KeyQuery>>>) {
                    v.closeProgressDialog()
                    if (t?.data == null || !t.data!!.isSuccess || t.data?.data == null) {
                        return
                    }
                    v.upData(t.data!!.data!!)

                    shopInfoBank(shop)
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    if(exception.message != null)
                        v.toast(exception.message)
                }

            })
    }


    /**
     * The upload name is memberId followed by type: with type "face", it is memberId + "face".
     * Only "face" and "back" store the returned URL. Any other type uploads but changes no state.
     * A failure hands file, type and message to v.reTry.
     */
    fun upFileSingle(file: File, type: String) {
        v.showProgressDialog("图片上传中……")
        api.upFileSingle(user!!.memberId, user!!.memberId + type, file)
            .compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<Image>>() {
                override fun onNext(t: HttpEntity<Image>) {
                    if (type == "face") {
                        face = t.data!!.imageUrl
                    } else if (type == "back") {
                        back = t.data!!.imageUrl
                    }
                    v.closeProgressDialog()
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    v.reTry(file, type, exception.message)
                    if(exception.message != null)
                        v.toast(exception.message)
                }
            })
    }

    /**
     * Instead of presenter state, writes the uploaded URL into the given KeyQuery itself. Any list
     * holding that object, such as the extras later passed to bindCard or save, sees the new
     * value.
     */
    fun upFileSingle(file: File, keyQuery: KeyQuery, s: String) {
        v.showProgressDialog("图片上传中……")
        api.upFileSingle(user!!.memberId, user!!.memberId + s, file)
            .compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<Image>>() {
                override fun onNext(t: HttpEntity<Image>) {
                    v.closeProgressDialog()
                    keyQuery.value=t.data!!.imageUrl
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    v.reTry(file, keyQuery, s, exception.message)
                    if(exception.message != null)
                        v.toast(exception.message)
                }
            })
    }

    /**
     * Checks run in a fixed order: sub-branch, front image, back image, then extras. Only the
     * first problem is reported before returning. The submit sends subBank.bankId as the branch
     * id, together with the current face and back URLs.
     */
    fun bindCard(
        real_name: String, shopQRCode: String, idCard: String, bankCard: String, cell: String,
        supplementInfo: String, extras: List<KeyQuery>
    ) {
        if (subBank == null) {
            v.toast("请选择开户支行")
            return
        }
        if (TextUtils.isEmpty(face)) {
            v.toast("请上传身份证正面照")
            return
        }
        if (TextUtils.isEmpty(back)) {
            v.toast("请上传身份证背面照")
            return
        }

        // For a required extra with an empty value, the prompt verb depends on its type. For
        // example, a required "img" field whose desc is "营业执照" produces "请上传营业执照". Unknown types
        // fall back to "请完善".
        for (data in extras) {
            if (data.isForce && TextUtils.isEmpty(data.value)) {
                var msg = ""
                when (data.type) {
                    "select" -> msg = "请选择" + data.desc
                    "img" -> msg = "请上传" + data.desc
                    "time" -> msg = "请选择" + data.desc
                    "input" -> msg = "请输入" + data.desc

                    else -> msg = "请完善" + data.desc
                }
                if (!(TextUtils.isEmpty(msg))) {
                    v.toast(msg)
                }
                return
            }
        }

        v.showProgressDialog("正在上传修改信息……")
        api.updateShopInfoBank(
            user!!.memberId, shopQRCode, bankCard, real_name, idCard, face, back,
            cell, subBank!!.bankId, supplementInfo, extras
        )
            .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                override fun onNext(t: HttpEntity<Any>) {
                    v.closeProgressDialog()
                    v.toast("提交成功", object : ToastRunnable() {
                        // Runs after the success toast. It removes the draft so it is not offered
                        // again, opens the shop list and closes this screen.
                        override fun function() {
                            ACache.getInstance(BaseApplication.context()).remove(shopQRCode + "editBankCard")
                            Router.newIntent(v).to(ShopListActivity::class.java).launch()
                            v.finish()
                        }

                    })
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    if(exception.message != null)
                        v.toast(exception.message)
                }
            })
    }

    /**
     * Delegates to the DataCache. The picker appears only when upView is invoked.
     */
    fun showBank() {
        if (bankDateHelper != null)
            bankDateHelper!!.getData()
    }


    /**
     * Lists areas for parent id "0" and tags the picker as the province picker.
     */
    fun showProvnce() {
        getArea("0", "provnce")
    }

    /**
     * type only selects which field the picked item fills in showAreaDialog. A failed or empty
     * response closes the progress dialog and shows nothing.
     */
    private fun getArea(id: String, type: String) {
        v.showProgressDialog("正在加载……")
        api.getArea(id).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Area>>>>() {
                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    if(exception.message != null)
                        v.toast(exception.message)
                }

                override fun onNext(t: HttpEntity<HttpEntity<List<Area>>>) {
                    v.closeProgressDialog()
                    if (t?.data == null || !t!!.data!!.isSuccess || t!!.data?.data == null) {
                        return;
                    }
                    val data = t!!.data!!.data!!
                    if (data.isEmpty()) {
                        return
                    }
                    showAreaDialog(data, type)
                }
            })
    }


    /**
     * Picking a province clears city and sub-branch, because both depend on it. Picking a city
     * clears only the sub-branch. Any other type value just closes the dialog.
     */
    private fun showAreaDialog(data: List<Area>, type: String) {
        var dialog: BottomSelectDialog<Area> = BottomSelectDialog<Area>(v, data)
        dialog.setListener(object : BottomSelectDialog.Listener<Area> {
            override fun onItemClick(position: Int, model: Area) {

                if (type == "provnce") {
                    provnce = data[position]
                    city = null
                    subBank = null
                    v.setProvnce(provnce!!.name)
                } else if (type == "city") {
                    city = data[position]
                    v.setCity(city!!.name)
                    subBank = null
                }
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        v.closeProgressDialog()
        dialog.show(v)
    }

    /**
     * A city list needs the chosen province's areaId as parent, so nothing is requested before a
     * province is set.
     */
    fun showCity() {
        if (provnce != null) {
            getArea(provnce!!.areaId, "city")
        } else {
            v.toast("请先选择省份")
        }
    }

    /**
     * Requires bank, province and city in that order, prompting for the first one missing. It then
     * lists sub-branches for the city's areaId and the bank's bankId in a searchable picker.
     */
    fun showSubBank() {
        if (bank == null) {
            v.toast("请选择银行卡")
            return;
        }

        if (provnce == null) {
            v.toast("请选择开户行所在省份")
            return;
        }

        if (city == null) {
            v.toast("请选择开户行所在城市")
            return;
        }

        v.showProgressDialog("加载中……")

        api.getSubBankList(city!!.areaId, bank!!.bankId).compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Bank>>>>() {
                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    if(exception.message != null)
                        v.toast(exception.message)
                }

                override fun onNext(t: HttpEntity<HttpEntity<List<Bank>>>) {
                    v.closeProgressDialog()
                    // An empty list gets a toast instead of an empty dialog.
                    if (t.data.data.isEmpty()) {
                        v.toast("该行在此地区没有支行")
                        return
                    }
                    var dialog = BottomSearchSelectDialog<Bank>(v, t.data.data)
                    dialog.setListener(object : BottomSearchSelectDialog.Listener<Bank> {
                        override fun isResult(text: String, t: Bank): Boolean {
                            // Returns false for empty search text. Otherwise it matches when the
                            // branch name contains the text, so typing "朝阳" matches "北京朝阳支行".
                            return !TextUtils.isEmpty(text) && t!=null && !TextUtils.isEmpty(t?.bankName) && (t?.bankName)!!.contains(text)
                        }

                        override fun onItemClick(position: Int, model: Bank) {
                            // t here is onNext's response, not isResult's parameter, so the index
                            // goes into the full list that the dialog was built with.
                            subBank = t.data.data[position]
                            v.upSubBank(subBank!!)
                            dialog.dismiss()
                        }

                        override fun onCancel() {

                        }

                    })
                    dialog.show(v)
                }
            })
    }


    /**
     * Snapshots the typed fields together with the presenter's selection state and image URLs as
     * JSON. It overwrites any earlier draft for this shop under the key getACache reads.
     */
    fun save(
        shop: Shop, real_name: String, idCard: String, bankCard: String, cell: String,
        supplementInfo: String, extras: List<KeyQuery>
    ) {
        var data = EditBankCard()
        data.real_name = real_name
        data.bankCard = bankCard
        data.idCard = idCard
        data.face = face
        data.back = back
        data.cell = cell
        data.provnce = provnce
        data.city = city
        data.bank = bank
        data.subBank = subBank
        data.supplementInfo = supplementInfo
        data.extras = extras
        ACache.getInstance(BaseApplication.context()).put(shop.shopQRCode + "editBankCard", Gson().toJson(data))
        v.toast("保存成功")
    }

}

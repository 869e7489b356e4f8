/*
 * Turns the merchant app's calls into RxJava Flowables from the ApiService that BaseApi builds for
 * the address NetProvide reports when an Api is constructed. Methods with plain arguments pass
 * them to service unchanged. Methods that send a body first gather their arguments into a map, or
 * take a bean, serialise it with the one shared Gson, and wrap the text through json as an
 * application/json body. The two upFileSingle overloads build multipart parts instead, using text
 * for the string fields. The only state is service and gson; nothing here subscribes to or caches
 * the Flowables it returns.
 */
package cn.com.seltanix.merchant.net

import cn.com.seltanix.merchant.bean.*
import cn.com.seltanix.merchant.bean.message.MessageDetails
import cn.com.seltanix.merchant.bean.message.MessageList
import com.galnotia.cn.utill.base.BaseApi
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.utill.PictureUtil
import com.google.gson.Gson
import com.seltanix.common.bean.AdminAuthUser
import com.seltanix.common.bean.Image
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Screening
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.bean.UserDetail
import com.seltanix.common.dao.CollectGoods
import com.seltanix.common.net.NetProvide
import io.reactivex.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * The merchant service. Query endpoints pass straight through to ApiService; every endpoint that
 * takes a @Body gets its JSON built here from the caller's arguments, named after the fields of
 * the beans the same service returns (ShopInfoDetail, BindCardInfo, OrderDetail, Employee…).
 */
class Api : BaseApi<ApiService>(NetProvide.getService().service.url) {

    /**
     * Reads NetProvide on every call rather than once. trimEnd drops every trailing slash, so
     * "host/api//" becomes "host/api".
     */
    companion object {
        /**
         * The service address without its closing "/", as callers append "/store/…".
         */
        @JvmStatic
        fun getBaseUrl(): String = NetProvide.getService().service.url.trimEnd('/')
    }

    /**
     * One Gson with default settings serves every body, so beans are written under their field
     * names. For a null bean, toJson writes the text null.
     */
    private val gson = Gson()

    /**
     * The media type string is a constant that parses, so toMediaTypeOrNull yields a value here.
     * The text is encoded as UTF-8, matching the charset it names.
     */
    private fun json(json: String): RequestBody =
        json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /** Map values may be strings, numbers, lists or beans; null values are left out. */
    private fun body(vararg pairs: Pair<String, Any?>): RequestBody = json(gson.toJson(mapOf(*pairs)))

    /**
     * For maps that get keys added or overwritten after they are built (modifyShopInfo,
     * reportSearch, tradeSearch). The map is serialised as it stands, in its own iteration order.
     */
    private fun body(map: Map<String, Any?>): RequestBody = json(gson.toJson(map))

    /**
     * A null value becomes an empty part rather than being left out, so every text field of an
     * upload is always present. OkHttp encodes the text as UTF-8.
     */
    private fun text(s: String?): RequestBody = (s ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

    //---------------------------------------------------------------- 登录、注册、密码

    /** RSA key for a phone-number login. */
    val token: Flowable<HttpEntity<HttpEntity<KeyValue>>>
        get() = service.token

    /** RSA key for a login by the ordering-service customer id ("5…"). */
    val custIdToken: Flowable<HttpEntity<HttpEntity<KeyValue>>>
        get() = service.custIdToken

    /** RSA key for a manager login ("YC…"). */
    val adminAuthToken: Flowable<HttpEntity<HttpEntity<KeyValue>>>
        get() = service.adminAuthToken

    /** RSA key for changing a manager's password. */
    fun getAdminAuthToken(account: String?): Flowable<HttpEntity<HttpEntity<KeyValue>>> =
        service.getAdminAuthToken("asyn", account)

    fun login(cell: String?, password: String?): Flowable<HttpEntity<HttpEntity<User>>> =
        service.login(cell, password)

    fun xsmLogin(cell: String?, password: String?, terminal: String?): Flowable<HttpEntity<HttpEntity<User>>> =
        service.xsmLogin(cell, password, terminal)

    fun loginAdminAuth(username: String?, password: String?): Flowable<HttpEntity<HttpEntity<AdminAuthUser>>> =
        service.loginAdminAuth(username, password)

    /**
     * Unlike loginAdminAuth, which hands its two values to the service as arguments, this sends
     * them as the JSON body {"account":…,"password":…}. A null value drops its key from the
     * object.
     */
    fun changeAdminAuthPass(account: String?, password: String?): Flowable<HttpEntity<Any>> =
        service.changeAdminAuthPass(body("account" to account, "password" to password))

    fun getRegister(account: String?): Flowable<HttpEntity<HttpEntity<KeyValue>>> = service.getRegister(account)

    fun validateCell(cellNum: String?): Flowable<HttpEntity<HttpEntity<String>>> = service.validateCell(cellNum)

    fun validateMid(memberId: String?): Flowable<HttpEntity<HttpEntity<String>>> = service.validateMid(memberId)

    fun regist(cell: String?, name: String?, password: String?, validCode: String?): Flowable<HttpEntity<HttpEntity<String>>> =
        service.regist(body("cell" to cell, "name" to name, "password" to password, "validCode" to validCode))

    fun forgetPass(cell: String?, password: String?, validCode: String?): Flowable<HttpEntity<Any>> =
        service.forgetPass(body("cell" to cell, "password" to password, "validCode" to validCode))

    /**
     * Same three-field body as forgetPass, but the account is named by memberId instead of cell.
     */
    fun changePass(memberId: String?, password: String?, validCode: String?): Flowable<HttpEntity<Any>> =
        service.changePass(body("memberId" to memberId, "password" to password, "validCode" to validCode))

    fun logout(): Flowable<HttpEntity<Any>> = service.logout()

    fun getUserDetail(): Flowable<HttpEntity<HttpEntity<UserDetail>>> = service.getUserDetail("hmgj")

    fun getCustCompById(compId: String?): Flowable<HttpEntity<HttpEntity<CustComp>>> = service.getCustCompById(compId)

    /**
     * Authorises the shop's ordering-service account on the ordering service (the "baccy"
     * address, which the request encryption leaves alone).
     */
    fun getXSMAuth(compCode: String?, custId: String?, password: String?, terminal: String?): Flowable<XsmHttpEntity<Any?>> =
        service.getXSMAuth(
            NetProvide.getXsmService().service.url + "authorize",
            body("compCode" to compCode, "custId" to custId, "password" to password, "terminal" to terminal)
        )

    //---------------------------------------------------------------- 首页、广告、协议、版本、推送

    val advertising: Flowable<HttpEntity<HttpEntity<List<Advertising>>>>
        get() = service.advertising

    fun getAdvertisingByMemberId(memberId: String?): Flowable<HttpEntity<HttpEntity<MutableList<Advertising>>>> =
        service.getAdvertisingByMemberId(memberId)

    fun viewList(memberId: String?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<List<HomeView>>>> =
        service.viewList(memberId, shopQRCode)

    /**
     * Same arguments and result type as viewList, but sent through a separate service method.
     */
    fun getAppView(memberId: String?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<List<HomeView>>>> =
        service.getAppView(memberId, shopQRCode)

    fun getHomeView(userCode: String?): Flowable<HttpEntity<HttpEntity<List<HomeView>>>> = service.getHomeView(userCode)

    /**
     * Sends a two-key JSON body; with a null viewCode only memberId is sent.
     */
    fun recordAppView(memberId: String?, viewCode: String?): Flowable<HttpEntity<Any>> =
        service.recordAppView(body("memberId" to memberId, "viewCode" to viewCode))

    fun queryAgreement(shopQRCode: String?, type: String?, userCode: String?): Flowable<HttpEntity<HttpEntity<MutableList<Agreement>>>> =
        service.queryAgreement(shopQRCode, type, userCode)

    fun agreeAgreement(code: String?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<Any?>>> =
        service.agreeAgreement(body("code" to code, "shopQRCode" to shopQRCode))

    fun getVersion(memberId: String?, appCode: String?, version: String?): Flowable<HttpEntity<HttpEntity<Version>>> =
        service.getVersion(memberId, appCode, version)

    /** Binds this terminal's push id to the member (or manager) for server pushes. */
    fun report(memberId: String?, cell: String?, pushId: String?, version: String?): Flowable<HttpEntity<HttpEntity<Any>>> =
        service.registJPush(body("memberId" to memberId, "cell" to cell, "pushId" to pushId, "version" to version))

    /**
     * The result of service.pushMessage is cast instead of typed. Generics are erased, so the cast
     * only checks that the object is a Flowable and cannot fail on the element type; a different
     * element type would only show up where a subscriber reads an item as HttpEntity. memberIds
     * and tags become JSON arrays, and any null argument, lists included, is left out.
     */
    @Suppress("UNCHECKED_CAST")
    fun pushMessage(memberId: String?, memberIds: List<String>?, tags: List<String>?, msgId: String?,
                    content: String?, title: String?, extras: String?): Flowable<HttpEntity<Any>> =
        service.pushMessage(
            body("memberId" to memberId, "memberIds" to memberIds, "tags" to tags, "msgId" to msgId,
                "content" to content, "title" to title, "extras" to extras)
        ) as Flowable<HttpEntity<Any>>

    fun getTobaccoBorrowedSign(memberId: String?): Flowable<HttpEntity<HttpEntity<String>>> =
        service.getTobaccoBorrowedSign(memberId)

    fun queryCollectGoods(): Flowable<HttpEntity<HttpEntity<List<CollectGoods>>>> = service.queryCollectGoods()

    /** Logs the scanned cloud computer (its QR code) in as the ordering-service customer custId. */
    fun virtualMachineLogin(custId: String?, qrCode: String?): Flowable<HttpEntity<HttpEntity<Any>>> =
        service.virtualMachineLogin(body("custId" to custId, "qrCode" to qrCode))

    //---------------------------------------------------------------- 消息、留言

    fun messages(memberId: String?, pageNumber: String?, pageSize: String?): Flowable<HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>> =
        service.messages(body("memberId" to memberId, "pageNumber" to pageNumber, "pageSize" to pageSize))

    /**
     * pageNumber and pageSize are Ints here, so Gson writes them as JSON numbers ("pageNumber":1).
     * messages passes Strings, which are written as "pageNumber":"1".
     */
    fun messageDetail(memberId: String?, source: String?, pageNumber: Int, pageSize: Int): Flowable<HttpEntity<HttpEntity<ListDate<MessageDetails, Any>>>> =
        service.messageDetail(body("memberId" to memberId, "source" to source, "pageNumber" to pageNumber, "pageSize" to pageSize))

    fun deleteMessage(memberId: String?, muid: String?): Flowable<HttpEntity<HttpEntity<String>>> =
        service.deleteMessage(body("memberId" to memberId, "muid" to muid))

    /**
     * Same body shape as deleteMessage, but keyed by source instead of muid.
     */
    fun deleteSource(memberId: String?, source: String?): Flowable<HttpEntity<HttpEntity<String>>> =
        service.deleteSource(body("memberId" to memberId, "source" to source))

    /**
     * The body holds the single key url, or is {} when url is null.
     */
    fun saveLogger(url: String?): Flowable<HttpEntity<HttpEntity<Any>>> = service.saveLogger(body("url" to url))

    fun getMerchantLeavingMessageSession(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<MerchantLeavingMessageSession>>> =
        service.getMerchantLeavingMessageSession(shopQRCode)

    fun getManagerLeavingMessageSession(managerUserCode: String?): Flowable<HttpEntity<HttpEntity<TobaccoLeavingMessageSession>>> =
        service.getManagerLeavingMessageSession(managerUserCode)

    /**
     * pageNumber is an Int and pageSize a String. Both go to the service as they are, with no JSON
     * body built.
     */
    fun queryLeavingMessage(sessionCode: String?, shopQRCode: String?, pageNumber: Int, pageSize: String?): Flowable<HttpEntity<HttpEntity<ListDate<LeavingMessage, LeavingMessage>>>> =
        service.queryLeavingMessage(sessionCode, shopQRCode, pageNumber, pageSize)

    /**
     * Same query as queryLeavingMessage without shopQRCode, through the manager-side service
     * method.
     */
    fun managerQueryLeavingMessage(sessionCode: String?, pageNumber: Int, pageSize: String?): Flowable<HttpEntity<HttpEntity<ListDate<LeavingMessage, LeavingMessage>>>> =
        service.managerQueryLeavingMessage(sessionCode, pageNumber, pageSize)

    fun createLeavingMessage(sessionCode: String?, text: String?, voiceUrl: String?): Flowable<HttpEntity<HttpEntity<Any>>> =
        service.createLeavingMessage(body("sessionCode" to sessionCode, "text" to text, "voiceUrl" to voiceUrl))

    /**
     * Same three-key body as createLeavingMessage, sent to the manager-side service method.
     */
    fun managerCreateLeavingMessage(sessionCode: String?, text: String?, voiceUrl: String?): Flowable<HttpEntity<HttpEntity<Any>>> =
        service.managerCreateLeavingMessage(body("sessionCode" to sessionCode, "text" to text, "voiceUrl" to voiceUrl))

    //---------------------------------------------------------------- 店铺、店员、授权码

    // Left to the service's (Java) type: callers read the list both as List and as MutableList.
    fun getShopInfoList(memberId: String?) = service.getShopInfoList(memberId)

    fun shopList(memberId: String?): Flowable<HttpEntity<HttpEntity<List<Shop>>>> = service.shopList(memberId)

    fun getShopDetail(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<ShopDetail>>> = service.getShopDetail(shopQRCode)

    fun getShopInfoMore(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<ShopInfoDetail>>> = service.getShopInfoMore(shopQRCode)

    /**
     * The bean is serialised whole by its field names rather than through body. A null bean is
     * sent as the JSON text null.
     */
    fun checkShopinfoAss(checkShopinfo: CheckShopinfo?): Flowable<HttpEntity<HttpEntity<CheckShopinfo>>> =
        service.checkShopinfoAss(json(gson.toJson(checkShopinfo)))

    /**
     * The list becomes a JSON array, e.g. {"monopolyLicenseNoList":["a","b"]}; a null list leaves
     * the empty object {}.
     */
    fun shopInfoBatchQuery(monopolyLicenseNoList: List<String>?): Flowable<HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>> =
        service.shopInfoBatchQuery(body("monopolyLicenseNoList" to monopolyLicenseNoList))

    fun getEmployee(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<List<Employee>>>> = service.getEmployee(shopQRCode)

    /**
     * The new employee is named by realName and cell; fireEmp below names the employee by
     * empMemberId instead.
     */
    fun addEmp(memberId: String?, shopQRCode: String?, realName: String?, cell: String?): Flowable<HttpEntity<Any>> =
        service.addEmp(body("memberId" to memberId, "shopQRCode" to shopQRCode, "realName" to realName, "cell" to cell))

    fun fireEmp(memberId: String?, shopQRCode: String?, empMemberId: String?): Flowable<HttpEntity<Any>> =
        service.fireEmp(body("memberId" to memberId, "shopQRCode" to shopQRCode, "empMemberId" to empMemberId))

    fun getNotAuth(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<List<Employee>>>> = service.getNotAuth(shopQRCode)

    fun getAuths(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<List<Auths>>>> = service.getAuths(shopQRCode)

    /**
     * days is a String, so it goes as a JSON string such as "days":"7". authOther sends the same
     * body with cell in place of memberId.
     */
    fun authEmp(shopQRCode: String?, memberId: String?, days: String?): Flowable<HttpEntity<Any>> =
        service.authEmp(body("shopQRCode" to shopQRCode, "memberId" to memberId, "days" to days))

    fun authOther(shopQRCode: String?, cell: String?, days: String?): Flowable<HttpEntity<Any>> =
        service.authOther(body("shopQRCode" to shopQRCode, "cell" to cell, "days" to days))

    /**
     * Only shop and member are sent; there is no days field here.
     */
    fun cancelAuth(shopQRCode: String?, memberId: String?): Flowable<HttpEntity<Any>> =
        service.cancelAuth(body("shopQRCode" to shopQRCode, "memberId" to memberId))

    /**
     * The four code queries that start here take the same memberId and return the same PayQRCode
     * list type, each through its own service method.
     */
    fun getPayQRCode(memberId: String?): Flowable<HttpEntity<HttpEntity<List<PayQRCode>>>> = service.getPayQRCode(memberId)

    fun getActivityQRCode(memberId: String?): Flowable<HttpEntity<HttpEntity<List<PayQRCode>>>> = service.getActivityQRCode(memberId)

    fun getAdminCode(memberId: String?): Flowable<HttpEntity<HttpEntity<List<PayQRCode>>>> = service.getAdminCode(memberId)

    fun getAuthCode(memberId: String?): Flowable<HttpEntity<HttpEntity<List<PayQRCode>>>> = service.getAuthCode(memberId)

    /**
     * Two-key JSON body; the service's answer is a list of KeyQuery beans, the same type the shop
     * and card methods accept as extras.
     */
    fun getKeyQuery(category: String?, type: String?): Flowable<HttpEntity<HttpEntity<List<KeyQuery>>>> =
        service.getKeyQuery(body("category" to category, "type" to type))

    fun getArea(code: String?): Flowable<HttpEntity<HttpEntity<List<Area>>>> = service.getArea(code)

    /** The fields a shop is created with; modifyShopInfo sends the same ones for its shopQRCode. */
    private fun shopInfo(memberId: String?, name: String?, alias: String?, provinceCode: String?, cityCode: String?,
                         countryCode: String?, address: String?, certificate: String?, certificateImgUrl: String?,
                         headerImgUrl: String?, remark: String?, contactCell: String?, channelCode: String?,
                         extras: List<KeyQuery>?): MutableMap<String, Any?> = mutableMapOf(
        "memberId" to memberId, "name" to name, "alias" to alias, "provinceCode" to provinceCode,
        "cityCode" to cityCode, "countryCode" to countryCode, "address" to address, "certificate" to certificate,
        "certificateImgUrl" to certificateImgUrl, "headerImgUrl" to headerImgUrl, "remark" to remark,
        "contactCell" to contactCell, "channelCode" to channelCode, "extras" to extras
    )

    /**
     * The fields come from shopInfo. extras, a list of KeyQuery beans, becomes a JSON array of
     * objects under their field names. Nulls are omitted, so an unset field is absent rather than
     * null.
     */
    fun createShopInfo(memberId: String?, name: String?, alias: String?, provinceCode: String?, cityCode: String?,
                       countryCode: String?, address: String?, certificate: String?, certificateImgUrl: String?,
                       headerImgUrl: String?, remark: String?, contactCell: String?, channelCode: String?,
                       extras: List<KeyQuery>?): Flowable<HttpEntity<HttpEntity<String>>> =
        service.createShopInfo(body(shopInfo(memberId, name, alias, provinceCode, cityCode, countryCode, address,
            certificate, certificateImgUrl, headerImgUrl, remark, contactCell, channelCode, extras)))

    fun modifyShopInfo(shopQRCode: String?, memberId: String?, name: String?, alias: String?, provinceCode: String?,
                       cityCode: String?, countryCode: String?, address: String?, certificate: String?,
                       certificateImgUrl: String?, headerImgUrl: String?, remark: String?, contactCell: String?,
                       channelCode: String?, extras: List<KeyQuery>?): Flowable<HttpEntity<HttpEntity<String>>> {
        // shopInfo returns a new MutableMap on each call, so the extra key can be put without
        // touching any other request.
        val map = shopInfo(memberId, name, alias, provinceCode, cityCode, countryCode, address,
            certificate, certificateImgUrl, headerImgUrl, remark, contactCell, channelCode, extras)
        // Put after the shared fields. A null shopQRCode leaves a null value, which Gson omits, so
        // the request then carries no shop code at all.
        map["shopQRCode"] = shopQRCode
        return service.modifyShopInfo(body(map))
    }

    //---------------------------------------------------------------- 结算卡

    val bankList: Flowable<HttpEntity<HttpEntity<List<Bank>>>>
        get() = service.bankList

    /**
     * Both ids go to the service as they are; bankList above takes no arguments.
     */
    fun getSubBankList(cityId: String?, bankId: String?): Flowable<HttpEntity<HttpEntity<List<Bank>>>> =
        service.getSubBankList(cityId, bankId)

    fun bankInfoBank(bankId: String?): Flowable<HttpEntity<HttpEntity<BankDetail>>> = service.bankInfoBank(bankId)

    fun shopInfoBank(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<BindCardInfo>>> = service.shopInfoBank(shopQRCode)

    /** The card fields, named as BindCardInfo reads them back. bankId is the sub-branch's id. */
    private fun bankCard(memberId: String?, shopQRCode: String?, bankCardNo: String?, realName: String?,
                         idCardNo: String?, idCardFrontImg: String?, idCardBackImg: String?,
                         bankReservedPhone: String?, bankId: String?, supplementInfo: String?,
                         extras: List<KeyQuery>?): RequestBody = body(
        "memberId" to memberId, "shopQRCode" to shopQRCode, "bankCardNo" to bankCardNo, "realName" to realName,
        "idCardNo" to idCardNo, "idCardFrontImg" to idCardFrontImg, "idCardBackImg" to idCardBackImg,
        "bankReservedPhone" to bankReservedPhone, "bankId" to bankId, "supplementInfo" to supplementInfo,
        "extras" to extras
    )

    /**
     * Sends the bankCard body to the service's shopInfoBind method. updateShopInfoBank below sends
     * the same fields to its own method.
     */
    fun bindCard(memberId: String?, shopQRCode: String?, bankCardNo: String?, realName: String?,
                 idCardNo: String?, idCardFrontImg: String?, idCardBackImg: String?,
                 bankReservedPhone: String?, bankId: String?, supplementInfo: String?,
                 extras: List<KeyQuery>?): Flowable<HttpEntity<Any>> =
        service.shopInfoBind(bankCard(memberId, shopQRCode, bankCardNo, realName, idCardNo, idCardFrontImg,
            idCardBackImg, bankReservedPhone, bankId, supplementInfo, extras))

    fun updateShopInfoBank(memberId: String?, shopQRCode: String?, bankCardNo: String?, realName: String?,
                           idCardNo: String?, idCardFrontImg: String?, idCardBackImg: String?,
                           bankReservedPhone: String?, bankId: String?, supplementInfo: String?,
                           extras: List<KeyQuery>?): Flowable<HttpEntity<Any>> =
        service.updateShopInfoBank(bankCard(memberId, shopQRCode, bankCardNo, realName, idCardNo, idCardFrontImg,
            idCardBackImg, bankReservedPhone, bankId, supplementInfo, extras))

    //---------------------------------------------------------------- 文件

    /**
     * Uploads a file as it is, under the caller's source.
     */
    fun upFileSingle(mid: String?, source: String?, alias: String?, file: File): Flowable<HttpEntity<Image>> {
        // HashMap keeps no insertion order, so the parts follow the map's iteration order, not the
        // order they are put in.
        val parts = HashMap<String, RequestBody>()
        // The key closes the part name and appends a filename. Where the key is written into the
        // form-data header as name="key", the header then reads name="file"; filename="a.jpg" for
        // a file named a.jpg.
        parts["file\"; filename=\"" + file.name + "\""] = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        parts["alias"] = text(alias)
        parts["mid"] = text(mid)
        parts["source"] = text(source)
        return service.upFileSingle(parts)
    }

    /**
     * Uploads a picture compressed to quality 30, under the original file's name, source "android".
     */
    fun upFileSingle(mid: String?, alias: String?, file: File): Flowable<HttpEntity<Image>> {
        val parts = HashMap<String, RequestBody>()
        // The original file supplies only its path and name. The bytes sent come from the
        // compressed result, which is wrapped in a new File.
        val target = PictureUtil.compressImage(file.absolutePath, 30)
        parts["file\"; filename=\"" + file.name + "\""] = File(target).asRequestBody("application/octet-stream".toMediaTypeOrNull())
        parts["alias"] = text(alias)
        parts["mid"] = text(mid)
        parts["source"] = text("android")
        return service.upFileSingle(parts)
    }

    //---------------------------------------------------------------- 商品

    fun getTobaccoGoodsList(shopQRCode: String?, barCode: String?, name: String?, priceSort: String?, stockSort: String?,
                            pageNumber: String?, pageSize: String?): Flowable<HttpEntity<HttpEntity<ListDate<TobaccoGoods, TobaccoGoods>>>> =
        service.getTobaccoGoodsList(shopQRCode, barCode, name, priceSort, stockSort, pageNumber, pageSize)

    /**
     * Same query parameters as getTobaccoGoodsList, but a different service method and NormalGoods
     * pages.
     */
    fun getNormalGoodsList(shopQRCode: String?, barCode: String?, name: String?, priceSort: String?, stockSort: String?,
                           pageNumber: String?, pageSize: String?): Flowable<HttpEntity<HttpEntity<ListDate<NormalGoods, NormalGoods>>>> =
        service.getNormalGoodsList(shopQRCode, barCode, name, priceSort, stockSort, pageNumber, pageSize)

    fun getPosGoodsInfo(barCode: String?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<GoodsInfo>>> =
        service.getPosGoodsInfo(barCode, shopQRCode)

    fun shopGoodsCreate(goods: CreatePosGoods?): Flowable<HttpEntity<HttpEntity<Any>>> =
        service.shopGoodsCreate(json(gson.toJson(goods)))

    /**
     * Like shopGoodsCreate, this serialises a CreatePosGoods bean whole, so the one bean class
     * defines the fields of both requests.
     */
    fun modifyShopGoodsInfo(goods: CreatePosGoods?): Flowable<HttpEntity<HttpEntity<Any>>> =
        service.modifyShopGoodsInfo(json(gson.toJson(goods)))

    /**
     * Prices are Strings, so they go as JSON strings, e.g. "boxPrice":"250.00", not as numbers.
     */
    fun shopGoodsTobaccoCreate(barCode: String?, boxPrice: String?, packPrice: String?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<Any>>> =
        service.shopGoodsTobaccoCreate(body("barCode" to barCode, "boxPrice" to boxPrice, "packPrice" to packPrice, "shopQRCode" to shopQRCode))

    /**
     * The ModifyPosGoodsStock bean is serialised whole by its field names; a null bean sends the
     * text null.
     */
    fun modifyPosGoodsStock(stock: ModifyPosGoodsStock?): Flowable<HttpEntity<HttpEntity<Any>>> =
        service.modifyPosGoodsStock(json(gson.toJson(stock)))

    //---------------------------------------------------------------- 收款、账单、报表

    fun scancodePay(amount: String?, remark: String?, authCode: String?, shopQRCode: String?, employeeMemberId: String?): Flowable<HttpEntity<HttpEntity<PayOrder>>> =
        service.scancodePay(body("amount" to amount, "remark" to remark, "authCode" to authCode,
            "shopQRCode" to shopQRCode, "employeeMemberId" to employeeMemberId))

    /**
     * Looks the payment up by outTradeNo, while orderDetail below takes tradeNo.
     */
    fun payQuery(outTradeNo: String?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<PayOrder>>> =
        service.payQuery(body("outTradeNo" to outTradeNo, "shopQRCode" to shopQRCode))

    fun orderDetail(tradeNo: String?): Flowable<HttpEntity<HttpEntity<BillDetail>>> =
        service.orderDetail(body("tradeNo" to tradeNo))

    /**
     * Two-key JSON body; a null remark drops the remark key rather than sending an empty one.
     */
    fun changerRemark(remark: String?, tradeNo: String?): Flowable<HttpEntity<HttpEntity<String>>> =
        service.changerRemark(body("remark" to remark, "tradeNo" to tradeNo))

    fun getStoreMemberOrderDetail(outTradeNo: String?): Flowable<HttpEntity<HttpEntity<List<StoreMemberOrderDetail>>>> =
        service.getStoreMemberOrderDetail(outTradeNo)

    fun screening(type: String?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<List<Screening>>>> =
        service.screening(body("type" to type, "shopQRCode" to shopQRCode))

    /**
     * Same as screening without shopQRCode, through the chain-side service method.
     */
    fun screeningChain(type: String?): Flowable<HttpEntity<HttpEntity<List<Screening>>>> =
        service.screeningChain(body("type" to type))

    /** The chosen filters go as they are, beside the shop. */
    fun reportSearch(map: Map<String, String?>?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, PayWayData>>>> {
        // Copying into a new HashMap<String, Any?> leaves the caller's map untouched, and a null
        // map becomes an empty one.
        val m = HashMap<String, Any?>(map ?: emptyMap())
        // Put after the copy, so it replaces any shopQRCode among the filters. For example,
        // filters {"shopQRCode":"A","type":"1"} with shopQRCode "B" send "B". With a null
        // shopQRCode the value becomes null and Gson omits it, so no shop code is sent.
        m["shopQRCode"] = shopQRCode
        return service.reportSearch(body(m))
    }

    /**
     * Same copy with no shop code added; a null map sends {}.
     */
    fun reportSearchChain(map: Map<String, String?>?): Flowable<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, ShopInfo>>>> =
        service.reportSearchChain(body(HashMap<String, Any?>(map ?: emptyMap())))

    fun tradeSearch(pageSize: Int, pageNumber: Int, map: Map<String, String?>?, shopQRCode: String?): Flowable<HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>> {
        val m = HashMap<String, Any?>(map ?: emptyMap())
        // pageSize and pageNumber are put as Ints, so they are written as JSON numbers. Being put
        // after the copy, they replace filter keys of the same names: filters {"pageSize":"50"}
        // with pageSize 20 send "pageSize":20.
        m["pageSize"] = pageSize
        m["pageNumber"] = pageNumber
        m["shopQRCode"] = shopQRCode
        return service.tradeSearch(body(m))
    }

    /**
     * Same as tradeSearch without the shop code; pageSize and pageNumber still override any filter
     * keys of those names.
     */
    fun tradeSearchChain(pageSize: Int, pageNumber: Int, map: Map<String, String?>?): Flowable<HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>> {
        val m = HashMap<String, Any?>(map ?: emptyMap())
        m["pageSize"] = pageSize
        m["pageNumber"] = pageNumber
        return service.tradeSearchChain(body(m))
    }

    /**
     * Filters are copied unchanged, with no paging or shop fields added.
     */
    fun tradeDayChain(map: Map<String, String?>?): Flowable<HttpEntity<HttpEntity<List<KeyValue>>>> =
        service.tradeDayChain(body(HashMap<String, Any?>(map ?: emptyMap())))

    //---------------------------------------------------------------- 核心店预订单

    fun getCoreStore(masterMId: String?): Flowable<HttpEntity<HttpEntity<List<CoreStore>>>> = service.getCoreStore(masterMId)

    /**
     * Sent as a one-key JSON body rather than as a plain argument, unlike getCoreStore.
     */
    fun getCoreStorePreOrder(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<OrderDetail>>> =
        service.getCoreStorePreOrder(body("shopQRCode" to shopQRCode))

    /** Named as OrderDetail reads an order back. */
    fun createCoreStorePreOrder(masterMId: String?, shopName: String?, shopQRCode: String?, totalAmt: String?,
                                actualAmt: String?, orderDetail: List<OrderDetailDetail>?): Flowable<HttpEntity<Any>> =
        service.createCoreStorePreOrder(body("masterMId" to masterMId, "shopName" to shopName, "shopQRCode" to shopQRCode,
            "totalAmt" to totalAmt, "actualAmt" to actualAmt, "orderDetail" to orderDetail))

    /**
     * Unlike createCoreStorePreOrder, the order is named by id and carries status, and there is no
     * masterMId or shopName. orderDetail is written as an array of OrderDetailDetail objects.
     */
    fun modifyCoreStorePreOrder(id: String?, shopQRCode: String?, totalAmt: String?, actualAmt: String?, status: String?,
                                orderDetail: List<OrderDetailDetail>?): Flowable<HttpEntity<Any>> =
        service.modifyCoreStorePreOrder(body("id" to id, "shopQRCode" to shopQRCode, "totalAmt" to totalAmt,
            "actualAmt" to actualAmt, "status" to status, "orderDetail" to orderDetail))

    /**
     * Sends {"id":…} as the body; coreStorePreOrderUnlock sends the same body to its own service
     * method.
     */
    fun deleteCoreStorePreOrder(id: String?): Flowable<HttpEntity<Any>> = service.deleteCoreStorePreOrder(body("id" to id))

    fun coreStorePreOrderUnlock(id: String?): Flowable<HttpEntity<Any>> = service.coreStorePreOrderUnlock(body("id" to id))

    //---------------------------------------------------------------- 新商盟订单

    fun getXsmOrder(shopQRCode: String?): Flowable<HttpEntity<HttpEntity<XsmOrder>>> = service.getXsmOrder(shopQRCode)

    /**
     * Both values go to the service as plain arguments, with no JSON body.
     */
    fun getXsmLogistice(shopQRCode: String?, orderCode: String?): Flowable<HttpEntity<HttpEntity<XsmLogistics>>> =
        service.getXsmLogistice(shopQRCode, orderCode)
}

/*
 * Declares, as a Retrofit interface, the HTTP endpoints the merchant app calls. Each method
 * returns an RxJava 2 Flowable, so a request is sent only when the Flowable is subscribed, and
 * each new subscription sends it again. Paths are relative to the base URL the Retrofit instance
 * is built with, except getXSMAuth, whose @Url argument supplies the address. Arguments reach the
 * server in one of four ways: @Query strings on GET, a prebuilt okhttp RequestBody posted as-is,
 * form fields for the three form-encoded login calls, or multipart parts for the two uploads. Most
 * responses are typed as an HttpEntity wrapping another HttpEntity around the bean, so callers
 * unwrap two envelopes; some declare a single HttpEntity, and getXSMAuth uses XsmHttpEntity.
 */
package cn.com.seltanix.merchant.net;

import cn.com.seltanix.merchant.bean.Advertising;
import cn.com.seltanix.merchant.bean.Agreement;
import cn.com.seltanix.merchant.bean.Area;
import cn.com.seltanix.merchant.bean.Auths;
import cn.com.seltanix.merchant.bean.Bank;
import cn.com.seltanix.merchant.bean.BankDetail;
import cn.com.seltanix.merchant.bean.BillDetail;
import cn.com.seltanix.merchant.bean.BindCardInfo;
import cn.com.seltanix.merchant.bean.CheckShopinfo;
import cn.com.seltanix.merchant.bean.Consumer;
import cn.com.seltanix.merchant.bean.CoreStore;
import cn.com.seltanix.merchant.bean.CoreStoreLevel;
import cn.com.seltanix.merchant.bean.CustComp;
import cn.com.seltanix.merchant.bean.DayBillTotal;
import cn.com.seltanix.merchant.bean.DayBills;
import cn.com.seltanix.merchant.bean.Employee;
import cn.com.seltanix.merchant.bean.GoodsInfo;
import cn.com.seltanix.merchant.bean.HomeView;
import cn.com.seltanix.merchant.bean.KeyQuery;
import cn.com.seltanix.merchant.bean.KeyValue;
import cn.com.seltanix.merchant.bean.LeavingMessage;
import cn.com.seltanix.merchant.bean.MerchantLeavingMessageSession;
import cn.com.seltanix.merchant.bean.NormalGoods;
import cn.com.seltanix.merchant.bean.OrderDetail;
import cn.com.seltanix.merchant.bean.PayOrder;
import cn.com.seltanix.merchant.bean.PayQRCode;
import cn.com.seltanix.merchant.bean.PayWayData;
import cn.com.seltanix.merchant.bean.Points;
import cn.com.seltanix.merchant.bean.ShopDetail;
import cn.com.seltanix.merchant.bean.ShopInfo;
import cn.com.seltanix.merchant.bean.ShopInfoBatchQueryReturn;
import cn.com.seltanix.merchant.bean.ShopInfoDetail;
import cn.com.seltanix.merchant.bean.StatementDate;
import cn.com.seltanix.merchant.bean.StoreConsumerGood;
import cn.com.seltanix.merchant.bean.StoreConsumerOrderInfo;
import cn.com.seltanix.merchant.bean.StoreConsumerOuterReport;
import cn.com.seltanix.merchant.bean.StoreConsumerOuterSummary;
import cn.com.seltanix.merchant.bean.StoreMember;
import cn.com.seltanix.merchant.bean.StoreMemberList;
import cn.com.seltanix.merchant.bean.StoreMemberOrder;
import cn.com.seltanix.merchant.bean.StoreMemberOrderDetail;
import cn.com.seltanix.merchant.bean.StoreMemberOrderTobaccoInfo;
import cn.com.seltanix.merchant.bean.StoreMemberPay;
import cn.com.seltanix.merchant.bean.StoreMemberSummary;
import cn.com.seltanix.merchant.bean.StorePageImg;
import cn.com.seltanix.merchant.bean.TobaccoGoods;
import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession;
import cn.com.seltanix.merchant.bean.Transrecord;
import cn.com.seltanix.merchant.bean.Version;
import cn.com.seltanix.merchant.bean.XsmHttpEntity;
import cn.com.seltanix.merchant.bean.XsmLogistics;
import cn.com.seltanix.merchant.bean.XsmOrder;
import cn.com.seltanix.merchant.bean.message.MessageDetails;
import cn.com.seltanix.merchant.bean.message.MessageList;

import com.seltanix.common.bean.AdminAuthUser;
import com.seltanix.common.bean.Image;
import com.seltanix.common.bean.ListDate;
import com.seltanix.common.bean.Screening;
import com.seltanix.common.bean.Shop;
import com.seltanix.common.bean.User;
import com.seltanix.common.bean.UserDetail;
import com.seltanix.common.dao.CollectGoods;
import com.galnotia.cn.utill.bean.HttpEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime, so each method's annotations are its whole
 * behaviour: changing a path, verb, parameter name or generic return type changes the request sent
 * or how the reply is parsed. The methods share no state in this interface, so nothing here orders
 * one call before another.
 */
public interface ApiService {
    /**
     * 以下市客相关
     **/
    @FormUrlEncoded
    @Headers("login:{password}")
    @POST("store/custId/toLogin")
    Flowable<HttpEntity<HttpEntity<User>>> xsmLogin(@Field("username") String username, @Field("password") String password, @Field("terminal") String type);

    @GET("store/custId/comp/query/id")
    Flowable<HttpEntity<HttpEntity<CustComp>>> getCustCompById(@Query("compId") String compId);

    /**
     * Retrofit URL-encodes the account value, so characters such as '@' or '+' reach the server
     * unchanged instead of being read as separators.
     */
    @GET("store/app/getRegister")
    Flowable<HttpEntity<HttpEntity<KeyValue>>> getRegister(@Query("account") String account);

    /**
     * getActivityQRCode, getAdminCode, getAuthCode and getPayQRCode share one shape: a memberId
     * goes in and a list of PayQRCode comes back. They differ only in path, so one response
     * handler can serve all four.
     */
    @GET("store/app/shop/activityQRCode")
    Flowable<HttpEntity<HttpEntity<List<PayQRCode>>>> getActivityQRCode(@Query("memberId") String memberId);

    @GET("store/app/admin/code")
    Flowable<HttpEntity<HttpEntity<List<PayQRCode>>>> getAdminCode(@Query("memberId") String memberId);

    @GET("store/app/admin/authCode")
    Flowable<HttpEntity<HttpEntity<List<PayQRCode>>>> getAuthCode(@Query("memberId") String memberId);

    /**
     * The inner payload is a bare String rather than a bean, so after both envelopes are unwrapped
     * the caller reads the value directly.
     */
    @GET("store/app/getSign")
    Flowable<HttpEntity<HttpEntity<String>>> getTobaccoBorrowedSign(@Query("memberId") String memberId);

    /**
     * Looks up a single bank by bankId and returns a BankDetail, whereas getBankList and
     * getSubBankList return lists of Bank.
     */
    @GET("store/app/common/bankInfo")
    Flowable<HttpEntity<HttpEntity<BankDetail>>> bankInfoBank(@Query("bankId") String bankId);

    @FormUrlEncoded
    @Headers("login:{password}")
    @POST("store/app/toLogin")
    Flowable<HttpEntity<HttpEntity<User>>> login(@Field("username") String username, @Field("password") String password);

    /**
     * 城市服务中心协议获取接口
     *
     * @param shopQRCode
     * @param type
     * @param userCode
     * @return
     */
    @GET("app-control/agreement/query")
    Flowable<HttpEntity<HttpEntity<List<Agreement>>>> queryAgreement(@Query("shopQRCode") String shopQRCode, @Query("type") String type, @Query("userCode") String userCode);

    /**
     * 城市服务中心协议签署接口
     *
     * @param requestBody
     * @return
     */
    @POST("app-control/agreement/agree")
    Flowable<HttpEntity<HttpEntity<Object>>> agreeAgreement(@Body RequestBody requestBody);

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the encoding and media type and Retrofit
     * sends the bytes unchanged. A null body is not sent as empty; the call fails and the
     * subscriber receives an IllegalArgumentException.
     */
    @POST("store/app/common/keyQuery")
    Flowable<HttpEntity<HttpEntity<List<KeyQuery>>>> getKeyQuery(@Body RequestBody requestBody);

    /**
     * Has no parameters and declares a single HttpEntity<Object>, so the reply is one envelope
     * with an untyped payload, unlike the double envelope most calls here use.
     */
    @GET("store/app/logout")
    Flowable<HttpEntity<Object>> logout();

    //注册

    @GET("store/app/toLogin")
    Flowable<HttpEntity<HttpEntity<KeyValue>>> getToken();

    //向服务端验证手机号的唯一性接口
    @GET("store/app/common/validate/cell")
    Flowable<HttpEntity<HttpEntity<String>>> validateCell(@Query("cell") String cell);

    /**
     * Pairs with validateCell: both return a String payload, but this one sends memberId instead
     * of cell.
     */
    @GET("store/app/common/validate/mid")
    Flowable<HttpEntity<HttpEntity<String>>> validateMid(@Query("memberId") String memberId);

    /**
     * A null code drops the parameter entirely, so the server receives a URL with no code at all,
     * which is a different request from one with code=''.
     */
    @GET("store/app/common/area")
    Flowable<HttpEntity<HttpEntity<List<Area>>>> getArea(@Query("code") String code);

    /**
     * Registration posts a RequestBody rather than form fields, unlike the login calls, and
     * returns a String inside both envelopes.
     */
    @POST("store/app/user/signIn")
    Flowable<HttpEntity<HttpEntity<String>>> regist(@Body RequestBody requestBody);

    /**
     * Each map entry becomes one multipart part, named in its Content-Disposition by the map key,
     * with the content type taken from that RequestBody. If any key or value is null, Retrofit
     * fails the call. The result is a single HttpEntity around Image.
     */
    @Multipart
    @POST("file-manage/file/single")
    Flowable<HttpEntity<Image>> upFileSingle(@PartMap Map<String, RequestBody> map);

    /**
     * Takes the same multipart map as upFileSingle but posts to another path. Both return
     * HttpEntity<Image>, so a caller can switch between them without changing how it reads the
     * reply.
     */
    @Multipart
    @POST("file/singleWithThumb")
    Flowable<HttpEntity<Image>> singleWithThumb(@PartMap Map<String, RequestBody> map);

    /**
     * forgetPass and changePass both post a RequestBody and get back a single envelope with an
     * untyped payload; only the path separates them.
     */
    @POST("store/app/user/forget")
    Flowable<HttpEntity<Object>> forgetPass(@Body RequestBody requestBody);

    @GET("store/app/common/bank")
    Flowable<HttpEntity<HttpEntity<List<Bank>>>> getBankList();

    /**
     * Filters banks by both cityId and bankId. If either argument is null, Retrofit drops that
     * parameter and sends only the other one.
     */
    @GET("store/app/common/subBank")
    Flowable<HttpEntity<HttpEntity<List<Bank>>>> getSubBankList(@Query("cityId") String cityId, @Query("bankId") String bankId);

    @POST("store/app/user/modify")
    Flowable<HttpEntity<Object>> changePass(@Body RequestBody requestBody);

    /**
     * createShop posts to store/app/shop/create and createShopInfo to store/app/shopInfo/create.
     * Both return a String payload, so pick between them by path, not by response type.
     */
    @POST("store/app/shop/create")
    Flowable<HttpEntity<HttpEntity<String>>> createShop(@Body RequestBody requestBody);

    /**
     * Both this and getShopDetail take a shopQRCode and return ShopDetail, but they read different
     * paths (shopInfo/detail and shop/detail).
     */
    @GET("store/app/shopInfo/detail")
    Flowable<HttpEntity<HttpEntity<ShopDetail>>> getShopInfoDetail(@Query("shopQRCode") String shopQRCode);

    /**
     * getShopInfoList and shopList both map a memberId to a List<Shop> from different paths.
     */
    @GET("store/app/shopInfo/list")
    Flowable<HttpEntity<HttpEntity<List<Shop>>>> getShopInfoList(@Query("memberId") String memberId);

    /**
     * Uses the same shopQRCode key as getShopInfoDetail but returns the ShopInfoDetail bean
     * instead of ShopDetail.
     */
    @GET("store/app/shopInfo/more")
    Flowable<HttpEntity<HttpEntity<ShopInfoDetail>>> getShopInfoMore(@Query("shopQRCode") String shopQRCode);
    //------------------------------------------------------------------------------------------------------------

    @GET("stock-collection/collectGoods/query/all")
    Flowable<HttpEntity<HttpEntity<List<CollectGoods>>>> queryCollectGoods();

    /**
     * All three values go in the query string. A null version is omitted rather than sent as the
     * text 'null', so the server sees only memberId and appCode.
     */
    @GET("app-control/version/getVersion")
    Flowable<HttpEntity<HttpEntity<Version>>> getVersion(@Query("memberId") String memberId,
                                                         @Query("appCode") String appCode,
                                                         @Query("version") String version);

    /**
     * The merchant session list is keyed by shopQRCode under the store service. The manager list
     * below is keyed by managerUserCode under message-push, and each returns its own session bean.
     */
    @GET("store/merchant/leaving/message/session/query/list")
    Flowable<HttpEntity<HttpEntity<MerchantLeavingMessageSession>>> getMerchantLeavingMessageSession(@Query("shopQRCode") String shopQRCode);

    @GET("message-push/manager/leaving/message/session/query/list")
    Flowable<HttpEntity<HttpEntity<TobaccoLeavingMessageSession>>> getManagerLeavingMessageSession(@Query("managerUserCode") String managerUserCode);

    /**
     * pageNumber is a primitive int, so it is always sent (for example pageNumber=1), while
     * pageSize is a String that is omitted when null. The page is a ListDate with LeavingMessage
     * in both type slots.
     */
    @GET("store/merchant/leavingMessage/query/page")
    Flowable<HttpEntity<HttpEntity<ListDate<LeavingMessage, LeavingMessage>>>> queryLeavingMessage(@Query("sessionCode") String sessionCode,
                                                                                                   @Query("shopQRCode") String shopQRCode,
                                                                                                   @Query("pageNumber") int pageNumber,
                                                                                                   @Query("pageSize") String pageSize);

    /**
     * Like queryLeavingMessage, with pageNumber as an int that is always sent, but it takes no
     * shopQRCode and uses the message-push service path.
     */
    @GET("message-push/manager/leavingMessage/query/page")
    Flowable<HttpEntity<HttpEntity<ListDate<LeavingMessage, LeavingMessage>>>> managerQueryLeavingMessage(@Query("sessionCode") String sessionCode,
                                                                                                          @Query("pageNumber") int pageNumber,
                                                                                                          @Query("pageSize") String pageSize);

    /**
     * The merchant and manager message-creation calls both post a RequestBody and return an
     * untyped inner payload; only the service prefix differs.
     */
    @POST("store/merchant/leavingMessage/add/one")
    Flowable<HttpEntity<HttpEntity<Object>>> createLeavingMessage(@Body RequestBody requestBody);

    @POST("message-push/manager/leavingMessage/add/one")
    Flowable<HttpEntity<HttpEntity<Object>>> managerCreateLeavingMessage(@Body RequestBody requestBody);

    /**
     * The return type is the raw HttpEntity with no type argument, so the payload type is not
     * fixed at compile time and a caller must cast whatever it reads.
     */
    @POST("store/api/message/push")
    Flowable<HttpEntity> pushMessage(@Body RequestBody requestBody);

    /**
     * The third type argument of StatementDate is PayWayData here and ShopInfo in
     * reportSearchChain, so code that reads that slot must match the variant it called.
     */
    @POST("order-statistics/report/search")
    Flowable<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, PayWayData>>>> reportSearch(@Body RequestBody requestBody);

    @POST("order-statistics/report/chain/search")
    Flowable<HttpEntity<HttpEntity<StatementDate<KeyValue, KeyValue, ShopInfo>>>> reportSearchChain(@Body RequestBody requestBody);

    /**
     * tradeSearch and tradeSearchChain both return ListDate<DayBills, DayBillTotal>, so one parser
     * handles single-shop and chain results.
     */
    @POST("order-statistics/trade/search")
    Flowable<HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>> tradeSearch(@Body RequestBody requestBody);

    @POST("order-statistics/trade/chain/search")
    Flowable<HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>> tradeSearchChain(@Body RequestBody requestBody);

    /**
     * tradeDay and tradeDayChain both return a List<KeyValue>; as with the other report calls, the
     * chain variant differs only by the /chain/ path segment.
     */
    @POST("order-statistics/trade/day")
    Flowable<HttpEntity<HttpEntity<List<KeyValue>>>> tradeDay(@Body RequestBody requestBody);

    @POST("order-statistics/trade/chain/day")
    Flowable<HttpEntity<HttpEntity<List<KeyValue>>>> tradeDayChain(@Body RequestBody requestBody);

    @POST("order-statistics/order/remark")
    Flowable<HttpEntity<HttpEntity<String>>> changerRemark(@Body RequestBody requestBody);

    /**
     * payQuery and scancodePay both return PayOrder inside two envelopes, so one response handler
     * serves both.
     */
    @POST("order-channel/pay/query")
    Flowable<HttpEntity<HttpEntity<PayOrder>>> payQuery(@Body RequestBody requestBody);

    @POST("order-channel/scancode/pay")
    Flowable<HttpEntity<HttpEntity<PayOrder>>> scancodePay(@Body RequestBody requestBody);

    /**
     * Posts to trade/detail and returns BillDetail; the OrderDetail bean instead comes from
     * getCoreStorePreOrder.
     */
    @POST("order-statistics/trade/detail")
    Flowable<HttpEntity<HttpEntity<BillDetail>>> orderDetail(@Body RequestBody requestBody);

    /**
     * The message list uses MessageList in both ListDate slots. messageDetail below uses
     * MessageDetails with Object as the second slot, so its second slot is untyped.
     */
    @POST("message/messages")
    Flowable<HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>> messages(@Body RequestBody requestBody);

    @POST("message/searchSource")
    Flowable<HttpEntity<HttpEntity<ListDate<MessageDetails, Object>>>> messageDetail(@Body RequestBody requestBody);

    /**
     * Posts a RequestBody to message/terminal/bind and returns an untyped inner payload.
     */
    @POST("message/terminal/bind")
    Flowable<HttpEntity<HttpEntity<Object>>> registJPush(@Body RequestBody requestBody);

    /**
     * deleteMessage and deleteSource follow the messages/searchSource split: each posts a
     * RequestBody and returns a String payload.
     */
    @POST("message/deleteMessage")
    Flowable<HttpEntity<HttpEntity<String>>> deleteMessage(@Body RequestBody requestBody);

    @POST("message/deleteSource")
    Flowable<HttpEntity<HttpEntity<String>>> deleteSource(@Body RequestBody requestBody);

    @POST("message/save/loggerSave")
    Flowable<HttpEntity<HttpEntity<Object>>> saveLogger(@Body RequestBody requestBody);

    @GET("store/app/shop/list")
    Flowable<HttpEntity<HttpEntity<List<Shop>>>> shopList(@Query("memberId") String memberId);

    /**
     * This query parameter is named qrcodeCenterCode, not shopQRCode as in the other shop lookups,
     * and the result is ShopInfo.
     */
    @GET("store/app/shop/tobaccoInfo")
    Flowable<HttpEntity<HttpEntity<ShopInfo>>> checkShopInfo(@Query("qrcodeCenterCode") String qrcodeCenterCode);

    /**
     * Posts a RequestBody and returns a CheckShopinfo bean, a different type from checkShopInfo's
     * ShopInfo despite the similar name.
     */
    @POST("domain-traffic/shopinfo/query/check/exist")
    Flowable<HttpEntity<HttpEntity<CheckShopinfo>>> checkShopinfoAss(@Body RequestBody requestBody);

    /**
     * viewList and getAppView take the same memberId and shopQRCode and return List<HomeView>,
     * reading the view/query and view/mine/query paths. getHomeView reads the same bean by
     * userCode.
     */
    @GET("app-control/app/view/query")
    Flowable<HttpEntity<HttpEntity<List<HomeView>>>> viewList(@Query("memberId") String memberId, @Query("shopQRCode") String shopQRCode);

    @GET("app-control/app/view/mine/query")
    Flowable<HttpEntity<HttpEntity<List<HomeView>>>> getAppView(@Query("memberId") String memberId, @Query("shopQRCode") String shopQRCode);

    /**
     * Returns a single envelope with an untyped payload.
     */
    @POST("store/record/add")
    Flowable<HttpEntity<Object>> recordAppView(@Body RequestBody requestBody);

    @GET("store/app/shop/payQRCode")
    Flowable<HttpEntity<HttpEntity<List<PayQRCode>>>> getPayQRCode(@Query("memberId") String memberId);

    /**
     * getAuths lists Auths for a shop, while authEmp, authOther and cancelAuth post RequestBody
     * changes and return single untyped envelopes.
     */
    @GET("store/app/admin/auths")
    Flowable<HttpEntity<HttpEntity<List<Auths>>>> getAuths(@Query("shopQRCode") String shopQRCode);

    @POST("store/app/admin/authEmp")
    Flowable<HttpEntity<Object>> authEmp(@Body RequestBody requestBody);

    @POST("store/app/admin/authOther")
    Flowable<HttpEntity<Object>> authOther(@Body RequestBody requestBody);

    /**
     * getEmployee and getNotAuth both return List<Employee> for a shopQRCode from different paths,
     * so the same list display can show either result.
     */
    @GET("store/app/shop/employee")
    Flowable<HttpEntity<HttpEntity<List<Employee>>>> getEmployee(@Query("shopQRCode") String shopQRCode);

    @POST("store/app/shop/addEmp")
    Flowable<HttpEntity<Object>> addEmp(@Body RequestBody requestBody);

    @GET("store/app/admin/notAuth")
    Flowable<HttpEntity<HttpEntity<List<Employee>>>> getNotAuth(@Query("shopQRCode") String shopQRCode);

    /**
     * fireEmp and addEmp are the write side of getEmployee; both post a RequestBody and return one
     * untyped envelope.
     */
    @POST("store/app/shop/fire")
    Flowable<HttpEntity<Object>> fireEmp(@Body RequestBody requestBody);

    @POST("store/app/admin/cancelAuth")
    Flowable<HttpEntity<Object>> cancelAuth(@Body RequestBody requestBody);

    @POST("store/app/shopInfo/create")
    Flowable<HttpEntity<HttpEntity<String>>> createShopInfo(@Body RequestBody requestBody);

    @POST("store/app/shopInfo/modify")
    Flowable<HttpEntity<HttpEntity<String>>> modifyShopInfo(@Body RequestBody requestBody);

    /**
     * Reads the shop's BindCardInfo by shopQRCode. updateShopInfoBank posts changes back and
     * returns only an untyped single envelope.
     */
    @GET("store/app/shopInfo/bank")
    Flowable<HttpEntity<HttpEntity<BindCardInfo>>> shopInfoBank(@Query("shopQRCode") String shopQRCode);

    @POST("store/app/shopInfo/bank/update")
    Flowable<HttpEntity<Object>> updateShopInfoBank(@Body RequestBody requestBody);

    /**
     * Sends a RequestBody and returns one ShopInfoBatchQueryReturn, not a list, inside both
     * envelopes.
     */
    @POST("store/app/shopInfo/shopInfoBatchQuery")
    Flowable<HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>> shopInfoBatchQuery(@Body RequestBody requestBody);

    @POST("store/app/shopInfo/bind")
    Flowable<HttpEntity<Object>> shopInfoBind(@Body RequestBody requestBody);

    /**
     * Every parameter is a String, page values included, so any null one is dropped from the URL.
     * For example, null barCode and name with pageNumber "1" and pageSize "20" send only
     * shopQRCode, the two sort values and the page pair, provided those are non-null.
     */
    @GET("goods/app/shopgoods/query/page/tobacco")
    Flowable<HttpEntity<HttpEntity<ListDate<TobaccoGoods, TobaccoGoods>>>> getTobaccoGoodsList(@Query("shopQRCode") String shopQRCode,
                                                                                               @Query("barCode") String barCode,
                                                                                               @Query("name") String name,
                                                                                               @Query("priceSort") String priceSort,
                                                                                               @Query("stockSort") String stockSort,
                                                                                               @Query("pageNumber") String pageNumber,
                                                                                               @Query("pageSize") String pageSize);

    /**
     * Has the same parameters and null handling as getTobaccoGoodsList but reads the normal path
     * and pages NormalGoods.
     */
    @GET("goods/app/shopgoods/query/page/normal")
    Flowable<HttpEntity<HttpEntity<ListDate<NormalGoods, NormalGoods>>>> getNormalGoodsList(@Query("shopQRCode") String shopQRCode,
                                                                                            @Query("barCode") String barCode,
                                                                                            @Query("name") String name,
                                                                                            @Query("priceSort") String priceSort,
                                                                                            @Query("stockSort") String stockSort,
                                                                                            @Query("pageNumber") String pageNumber,
                                                                                            @Query("pageSize") String pageSize);

    /**
     * getAdvertisingByMemberId filters by memberId; getAdvertising takes no argument and reads the
     * splash path. Both return List<Advertising>.
     */
    @GET("advertising/app/query/bymid")
    Flowable<HttpEntity<HttpEntity<List<Advertising>>>> getAdvertisingByMemberId(@Query("memberId") String memberId);

    @GET("advertising/app/query/splash")
    Flowable<HttpEntity<HttpEntity<List<Advertising>>>> getAdvertising();

    /**
     * Posts a RequestBody and returns an untyped inner payload, so a successful reply carries no
     * updated goods record.
     */
    @POST("goods/app/shopgoods/modify/info")
    Flowable<HttpEntity<HttpEntity<Object>>> modifyShopGoodsInfo(@Body RequestBody requestBody);

    /**
     * 门店POS端接口
     **/
    @GET("goods/device/shopgoods/query/info")
    Flowable<HttpEntity<HttpEntity<GoodsInfo>>> getPosGoodsInfo(@Query("barCode") String barCode, @Query("shopQRCode") String shopQRCode);

    /**
     * Returns the same ShopDetail bean as getShopInfoDetail, but from store/app/shop/detail.
     */
    @GET("store/app/shop/detail")
    Flowable<HttpEntity<HttpEntity<ShopDetail>>> getShopDetail(@Query("shopQRCode") String shopQRCode);

    @GET("admin-auth/web/toLogin?isAsyn=asyn")
    Flowable<HttpEntity<HttpEntity<KeyValue>>> getAdminAuthToken();

    /**
     * Overloads the no-argument getAdminAuthToken but targets admin-auth/user/modify/key and takes
     * isAsyn as an argument instead of fixing it in the URL. Java picks the overload by its
     * arguments.
     */
    @GET("admin-auth/user/modify/key")
    Flowable<HttpEntity<HttpEntity<KeyValue>>> getAdminAuthToken(@Query("isAsyn") String isAsyn, @Query("account") String account);

    /**
     * Form-encoded like the other login calls. isAsyn=asyn stays in the URL while username and
     * password go in the body, and the static header is the same literal text. The path matches
     * the GET of the no-argument getAdminAuthToken, and the inner payload is AdminAuthUser rather
     * than User.
     */
    @FormUrlEncoded
    @Headers("login:{password}")
    @POST("admin-auth/web/toLogin?isAsyn=asyn")
    Flowable<HttpEntity<HttpEntity<AdminAuthUser>>> loginAdminAuth(@Field("username") String username, @Field("password") String password);

    @POST("admin-auth/user/modify/login")
    Flowable<HttpEntity<Object>> changeAdminAuthPass(@Body RequestBody requestBody);

    @POST
    Flowable<XsmHttpEntity<Object>> getXSMAuth(@Url String url, @Body RequestBody requestBody);

    /**
     * requestFor is the only input, and the result is a UserDetail from the admin-auth service.
     */
    @GET("admin-auth/userCompRel/query/self")
    Flowable<HttpEntity<HttpEntity<UserDetail>>> getUserDetail(@Query("requestFor") String requestFor);

    /**
     * Reads with GET the same path that xsmLogin posts its form to.
     */
    @GET("store/custId/toLogin")
    Flowable<HttpEntity<HttpEntity<KeyValue>>> getCustIdToken();

    @GET("store/app/qrcode/order")
    Flowable<HttpEntity<HttpEntity<XsmOrder>>> getXsmOrder(@Query("shopQRCode") String shopQRCode);

    /**
     * Takes an orderCode in addition to the shopQRCode that getXsmOrder uses, and returns
     * XsmLogistics.
     */
    @GET("store/app/qrcode/logistics")
    Flowable<HttpEntity<HttpEntity<XsmLogistics>>> getXsmLogistice(@Query("shopQRCode") String shopQRCode, @Query("orderCode") String orderCode);

    /**
     * screening and screeningChain both return List<Screening>; the chain call differs only in
     * path.
     */
    @POST("order-statistics/condition/screening")
    Flowable<HttpEntity<HttpEntity<List<Screening>>>> screening(@Body RequestBody requestBody);

    @POST("order-statistics/condition/chainScreening")
    Flowable<HttpEntity<HttpEntity<List<Screening>>>> screeningChain(@Body RequestBody requestBody);

    /**
     * The two goods-creation calls mirror the split between the tobacco and normal goods list
     * queries. Each posts a RequestBody and returns an untyped payload.
     */
    @POST("goods/app/shopgoods/normal/create/one")//添加货品（一般商品）
    Flowable<HttpEntity<HttpEntity<Object>>> shopGoodsCreate(@Body RequestBody requestBody);

    @POST("goods/app/shopgoods/tobacco/create/one")//添加货品（烟草商品）
    Flowable<HttpEntity<HttpEntity<Object>>> shopGoodsTobaccoCreate(@Body RequestBody requestBody);

    /**
     * Posts a RequestBody to the goods-stock service and returns an untyped inner payload.
     */
    @POST("goods/app/goods-stock/modify/stock/custom")
    Flowable<HttpEntity<HttpEntity<Object>>> modifyPosGoodsStock(@Body RequestBody requestBody);

    /**
     * The four write calls on coreStorePreOrder (create, delete, unlock, modify) each return a
     * single untyped envelope. Only getCoreStorePreOrder returns a typed OrderDetail.
     */
    @POST("order-channel/coreStorePreOrder/create")
    Flowable<HttpEntity<Object>> createCoreStorePreOrder(@Body RequestBody requestBody);

    @POST("order-channel/coreStorePreOrder/delete")
    Flowable<HttpEntity<Object>> deleteCoreStorePreOrder(@Body RequestBody requestBody);

    @POST("order-channel/coreStorePreOrder/unlock")
    Flowable<HttpEntity<Object>> coreStorePreOrderUnlock(@Body RequestBody requestBody);

    @POST("order-channel/coreStorePreOrder/modify")
    Flowable<HttpEntity<Object>> modifyCoreStorePreOrder(@Body RequestBody requestBody);

    /**
     * Takes its criteria in a posted RequestBody even though it only reads, and returns
     * OrderDetail inside two envelopes.
     */
    @POST("order-channel/coreStorePreOrder/query")
    Flowable<HttpEntity<HttpEntity<OrderDetail>>> getCoreStorePreOrder(@Body RequestBody requestBody);

    /**
     * Needs both shopQRCode and coreStoreCode; a null one is left out of the query string.
     */
    @GET("member/store/coreStore/query/level")
    Flowable<HttpEntity<HttpEntity<CoreStoreLevel>>> queryCoreStoreLevel(@Query("shopQRCode") String shopQRCode,
                                                                         @Query("coreStoreCode") String coreStoreCode);

    /**
     * The single filter is named masterMId, and the result is a List<CoreStore>.
     */
    @GET("member/store/coreStore/query/list")
    Flowable<HttpEntity<HttpEntity<List<CoreStore>>>> getCoreStore(@Query("masterMId") String masterMId);

    /**
     * Looks up by cell and returns a Consumer bean inside two envelopes, not a boolean.
     */
    @GET("member/app/member/consumer/query/byProperty")
    Flowable<HttpEntity<HttpEntity<Consumer>>> consumerExist(@Query("cell") String cell);

    /**
     * getStoreConsumerGoods lists goods by shopQRCode, while modify and delete post RequestBody
     * changes and return single untyped envelopes.
     */
    @GET("member/app/storeConsumerGoods/list")
    Flowable<HttpEntity<HttpEntity<List<StoreConsumerGood>>>> getStoreConsumerGoods(@Query("shopQRCode") String shopQRCode);

    @POST("member/app/storeConsumerGoods/modify")
    Flowable<HttpEntity<Object>> modifyStoreConsumerGoods(@Body RequestBody requestBody);

    @POST("member/app/storeConsumerGoods/delete")
    Flowable<HttpEntity<Object>> deleteStoreConsumerGoods(@Body RequestBody requestBody);

    /**
     * pageNumber and pageSize are Strings, so either may be omitted with null, unlike
     * queryLeavingMessage's int pageNumber.
     */
    @GET("member/app/store/storeMember/query/page")
    Flowable<HttpEntity<HttpEntity<ListDate<StoreMemberList, StoreMemberList>>>> getStoreMemberList(@Query("coreStoreCode") String coreStoreCode,
                                                                                                    @Query("pageNumber") String pageNumber,
                                                                                                    @Query("pageSize") String pageSize);

    /**
     * getStoreMember and getStoreMemberPayList both take coreStoreCode and consumerCode. One
     * returns a single StoreMember and the other a List<StoreMemberPay>.
     */
    @GET("member/app/store/storeMember/query/info")
    Flowable<HttpEntity<HttpEntity<StoreMember>>> getStoreMember(@Query("coreStoreCode") String coreStoreCode,
                                                                 @Query("consumerCode") String consumerCode);

    @GET("member/app/store/storeMember/query/payList")
    Flowable<HttpEntity<HttpEntity<List<StoreMemberPay>>>> getStoreMemberPayList(@Query("coreStoreCode") String coreStoreCode,
                                                                                 @Query("consumerCode") String consumerCode);

    /**
     * Posts a RequestBody and returns an untyped inner payload.
     */
    @POST("member/store/storeMember/add/motifyNoteName")
    Flowable<HttpEntity<HttpEntity<Object>>> motifyNoteName(@Body RequestBody requestBody);

    /**
     * getStorePageImg reads List<StorePageImg> by coreStoreCode; modiftStorePageImg posts changes
     * and returns a single untyped envelope.
     */
    @GET("member/store/storePageImg/list")
    Flowable<HttpEntity<HttpEntity<List<StorePageImg>>>> getStorePageImg(@Query("coreStoreCode") String coreStoreCode);

    @POST("member/store/storePageImg/modify")
    Flowable<HttpEntity<Object>> modiftStorePageImg(@Body RequestBody requestBody);

    /**
     * Returns the StoreMemberOrder list unpaged; getStoreMemberOrderPage returns the same bean
     * inside a ListDate.
     */
    @GET("member/app/store/storeMember/statistics/order")
    Flowable<HttpEntity<HttpEntity<List<StoreMemberOrder>>>> getStoreMemberOrder(@Query("coreStoreCode") String coreStoreCode);

    /**
     * Returns one StoreMemberSummary per coreStoreCode.
     */
    @GET("member/app/store/storeMember/statistics/summary")
    Flowable<HttpEntity<HttpEntity<StoreMemberSummary>>> getStoreMemberSummary(@Query("coreStoreCode") String coreStoreCode);

    /**
     * pageSize comes before pageNumber here, the reverse of every other paged call in this
     * interface, so positional arguments must follow this order. startTime and endTime are sent
     * exactly as the caller formats them.
     */
    @GET("member/app/store/storeMember/statistics/order/page")
    Flowable<HttpEntity<HttpEntity<ListDate<StoreMemberOrder, StoreMemberOrder>>>> getStoreMemberOrderPage(@Query("coreStoreCode") String coreStoreCode,
                                                                                                          @Query("startTime") String startTime,
                                                                                                          @Query("endTime") String endTime,
                                                                                                          @Query("pageSize") String pageSize,
                                                                                                          @Query("pageNumber") String pageNumber);

    /**
     * The input string goes as a query value with coreStoreCode and returns one
     * StoreMemberOrderTobaccoInfo.
     */
    @GET("member/store/storeMemberOrder/tobaccoInfo")
    Flowable<HttpEntity<HttpEntity<StoreMemberOrderTobaccoInfo>>> getStoreMemberOrderTobaccoInfo(@Query("coreStoreCode") String coreStoreCode,
                                                                                                 @Query("input") String input);

    /**
     * Keyed only by outTradeNo, and returns a list of StoreMemberOrderDetail.
     */
    @GET("member/store/storeMemberOrder/orderDetail")
    Flowable<HttpEntity<HttpEntity<List<StoreMemberOrderDetail>>>> getStoreMemberOrderDetail(@Query("outTradeNo") String outTradeNo);

    /**
     * Posts changes to order detail and returns a single untyped envelope.
     */
    @POST("member/store/storeMemberOrder/modifyOrderDetail")
    Flowable<HttpEntity<Object>> modifyOrderDetail(@Body RequestBody requestBody);

    /**
     * getStoreConsumerOuterReport and getStoreConsumerOuterSummary both take coreStoreCode; one
     * returns a single report bean and the other a list of summaries.
     */
    @GET("member/store/consumer/outer/newReport")
    Flowable<HttpEntity<HttpEntity<StoreConsumerOuterReport>>> getStoreConsumerOuterReport(@Query("coreStoreCode") String coreStoreCode);

    @GET("member/store/consumer/outer/summary")
    Flowable<HttpEntity<HttpEntity<List<StoreConsumerOuterSummary>>>> getStoreConsumerOuterSummary(@Query("coreStoreCode") String coreStoreCode);

    /**
     * A paged list of StoreConsumerOrderInfo whose String page values are omitted when null.
     */
    @GET("member/store/consumer/outer/order")
    Flowable<HttpEntity<HttpEntity<ListDate<StoreConsumerOrderInfo, StoreConsumerOrderInfo>>>> getStoreConsumerOrderInfo(@Query("coreStoreCode") String coreStoreCode,
                                                                                                                         @Query("pageNumber") String pageNumber,
                                                                                                                         @Query("pageSize") String pageSize);

    /**
     * Returns the HomeView list keyed by userCode instead of the memberId and shopQRCode pair used
     * by viewList.
     */
    @GET("app-control/app/view/managerQuery")
    Flowable<HttpEntity<HttpEntity<List<HomeView>>>> getHomeView(@Query("userCode") String userCode);

    /**
     * Returns one Transrecord per coreStoreCode from the points service.
     */
    @GET("member/marketing/points/outer/transrecord/query")
    Flowable<HttpEntity<HttpEntity<Transrecord>>> getTransrecord(@Query("coreStoreCode") String coreStoreCode);

    /**
     * getStorePointUsed, getStorePointOut, getShopBalancePoints and getShopUnUsePoints all map a
     * coreStoreCode to a Points bean. Only the last path segment (used, out, balance, unUse)
     * differs.
     */
    @GET("member/marketing/points/outer/shop/used")
    Flowable<HttpEntity<HttpEntity<Points>>> getStorePointUsed(@Query("coreStoreCode") String coreStoreCode);

    @GET("member/marketing/points/outer/shop/out")
    Flowable<HttpEntity<HttpEntity<Points>>> getStorePointOut(@Query("coreStoreCode") String coreStoreCode);

    @GET("member/marketing/points/outer/shop/balance")
    Flowable<HttpEntity<HttpEntity<Points>>> getShopBalancePoints(@Query("coreStoreCode") String coreStoreCode);

    @GET("member/marketing/points/outer/shop/unUse")
    Flowable<HttpEntity<HttpEntity<Points>>> getShopUnUsePoints(@Query("coreStoreCode") String coreStoreCode);

    /**
     * Logs the cloud computer whose QR code was scanned in for the ordering-service customer. The
     * code names no path for it; this one sits with the other store/app services.
     */
    @POST("store/app/virtualMachine/login")
    Flowable<HttpEntity<HttpEntity<Object>>> virtualMachineLogin(@Body RequestBody requestBody);
}

/*
 * Drives the create-order screen: it loads the member's core stores, picks the first as the
 * current store, and then loads, creates, modifies, deletes or unlocks that store's pre-order. It
 * also looks up goods by an input code. The fields user, list and coreStore hold the shared state.
 * init() fills list and coreStore, showShops() can replace coreStore, and every store-scoped
 * request reads coreStore, so init() has to succeed before those calls. Each request shows a
 * progress dialog, is bound to the activity's lifecycle, and reports back through view callbacks
 * such as upData, noOrder and preOrderUnlock.
 */
package cn.com.seltanix.merchant.present.order

import cn.com.seltanix.merchant.bean.CoreStore
import cn.com.seltanix.merchant.bean.GoodsInfo
import cn.com.seltanix.merchant.bean.OrderDetail
import cn.com.seltanix.merchant.bean.OrderDetailDetail
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.order.CreatOrderActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener

class PresentCreatOrder(v: CreatOrderActivity) : BasePresent<CreatOrderActivity>(v) {
    val api = Api()
    val helper = UserHelper.getInstance()
    /**
     * Read once when the presenter is built and never refreshed. The later user!! calls depend on
     * a user being present at that point.
     */
    var user: User? = helper.user
    /**
     * The currently selected store. It is set to the first result by init() or to the user's pick
     * in showShops(), and its shopQRCode keys the pre-order and goods requests.
     */
    var coreStore: CoreStore? = null
    /**
     * Full store list from init(). It is kept only so that showShops() can offer the alternatives.
     */
    var list: List<CoreStore>? = null
    /**
     * A missing user triggers the login request, but construction still finishes.
     */
    init {
        if (user == null) {
            //如果为空登录跳转
            Lennon.requserLogin()
        }
    }

    /**
     * 获取核心店铺
     */
    fun init() {
        //加载动画
        v.showProgressDialog("加载中……")
        // The reply is a double envelope: the outer HttpEntity wraps an inner one that carries its
        // own success flag and the store list.
        api.getCoreStore(user!!.memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<List<CoreStore>>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<CoreStore>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<CoreStore>>>) {
                        // Only the inner envelope's success flag and a non-empty list count as a
                        // hit. For example, a reply of [A, B] sets coreStore to A and keeps both
                        // stores for showShops(). On this path the progress dialog is not closed
                        // here.
                        if (t.data != null && t.data!!.isSuccess && t.data!!.data != null && t.data!!.data!!.isNotEmpty()) {
                            //拿到店铺加载第一个
                            list = t.data!!.data!!
                            coreStore = t.data!!.data!![0]
                            v.upData(t.data!!.data!![0])
                        } else {
                            // No store or an unsuccessful reply: close the loader, then finish the
                            // activity once the toast's runnable fires.
                            v.closeProgressDialog()
                            v.toast("您还没有核心店铺", object : ToastRunnable() {
                                override fun function() {
                                    v.finish()
                                }
                            })
                        }
                    }

                    // Network failure shows the message if there is one and leaves the screen
                    // open, so the store stays unset.
                    override fun onFail(error: NetError) {
                        if (error.message != null) {
                            v.toast(error.message!!)
                        }
                        v.closeProgressDialog()
                    }

                })
    }

    /**
     * 加载预订单
     */
    fun getCoreStorePreOrder() {
        // With no store selected, no request is made. Any loader still open, such as the one
        // init() leaves showing, is closed.
        if (coreStore == null) {
            v.closeProgressDialog()
            return
        }
        //加载动画
        v.showProgressDialog("加载中……")
        api.getCoreStorePreOrder(coreStore!!.shopQRCode)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<OrderDetail>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<OrderDetail>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<OrderDetail>>) {
                        v.closeProgressDialog()
                        // Both envelope levels must succeed and carry an order. Every other
                        // outcome, including onFail below, falls back to noOrder().
                        if (t.isSuccess && t.data != null && t.data!!.isSuccess && t.data!!.data != null) {
                            v.upData(t.data!!.data!!)
                        } else {
                            v.noOrder()
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        if (error.message != null) {
                            v.toast(error.message!!, false)
                        }
                        v.noOrder()
                    }

                })
    }

    /**
     * Removes the pre-order by its id and closes the screen on success. It is reached from the
     * confirmation dialog in showCloseOrder().
     */
    fun deleteCoreStorePreOrder(orderDetail: OrderDetail) {
        v.showProgressDialog("删除中……")
        api.deleteCoreStorePreOrder(orderDetail.id)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle<HttpEntity<Any>>())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        v.toast("删除成功", false)
                        v.finish()
                    }

                    override fun onFail(error: NetError) {
                        if (error.message != null) {
                            v.toast(error.message!!)
                        }
                        v.closeProgressDialog()
                    }

                })
    }

    /**
     * Success only tells the view through preOrderUnlock(). Failure shows the message and keeps
     * the current state.
     */
    fun coreStorePreOrderUnlock(orderId: String) {
        v.showProgressDialog("处理中……")
        api.coreStorePreOrderUnlock(orderId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle<HttpEntity<Any>>())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        v.preOrderUnlock()
                    }

                    override fun onFail(error: NetError) {
                        if (error.message != null) {
                            v.toast(error.message!!)
                        }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * Looks up goods for the typed code within the current store. coreStore must already be set
     * because of the !! on it.
     */
    fun getStoreMemberOrderTobaccoInfo(input: String) {
        v.showProgressDialog("加载中……")
        api.getPosGoodsInfo(input, coreStore!!.shopQRCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<GoodsInfo>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<GoodsInfo>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<GoodsInfo>>) {
                        v.closeProgressDialog()
                        // A goods result goes to upData(GoodsInfo). A miss at either envelope
                        // level produces a not-found toast rather than a failure path.
                        if (t.isSuccess && t.data != null && t.data!!.isSuccess && t.data!!.data != null) {
                            v.upData(t.data!!.data!!)
                        } else {
                            v.toast("未查询到对应的烟品")
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        if (error.message != null) {
                            v.toast(error.message!!)
                        }
                    }

                })
    }

    /**
     * Updates an existing order while keeping its id, store code and status. The single amt value
     * fills two amount parameters, so "120.00" is sent as both.
     */
    fun modifyCoreStorePreOrder(orderDetail: OrderDetail, l: List<OrderDetailDetail>, amt: String) {
        v.showProgressDialog("订单发布中……")
        api.modifyCoreStorePreOrder(orderDetail.id, orderDetail.shopQRCode, amt, amt, orderDetail.status, l)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle<HttpEntity<Any>>())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        v.toast("发布成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override  fun onFail(error: NetError) {
                        if (error.message != null) {
                            v.toast(error.message!!)
                        }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * Publishes a new pre-order for the current store. The success handling matches
     * modifyCoreStorePreOrder, which toasts and then finishes.
     */
    fun createCoreStorePreOrder(l: List<OrderDetailDetail>, amt: String) {
        v.showProgressDialog("订单发布中……")
        // The member id uses user!!, so a logged-in user is required.
        val memberId = user!!.memberId
        // The store name and QR code are read with ?., so with no store selected they are sent as
        // nulls instead of throwing.
        val s = coreStore?.name
        api.createCoreStorePreOrder(memberId,
                s, coreStore?.shopQRCode, amt, amt,
                l)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle<HttpEntity<Any>>())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        v.toast("发布成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError) {
                        if (error.message != null) {
                            v.toast(error.message!!)
                        }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * 展示对话框让选择核心店铺
     */
    fun showShops() {
        // Does nothing until init() has stored a non-empty list.
        if (list != null && list!!.isNotEmpty()) {
            val dialog = BottomSelectDialog(v, list!!)
            dialog.setListener(object : BottomSelectDialog.Listener<CoreStore> {
                // Picking a store replaces coreStore and pushes it to the view. A null model only
                // dismisses the sheet.
                override fun onItemClick(position: Int, model: CoreStore?) {
                    if (model != null) {
                        coreStore = model
                        v.upData(model)
                    }
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(v)
        }
    }

    /**
     * Deletion takes two steps: a one-item bottom sheet, then a confirmation alert. Only the
     * alert's confirm button deletes.
     */
    fun showCloseOrder(orderDetail: OrderDetail) {
        //关闭订单
        val dialog = BottomSelectDialog(v, arrayOf(StringBean({ "关闭订单" })))
        dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
            // With a single option, any click means "close order", so position is not checked.
            override fun onItemClick(position: Int, model: StringBean?) {
                dialog.dismiss()
                //进行关闭订单
                val alertDialog = CommonAlertDialog(v)
                alertDialog.setMsg("确认删除该订单")
                alertDialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        // The delete runs asynchronously with its own loader, so dismissing the
                        // alert right after it is fine.
                        deleteCoreStorePreOrder(orderDetail)
                        alertDialog.dismiss()
                    }

                    override fun onCancle() {
                        super.onCancle()
                        alertDialog.dismiss()
                    }
                })
                alertDialog.show()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(v)
    }
}

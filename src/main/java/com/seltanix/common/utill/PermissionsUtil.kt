/*
 * Opens activities only after runtime permissions are granted. The enterScanActivity variants
 * build a Router intent and require CAMERA. All paths go through functionWithPermission, which
 * asks for the permissions with RxPermissions. On a grant it runs the navigation; on a refusal it
 * shows a dialog that can ask again. The router callback can finish the starting activity once
 * navigation succeeds.
 */
package com.seltanix.common.utill

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle

import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.router.RouterCallback

import com.galnotia.cn.utill.base.BaseApplication
import com.tbruyelle.rxpermissions2.RxPermissions

object PermissionsUtil {
    /**
     * For a context that is not an activity, this falls back to
     * BaseApplication.getCuttureActivity(). If that returns null, nothing happens and nothing is
     * reported.
     */
    fun enterScanActivity(context: Context, tagetActivity: Class<*>, b: Bundle?, isFilsh: Boolean) {
        if (context is Activity) {
            // The cast selects the Activity overload below rather than calling this method again.
            enterScanActivity(context as Activity, tagetActivity, b, isFilsh)
        } else {
            val activity = BaseApplication.getCuttureActivity()
            if (activity != null)
                enterScanActivity(activity, tagetActivity, b, isFilsh)
        }
    }

    fun enterScanActivity(activity: Activity, tagetActivity: Class<*>, b: Bundle?, isFilsh: Boolean) {
        // Posting to the UI thread lets this be called from any thread. On the UI thread itself
        // the block runs at once.
        activity.runOnUiThread {
            val router = Router.newIntent(activity).to(tagetActivity).setBundle(b)
            val ss = arrayOf<String>(Manifest.permission.CAMERA)

            enterActivityWithPermissions(activity, router, isFilsh, ss)

        }
    }

    fun enterScanActivityForResult(activity: Activity, tagetActivity: Class<*>, b: Bundle?, requestCode: Int) {
        activity.runOnUiThread {
            val router = Router.newIntent(activity).requestCode(requestCode).to(tagetActivity).setBundle(b)
            val ss = arrayOf<String>(Manifest.permission.CAMERA)
            // isFilsh is false here, so the starting activity stays open after navigation.
            enterActivityWithPermissions(activity, router, false, ss)
        }
    }

    private fun enterActivityWithPermissions(activity: Activity, router: Router, isFilsh: Boolean, permissions: Array<String>) {

        // The callback is set and launch is called only inside the Runnable, that is, only after
        // permission is granted.
        functionWithPermission(activity, Runnable {
            router.setCallback(object : RouterCallback {
                override fun onBefore(from: Activity, to: Class<*>) {
                    XLog.e("开始跳转")
                }

                override fun onNext(from: Activity, to: Class<*>) {
                    XLog.e("跳转成功form$from to $to")
                    // Finishing waits for onNext, so the starting activity stays open if
                    // navigation fails.
                    if (isFilsh) {
                        activity.finish()
                    }
                }

                override fun onError(from: Activity, to: Class<*>, throwable: Throwable?) {
                    XLog.e("跳转出错form" + from + " to " + to + " :" + throwable?.message)

                }


            }).launch()
        }, permissions)
    }

    /**
     * 调用某些方法时查看是否获取权限，获取过权限则进入该方法，反之待授权后则进入该方法
     *
     * @param function    :具体操作方法
     * @param permissions :和权限有关的描述
     * @param activity    :Activity对象
     */
    fun functionWithPermission(activity: Activity, function: Runnable, permissions: Array<String>) {

        // request emits true only when all of the listed permissions are granted.
        activity.runOnUiThread {
            //            对于单个权限，传入该权限的字符串；多个权限时传入多个权限的字符串
            val observable = RxPermissions(activity)
                    .request(*permissions)
            //            订阅回调
            observable.subscribe { isTrue ->
                if (isTrue) {
                    function.run()
                } else {
                    //                权限未同意
                    val builder = AlertDialog.Builder(activity)
                    // The dialog cannot be dismissed by back or outside taps. The positive button
                    // repeats the whole request, and the negative button only closes the dialog,
                    // so the function never runs.
                    builder.setTitle("权限申请失败").setCancelable(false).setMessage("需要开启权限才能使用该功能，否则无法使用")
                            .setPositiveButton("立即开启") { dialog, which ->
                                //重新申请权限
                                functionWithPermission(activity, function, permissions)
                            }
                            .setNegativeButton("取消") { dialog, which -> }
                            .show()
                }
            }
        }
    }

    /**
     * A public entry for any set of permissions. It does not post to the UI thread itself, but
     * functionWithPermission does.
     */
    fun enterActivityWithPermissions(activity: Activity, tagetActivity: Class<*>, b: Bundle?, isFilsh: Boolean, permissions: Array<String>) {
        val router = Router.newIntent(activity).to(tagetActivity).setBundle(b)
        enterActivityWithPermissions(activity, router, isFilsh, permissions)
    }
}

/*
 * Reports this device's push identifier to the server once someone is signed in, retrying until a
 * request succeeds and then stopping the service. Each start command calls report(), which reads
 * the signed-in member or admin user from UserHelper, sends the id through Api, and on success
 * calls stopSelf(). A failed request schedules another report() five seconds later. The static
 * port counter is shared by every instance and throttles repeated attempts.
 */
package cn.com.seltanix.merchant;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.com.seltanix.merchant.net.Api;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.seltanix.common.helper.UserHelper;
import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.bean.HttpEntity;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.cn.utill.utill.VersionUtill;
import com.galnotia.push.utill.Utill;

public class ReportJPushService extends Service {
    String jpushId;
    /**
     * Counts report() calls since the last reset. It is static, so all instances of the service
     * share it, and it is not reset when a report succeeds.
     */
    private static int port = 0;
    public static String CMD_STOP_SERVICE = "cn.com.seltanix.merchant.ReportJPushService";
    Api api = new Api();

    /**
     * Resets the shared attempt counter and takes a first reading of the push id, which may still
     * be empty at this point.
     */
    public ReportJPushService() {
        port = 0;
        jpushId = Utill.INSTANCE.getPushId();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        report();
        // Asks the system to restart the service and hand it the last intent again if it is killed
        // before stopSelf() runs.
        return START_REDELIVER_INTENT;
    }

    @Override
    public ComponentName startService(Intent service) {

        return super.startService(service);
    }

    public void report() {
        // Allows 11 immediate attempts before pausing. Starting from 0, calls 1 to 11 raise port
        // to 11, and the 12th call sees 11 > 10, resets port to 0 and defers report() by 5000 ms.
        if (port > 10) {
            new Handler().postDelayed(() -> report(), 5000);
            port = 0;
            return;
        }
        port += 1;
        // While the push id is empty, it is fetched again and report() recurses at once. The
        // counter above stops this from spinning without limit.
        if (TextUtils.isEmpty(jpushId)) {
            jpushId = Utill.INSTANCE.getPushId();
            report();
            return;
        }
        // If neither a member user nor an admin user is present, no request is sent and the
        // service keeps running without stopping itself.
        if (UserHelper.getInstance().getUser() != null) {
            XLog.e("-----------推送Id=" + jpushId);
            // Sends the member id, the "cell" value cached in ACache, the push id and the app
            // version name.
            api.report(UserHelper.getInstance().getUser().getMemberId(), ACache.getInstance(BaseApplication.Companion.context()).get("cell"), jpushId, VersionUtill.getVersionName(this)).compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler()).subscribe(new ApiSubscriber<HttpEntity<HttpEntity<Object>>>() {
                @Override
                public void onNext(HttpEntity<HttpEntity<Object>> httpEntityHttpEntity) {
                    XLog.e("上传推送标识返回");
                    // The service stops only after the server has answered.
                    stopSelf();
                }

                @Override
                protected void onFail(NetError error) {
                    XLog.e(error.getMessage());
                    // Retries through report(), which also raises the shared counter.
                    new Handler().postDelayed(() -> report(), 5000);
                }
            });
        } else if (UserHelper.getInstance().getAdminAuthUser() != null) {
            // Admin users report their user code with a fixed cell literal, and the version name
            // is read from the application context.
            api.report(UserHelper.getInstance().getAdminAuthUser().getUserCode(), "11111111111", jpushId, VersionUtill.getVersionName(BaseApplication.Companion.context())).compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler()).subscribe(new ApiSubscriber<HttpEntity<HttpEntity<Object>>>() {
                @Override
                public void onNext(HttpEntity<HttpEntity<Object>> httpEntityHttpEntity) {
                    XLog.e("终端注册成功");
                    stopSelf();
                }

                @Override
                protected void onFail(NetError error) {
                    XLog.e(error.getMessage());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            report();
                        }
                    }, 5000);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        XLog.e("--------------------service onDestroy");
        super.onDestroy();
    }
}

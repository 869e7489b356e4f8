/*
 * Handles JPush SDK callbacks, and most of them only write the received message to the log, either
 * serialized with Gson or through its toString. Opening a notification starts OpenClickActivity
 * with the notification's title and content passed as extras. A command result with cmd 10000 is
 * read for a vendor token and a platform code, and both are logged with a readable platform label.
 */
package cn.com.seltanix.merchant.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.seltanix.merchant.test.OpenClickActivity;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;

public class JPushNewReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Gson serializes the message's fields so the whole result shows up in the log line.
        XLog.e("onTagOperatorResult:" + new Gson().toJson(jPushMessage));
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        XLog.e("onCheckTagOperatorResult:" + new Gson().toJson(jPushMessage));
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // The super call keeps the base receiver's handling before this one adds its log line.
        super.onNotifyMessageArrived(context, notificationMessage);
        XLog.e("[onNotifyMessageArrived]" + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        XLog.e("[onNotifyMessageOpened] " + notificationMessage);
        // Any failure while building or starting the intent is swallowed, so a failed launch never
        // propagates out of the callback.
        try {
            //打开自定义的Activity
            Intent i = new Intent(context, OpenClickActivity.class);
            Bundle bundle = new Bundle();
            // The receiving activity must read these exact keys to get the title and content.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
            i.putExtras(bundle);
            // NEW_TASK is required because this context is not an activity; CLEAR_TOP clears any
            // activities above an existing instance of the target.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } catch (Throwable throwable) {

        }
    }


    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        XLog.e("[onCommandResult] " + cmdMessage);
        //如果是厂商通道token的cmd，做一下解析，token的信息在extras字段里
        if (cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            String vendorToken = cmdMessage.extra.getString("token");
            int platform = cmdMessage.extra.getInt("platform");
            // Platform codes with no case, such as 7, keep this default label; the label is used
            // only in the log line below.
            String pn = "unkown";
            switch (platform) {
                case 1:
                    pn = "小米";
                    break;
                case 2:
                    pn = "华为";
                    break;
                case 3:
                    pn = "魅族";
                    break;
                case 4:
                    pn = "OPPO";
                    break;
                case 5:
                    pn = "VIVO";
                    break;
                case 6:
                    pn = "ASUS";
                    break;
                case 8:
                    pn = "FCM";
                    break;
            }
            XLog.e("获取到 " + pn + " 的token:" + vendorToken);
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        XLog.e("onAliasOperatorResult:" + new Gson().toJson(jPushMessage));
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        XLog.e("onMobileNumberOperatorResult:" + new Gson().toJson(jPushMessage));
    }

}

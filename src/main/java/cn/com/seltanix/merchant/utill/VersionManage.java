/*
 * Checks the server for a newer app build and carries the update through download and install.
 * checkPromission stores its arguments and calls getVersion, which requests version data bound to
 * the activity lifecycle and compares the server's integer value with the installed version code.
 * A newer build fires readUp and then either starts a non-cancelable download at once (isForce
 * "1") or asks the user first. A finished download goes to installApp; on Android O and later
 * without install permission, the file is parked in outputFile for onResume to retry. Listener
 * callbacks report the other outcomes and only run if a listener is set when they fire.
 */
package cn.com.seltanix.merchant.utill;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import cn.com.seltanix.merchant.bean.Version;
import cn.com.seltanix.merchant.net.Api;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.seltanix.common.dialog.UpdateDialog;
import com.galnotia.cn.utill.base.BaseActivity;
import com.galnotia.cn.utill.bean.Download;
import com.galnotia.cn.utill.bean.HttpEntity;
import com.galnotia.cn.utill.bean.ToastRunnable;
import com.galnotia.cn.utill.dialog.CommonAlertDialog;
import com.galnotia.cn.utill.dialog.OnAlertDialogListener;
import com.galnotia.cn.utill.utill.StringUtils;
import com.galnotia.cn.utill.utill.VersionUtill;
import com.galnotia.cn.utill.version.DownLoad;

import java.io.File;

/**
 * 版本管理
 * <p>
 */

public class VersionManage {
    private BaseActivity context;
    private String memberId, appCode, version;
    /**
     * Progress dialog of the current download; QZUpVersion creates a new one on each call and the
     * download callbacks update and dismiss it.
     */
    UpdateDialog dialog;
    private Api api;
    private VersionManage.VersionListener listener;
    /**
     * APK waiting for the user to grant install permission; null means nothing is pending.
     */
    private File outputFile;

    public VersionManage(BaseActivity context) {
        this.context = context;
        api = new Api();
        outputFile = null;
    }

    public void checkPromission(String memberId, String appCode, String version) {

        this.memberId = memberId;
        this.appCode = appCode;
        this.version = version;
        getVersion(memberId, appCode, version);
    }

    public void getVersion(String memberId, String appCode, String version) {
        // The response is wrapped twice: the outer HttpEntity reports the request and the inner
        // HttpEntity carries the Version.
        api.getVersion(memberId, appCode, version).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(context.bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpEntity<HttpEntity<Version>>>() {
                    // Network failures are reported only when a listener is set; the toast's
                    // runnable then calls newVersion, so the caller carries on as if the installed
                    // build were current.
                    @Override
                    protected void onFail(NetError e) {
                        if (listener != null) {
                            context.toast("版本校验失败:" + e.getMessage(), new ToastRunnable() {
                                @Override
                                protected void function() {
                                    listener.newVersion();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(HttpEntity<HttpEntity<Version>> httpEntityHttpEntity) {
                        // An outer failure reports the outer message through getVersionError; an
                        // inner failure or a missing Version is treated as no update.
                        if (httpEntityHttpEntity.isSuccess() && httpEntityHttpEntity.getData() != null) {
                            if (httpEntityHttpEntity.getData().isSuccess() && httpEntityHttpEntity.getData().getData() != null) {
                                // getIntValue must hold a decimal integer; for example, installed
                                // code 12 and server "13" counts as newer, while "12" goes to
                                // newVersion.
                                if (VersionUtill.getVersionCode(context) < Integer.parseInt(httpEntityHttpEntity.getData().getData().getIntValue())) {
                                    if (listener != null) {
                                        listener.readUp();
                                    }
                                    // Calling equals on the literal avoids a NullPointerException
                                    // when isForce is null; any value other than "1" takes the
                                    // optional-update path.
                                    if ("1".equals(httpEntityHttpEntity.getData().getData().getIsForce())) {
                                        QZUpVersion(httpEntityHttpEntity.getData().getData());
                                    } else {
                                        showVersionUpDialog(httpEntityHttpEntity.getData().getData());
                                    }

                                } else {
                                    if (listener != null) {
                                        listener.newVersion();
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.newVersion();
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.getVersionError(httpEntityHttpEntity.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Call from the host activity's onResume, so an APK parked by installApp is retried after the
     * user returns from settings; clearing the field afterwards keeps later resumes from opening
     * the installer again.
     */
    public void onResume() {
        if (outputFile != null) {
            installApp(outputFile);
            outputFile = null;
        }
    }

    /**
     * Opens the per-app "install unknown apps" settings screen for this package. Its action
     * constant exists from API 26, which is why it is reached only from the O-and-later branch.
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Serves both forced updates and optional ones the user has confirmed. The dialog cannot be
     * cancelled, so the user cannot skip a running download. Its max of 100 matches the download's
     * progress value.
     */
    private void QZUpVersion(final Version v) {
        dialog = new UpdateDialog(context);
        dialog.setTitle("更新下载中……");
        dialog.setMax(100);
        dialog.setMessage(v.getDesc());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        new DownLoad(context, v.getDownUrl(), true, new DownLoad.DownLoadListener() {
            @Override
            public void update(Download download) {
                dialog.setProgress(download.getProgress());
                // Shows the downloaded and total sizes as "current/total", each formatted by
                // StringUtils.getDataSize.
                dialog.setDate(StringUtils.getDataSize(download.getCurrentFileSize()) + "/" + StringUtils.getDataSize(download.getTotalFileSize()));
            }

            @Override
            public void downloadCompleted(File outFile) {
                dialog.dismiss();
                // A completion without a file on disk is reported as newVersion, so the caller
                // continues with the installed build.
                if (outFile.exists()) {
                    installApp(outFile);
                } else {
                    if (listener != null) {
                        listener.newVersion();
                    }
                }
            }

            @Override
            public void downloadError(File outFile) {
                dialog.dismiss();
                if (listener != null) {
                    listener.downloadError();
                }
            }
        }).onBind(null);
    }

    /**
     * On O and later, the app must be allowed to request package installs. Without that permission
     * it shows a dialog pointing to settings, remembers the file for onResume and returns without
     * starting the installer.
     */
    private void installApp(File outputFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!context.getPackageManager().canRequestPackageInstalls()) {
                final CommonAlertDialog dialog = new CommonAlertDialog(context);
                dialog.setMsg("请前往设置打开允许未知应用安装");
                dialog.disableCancle();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setDialogListener(new OnAlertDialogListener() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        dialog.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                        }
                    }
                });
                dialog.show();
                this.outputFile = outputFile;
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.seltanix.merchant.fileprovider", outputFile);
            context.grantUriPermission("cn.com.seltanix.merchant", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(outputFile);
        }
        // The APK MIME type lets the system package installer handle the ACTION_VIEW intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Confirming reuses the same Version for the download; cancelling reports cancleVersion.
     */
    private void showVersionUpDialog(final Version v) {
        final CommonAlertDialog d = new CommonAlertDialog(context);
        d.setTitle("版本更新");
        d.setMsg(v.getDesc());
        d.setSureMsg("确认升级");
        d.setDialogListener(new OnAlertDialogListener() {
            @Override
            public void onSure() {
                super.onSure();
                d.dismiss();
                QZUpVersion(v);
            }

            @Override
            public void onCancle() {
                d.dismiss();
                if (listener != null) {
                    listener.cancleVersion();
                }
                super.onCancle();
            }
        });
        d.show();
    }

    public void setListener(VersionManage.VersionListener listener) {
        this.listener = listener;
    }

    /**
     * readUp fires before any dialog when a newer build exists. newVersion fires when no update
     * applies or a check or download result is unusable. getVersionError receives the server's
     * message, and downloadError follows a failed download.
     */
    public interface VersionListener {


        void readUp();

        void newVersion();

        void cancleVersion();

        void getVersionError(String errorMsg);

        void downloadError();
    }
}

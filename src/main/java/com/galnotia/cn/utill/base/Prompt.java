package com.galnotia.cn.utill.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.galnotia.cn.utill.bean.ToastRunnable;

/**
 * The messages the base screens show: a message box that waits for the user (toast), a short
 * system toast (toast with false) and the progress dialog.
 */
final class Prompt {
    private ProgressDialog progressDialog;

    /**
     * Shows msg in a box with one button. The runnable, if any, runs once the box is closed (by
     * the button or Back). A screen that is already closing gets a short toast instead, and the
     * runnable runs at once.
     */
    void message(Activity activity, String msg, final ToastRunnable runnable) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        if (runnable != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    runnable.run();
                }
            });
        }
        dialog.show();
    }

    void shortToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the progress dialog with msg, or changes the text of the one already shown. */
    void showProgress(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Shows a full-window loading dialog with an animated Loading widget and an optional message line.
 * Every constructor runs setParams first, because the message setters look up their TextView in
 * the content view, and that lookup needs the layout to be set. The animation is started from
 * onWindowFocusChanged, so it begins on a focus change rather than at construction.
 */
package com.seltanix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanix.common.R;

import net.qiujuer.genius.ui.widget.Loading;

/**
 * 自定义的ProgressDialog，重写了一些方法
 *
 */
public class CustomProgressDialog extends Dialog {

    private Context mContext;

    public CustomProgressDialog(Context context) {
        super(context, R.style.dialog_progress);
        mContext = context;
        setParams();
    }

    public CustomProgressDialog(Context context, String title,
                                String message) {
        super(context, R.style.dialog_progress);
        mContext = context;
        setParams();
        setTitile(title);
        setMessage(message);
    }

    public CustomProgressDialog(Context context, int messsageResid) {
        super(context, R.style.dialog_progress);
        mContext = context;
        setParams();
        setMessage(messsageResid);
    }

    public CustomProgressDialog(Context context, int titleResid,
                                int messageResid) {
        super(context, R.style.dialog_progress);
        mContext = context;
        setParams();
        setTitile(titleResid);
        setMessage(messageResid);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, whether focus is gained or lost, and calls start on the same
        // Loading view each time.
        Loading progress = (Loading) findViewById(R.id.progressdialog_anim_progress);
        progress.start();
    }

    public void setTitile(String title) {
    }

    public void setMessage(String message) {
        TextView msview = (TextView) findViewById(R.id.progressdialog_ms_tv);
        // TextUtils.isEmpty treats null and zero-length text alike, so either one hides the
        // message line with GONE instead of showing an empty row.
        if (!TextUtils.isEmpty(message)) {
            msview.setVisibility(View.VISIBLE);
            msview.setText(message);
        } else {
            msview.setVisibility(View.GONE);
        }
    }

    public void setTitile(int messsageResid) {
    }

    public void setMessage(int messsageResid) {
        TextView msview = (TextView) findViewById(R.id.progressdialog_ms_tv);
        // Unlike the String overload, this one checks for a missing view and never changes
        // visibility, so a line hidden earlier stays hidden.
        if (msview != null) {
            msview.setText(messsageResid);
        }
    }

    private void setParams() {

        // Sets the layout and stretches the window to MATCH_PARENT in both directions. Each
        // constructor calls this before any findViewById.
        setContentView(R.layout.customprogressdialog);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
    }
}

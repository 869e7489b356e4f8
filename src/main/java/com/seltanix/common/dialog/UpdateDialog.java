/*
 * Shows update progress with a title, a progress bar driven by setMax and setProgress, an optional
 * change log and a date line. The views are found in the inflated layout before it is set as
 * content, so every setter works from construction on.
 */
package com.seltanix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltanix.common.R;

public class UpdateDialog extends Dialog {

    TextView title;
    ProgressBar progress;
    TextView message;
    TextView date;

    public UpdateDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null, false);
        message = (TextView) view.findViewById(R.id.message);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        date = (TextView) view.findViewById(R.id.date);
        title = (TextView) view.findViewById(R.id.title);
        setContentView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title.setText(title);
    }

    public void setMax(int max) {
        progress.setMax(max);
    }

    public void setProgress(int progress) {
        this.progress.setProgress(progress);
    }

    public void setMessage(String message) {
        // A null or empty message leaves the previous text in place. Otherwise the text is shown
        // after a fixed label and a CRLF line break.
        if (!TextUtils.isEmpty(message)) {
            this.message.setText("更新内容：\r\n" + message);
        }
    }

    public void setDate(String date) {
        this.date.setText(date);
    }


}

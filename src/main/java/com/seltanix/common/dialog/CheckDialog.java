/*
 * Full-screen progress dialog that first shows a loading animation and then a result panel. show
 * starts the animation and hides the panel. setStatus swaps them, filling in a message, an icon
 * and a status code that later clicks report. The status code -1 marks a result that cannot be
 * closed from the dialog: the close icon is hidden and its clicks are ignored.
 */
package com.seltanix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanix.common.R;

import net.qiujuer.genius.ui.widget.Loading;

public class CheckDialog extends Dialog {
    private Loading loading;
    private TextView title, status;
    private ImageView cancel, status_image;
    private LinearLayout linear;
    private Context mContext;
    private Listener listener;
    /**
     * Last code passed to setStatus, 0 until then; -1 blocks closing and any other value allows
     * it.
     */
    private int sta;

    public CheckDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public CheckDialog(Context context) {
        super(context, R.style.dialog_progress);
        mContext = context;
        setParams();
    }

    /**
     * Calling show again after a result returns the dialog to its loading state.
     */
    @Override
    public void show() {
        super.show();
        loading.start();
        linear.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    public CheckDialog setTitle(String str) {
        title.setText(str);
        return this;
    }

    public CheckDialog setStatus(String msg, int res, int sta) {
        status.setText(msg);
        // res must be a drawable resource id; it is resolved through the context kept at
        // construction.
        status_image.setImageDrawable(mContext.getResources().getDrawable(res));
        this.sta = sta;
        if (sta == -1) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        linear.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        return this;
    }

    private void setParams() {
        setContentView(R.layout.dialog_check);
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        loading = findViewById(R.id.anim_progress);
        title = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        linear = findViewById(R.id.linear);
        status = findViewById(R.id.status);
        status_image = findViewById(R.id.status_image);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any code other than -1, for example 0, the tap dismisses the dialog and then
                // calls the listener's dismiss.
                if (sta != -1) {
                    dismiss();
                    if (listener != null) {
                        listener.dismiss();
                    }
                }
            }
        });
        cancel.setVisibility(View.VISIBLE);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the result panel reports the current code without closing the dialog.
                if (listener != null) {
                    listener.clickStatus(sta);
                }
            }
        });
    }

    public interface Listener {
        void clickStatus(int sta);

        void dismiss();
    }
}

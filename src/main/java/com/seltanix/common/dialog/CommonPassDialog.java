/*
 * Shows a password prompt with a title, an optional hint, a text field and two buttons, and passes
 * the user's choice to one OnAlertDialogListener. The constructor sizes the window, sets the
 * layout and then binds the views, so the setters work only once construction has finished. The
 * sure button passes the typed text to onSure, while the cancel button and the search key call
 * onCancle. None of these handlers dismisses the dialog, so the listener decides when it closes.
 */
package com.seltanix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seltanix.common.R;
import com.galnotia.cn.utill.dialog.OnAlertDialogListener;

/**
 * 自定义提示框
 */
public class CommonPassDialog extends Dialog {

    private Context context;
    private TextView title;
    private TextView hint;
    private EditText passEdit;
    private TextView cancel;
    private TextView sure;
    private OnAlertDialogListener mOnListener;

    public CommonPassDialog(Context context) {
        super(context);
        this.context = context;
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_common_pass);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.common_pass_dialog_title_tv);
        hint = (TextView) findViewById(R.id.common_pass_dialog_pass_hint);
        passEdit = (EditText) findViewById(R.id.common_pass_dialog_pass_edt);
        cancel = (TextView) findViewById(R.id.common_pass_dialog_cancle_tv);
        sure = (TextView) findViewById(R.id.common_pass_dialog_sure_tv);
        // The field is read only at click time, so onSure receives whatever text is typed at that
        // moment. With no listener set, the click has no effect.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListener != null) {
                    mOnListener.onSure(passEdit.getText().toString());
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnListener != null) {
                    mOnListener.onCancle();
                }
            }
        });
        // The search key is consumed, with true returned for both its down and up events, only
        // while a listener is set. onCancle runs once, on the up event. With no listener the key
        // falls through to the default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean down = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_SEARCH:
                        if (mOnListener != null) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                mOnListener.onCancle();
                            }
                            down = true;
                        }
                        break;
                    default:
                        break;
                }
                return down;
            }
        });
    }

    public void setHint(String msg) {
        // Every call makes the hint view visible, and no method in this class hides it again.
        hint.setVisibility(View.VISIBLE);
        hint.setText(msg);
    }

    public void setTitle(String msg) {
        title.setText(msg);
    }

    public void setSure(String msg) {
        sure.setText(msg);
    }

    public void setCancel(String msg) {
        cancel.setText(msg);
    }

    /**
     * GONE removes the cancel button from the layout entirely, but the search key still reaches
     * onCancle.
     */
    public void disableCancle() {
        cancel.setVisibility(View.GONE);
    }

    public void setListener(OnAlertDialogListener onAlertDialogListener) {
        mOnListener = onAlertDialogListener;
    }
}

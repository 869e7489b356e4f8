package com.galnotia.cn.utill.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotia.cn.utill.R;

/**
 * The common alert: an optional title, a message, and sure/cancel buttons. Three modes:
 * <ul>
 * <li>message (default): sure answers {@link OnAlertDialogListener#onSure()};</li>
 * <li>input, after {@link #setContent(String)}: an edit box starting with that text, sure answers
 * {@link OnAlertDialogListener#onSure(String)};</li>
 * <li>quantity, after {@link #setQty(String)}: a number box, sure answers
 * {@link OnAlertDialogListener#onSure(int, String)}.</li>
 * </ul>
 * Cancel answers {@link OnAlertDialogListener#onCancle()}. With a listener set, the buttons leave
 * closing to it; without one they just close the dialog.
 */
public class CommonAlertDialog extends Dialog {

    private static final int MODE_MSG = 0;
    private static final int MODE_CONTENT = 1;
    private static final int MODE_QTY = 2;

    private final TextView titleTv;
    private final TextView msgTv;
    private final EditText contentEdt;
    private final TextView sureTv;
    private final TextView cancleTv;
    private final View buttonDivider;

    private int mode = MODE_MSG;
    private OnAlertDialogListener dialogListener;

    public CommonAlertDialog(Context context) {
        super(context, R.style.CommonAlertDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_alert_dialog);
        titleTv = findViewById(R.id.common_alert_dialog_title);
        msgTv = findViewById(R.id.common_alert_dialog_msg);
        contentEdt = findViewById(R.id.common_alert_dialog_content);
        sureTv = findViewById(R.id.common_alert_dialog_sure);
        cancleTv = findViewById(R.id.common_alert_dialog_cancle);
        buttonDivider = findViewById(R.id.common_alert_dialog_button_divider);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        sureTv.setOnClickListener(v -> onSureClick());
        cancleTv.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onCancle();
            } else {
                dismiss();
            }
        });
    }

    private void onSureClick() {
        if (dialogListener == null) {
            dismiss();
            return;
        }
        String text = contentEdt.getText().toString();
        switch (mode) {
            case MODE_CONTENT:
                dialogListener.onSure(text);
                break;
            case MODE_QTY:
                int qty;
                try {
                    qty = Integer.parseInt(text.trim());
                } catch (NumberFormatException e) {
                    qty = 0;
                }
                dialogListener.onSure(qty, text);
                break;
            default:
                dialogListener.onSure();
                break;
        }
    }

    public String getTitle() {
        return titleTv.getText().toString();
    }

    /**
     * An empty title hides the title line.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public String getMsg() {
        return msgTv.getText().toString();
    }

    /**
     * An empty message hides the message line.
     */
    public void setMsg(String msg) {
        msgTv.setText(msg);
        msgTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    public String getSureMsg() {
        return sureTv.getText().toString();
    }

    public void setSureMsg(String sureMsg) {
        sureTv.setText(sureMsg);
    }

    public String getCancleMsg() {
        return cancleTv.getText().toString();
    }

    public void setCancleMsg(String cancleMsg) {
        cancleTv.setText(cancleMsg);
    }

    public OnAlertDialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(OnAlertDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Input mode: shows an edit box holding content.
     */
    public void setContent(String content) {
        mode = MODE_CONTENT;
        contentEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        showEdit(content);
    }

    /**
     * Quantity mode: shows a number box holding qty.
     */
    public void setQty(String qty) {
        mode = MODE_QTY;
        contentEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        showEdit(qty);
    }

    private void showEdit(String text) {
        contentEdt.setVisibility(View.VISIBLE);
        contentEdt.setText(text);
        if (text != null) {
            contentEdt.setSelection(contentEdt.getText().length());
        }
    }

    /**
     * Hides the cancel button, so only sure is left.
     */
    public void disableCancle() {
        cancleTv.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
    }
}

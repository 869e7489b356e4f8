/*
 * Wraps a plain Dialog, rather than extending one, to show a message with a single confirm button.
 * The constructors chain from the three-argument form down to the one-argument one. That
 * constructor inflates the layout, sets it on the dialog and binds the views, and only then
 * attaches the button listener, since the listener needs the bound button. Pressing the button
 * dismisses the dialog before the optional OneButtonDialogOnclick callback runs.
 */
package com.seltanix.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltanix.common.R;

public class DialogOneButton {

    Activity context;
    Dialog dialog;
    TextView content;
    TextView sure;
    OneButtonDialogOnclick onclick;
    View view;

    public interface OneButtonDialogOnclick {
        void onClickSure(View view);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Any exception from Dialog.show is caught and printed, so a failed show lets the caller carry
     * on without the dialog.
     */
    public void show() {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The String parameter named context is the message text, not an Android Context.
     */
    public DialogOneButton(Activity activity, String context, boolean canbecancel) {
        this(activity, context);
        setCancelable(canbecancel);
    }

    public DialogOneButton(Activity activity, String context) {
        this(activity);
        setContext(context);
    }

    public DialogOneButton(Activity activity) {
        this.context = activity;
        dialog = new Dialog(activity, R.style.myButtonDialogTheme);
        view = LayoutInflater.from(activity).inflate(R.layout.onebuttondialog_layout, null);
        dialog.setContentView(view);
        inintView();
        onclick();
    }

    /**
     * The constructor discards the returned dialog.
     */
    private Dialog onclick() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the clicked view to the callback, which stays null
                // if setOnclick was never called.
                if (dialog != null) {
                    dialog.dismiss();
                    if (onclick != null) {
                        onclick.onClickSure(v);
                    }
                }
            }
        });
        return dialog;
    }

    private void inintView() {
        content = (TextView) view.findViewById(R.id.content_onebuttondialog);
        sure = (TextView) view.findViewById(R.id.sure_onebuttondialog);
    }

    /**
     * Like the other setters, this returns the wrapped Dialog rather than this wrapper, so a call
     * chain continues on the Dialog itself.
     */
    public Dialog setOnclick(OneButtonDialogOnclick onclick) {
        this.onclick = onclick;
        return dialog;
    }

    public Dialog setContext(String context) {
        content.setText(context);
        return dialog;
    }

    public Dialog setSure(String sure) {
        this.sure.setText(sure);
        return dialog;
    }

    /**
     * One flag controls both the back key and touches outside the window, so either both cancel
     * the dialog or neither does.
     */
    public Dialog setCancelable(boolean canbecancel) {
        dialog.setCancelable(canbecancel);
        dialog.setCanceledOnTouchOutside(canbecancel);
        return dialog;
    }
}

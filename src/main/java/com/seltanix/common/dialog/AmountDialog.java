/*
 * Bottom-anchored dialog for entering an amount on its own on-screen keypad. initView inflates the
 * layout and wires every key to onClick. It also adds a focus listener that selects all text and a
 * text watcher that cuts input to two decimal places. Digit and point keys pass their character to
 * CommonUtill.setKeyboardCome, delete calls CommonUtill.delete, and a long press on delete clears
 * everything. Confirm hands the current text to the Listener and cancel calls onCancel; neither
 * closes the dialog itself.
 */
package com.seltanix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.seltanix.common.R;
import com.seltanix.common.utill.CommonUtill;
import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Button;

//金额编辑
public class AmountDialog extends Dialog implements View.OnClickListener {
    private HeadBar title;
    private EditText editText;
    private Listener listener;
    /**
     * Read by initView during construction, when it still holds true; setDecimal changes it and
     * the input type afterward.
     */
    private boolean isDecimal=true;
    public AmountDialog(@NonNull Context context) {
        super(context, R.style.dateChoseDialog);
        initView(context);
    }

    /**
     * setAmount must follow initView, because editText is only assigned there.
     */
    public AmountDialog(@NonNull Context context, String amount) {
        super(context, R.style.dateChoseDialog);
        initView(context);
        setAmount(amount);
    }
    public AmountDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the whole text, which the watcher then trims: an amount like "7.125" gives indexOf
     * 1 and limit 4 under length 5, so it is stored as "7.12".
     */
    public AmountDialog setAmount(String amount) {
        editText.setText(amount);
        // A window gives no view focus in touch mode: taken here, it selects the amount, so a key replaces it.
        editText.requestFocus();
        return this;
    }

    public AmountDialog setTitle(String str) {
        title.setMidMsg(str);
        return this;
    }
    public void setDecimal(boolean isDecimal){
        this.isDecimal=isDecimal;
        // The same flag choice initView makes, reapplied for a change after construction.
        editText.setInputType(isDecimal ? InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_NUMBER_FLAG_SIGNED);
    }

    private void initView(Context context) {
        // Inflated with no parent, so the window attributes set just below decide the dialog's
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_amount, null, false);
        setContentView(view);
        // Window placement: docked to the bottom edge, full screen width, height wrapping the
        // keypad.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        title = view.findViewById(R.id.amount_dialog_headbar);
        editText = view.findViewById(R.id.amount_dialog_edit);
        CommonUtill.disableShowSoftInput(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // 此处为得到焦点时的处理内容
                    Selection.selectAll(editText.getText()); //选择指定的文本区域 设置选中效果的内容就是editText键盘原有的内容
                }
            }
        });
        Button key1 = view.findViewById(R.id.amount_dialog_key_1);
        Button key2 = view.findViewById(R.id.amount_dialog_key_2);
        Button key3 = view.findViewById(R.id.amount_dialog_key_3);
        Button key4 = view.findViewById(R.id.amount_dialog_key_4);
        Button key5 = view.findViewById(R.id.amount_dialog_key_5);
        Button key6 = view.findViewById(R.id.amount_dialog_key_6);
        Button key7 = view.findViewById(R.id.amount_dialog_key_7);
        Button key8 = view.findViewById(R.id.amount_dialog_key_8);
        Button key9 = view.findViewById(R.id.amount_dialog_key_9);
        Button key0 = view.findViewById(R.id.amount_dialog_key_0);
        Button point = view.findViewById(R.id.amount_dialog_key_point);
        Button cancel = view.findViewById(R.id.amount_dialog_key_cancel);
        Button sure = view.findViewById(R.id.amount_dialog_key_sure);
        ImageView del = view.findViewById(R.id.amount_dialog_key_del);

        // All keys share this dialog as their listener; onClick tells them apart by view id.
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        key0.setOnClickListener(this);

        point.setOnClickListener(this);
        del.setOnClickListener(this);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);

        // Returning true consumes the long press, so releasing it does not also trigger the single
        // delete in onClick.
        del.setOnLongClickListener(view1 -> {
            editText.setText("");
            return true;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留两位
                String leftStr = s.toString();
                // Example: typing to "12.345" gives indexOf 2, limit 5 and length 6, so the text
                // is cut to "12.34" and the cursor is moved to its end; "12.3" has length 4, under
                // the limit, and stays. The setText call fires this watcher again, but the
                // shortened text is exactly at the limit, so it stops there.
                if (leftStr.contains(".")) {
                    int mlen = leftStr.indexOf(".") + 3;
                    if (mlen < leftStr.length()) {
                        leftStr = leftStr.substring(0, mlen);
                        editText.setText(leftStr);
                        editText.setSelection(leftStr.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (isDecimal){
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else{
            editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch compares against a different key id; a view whose id matches none does
        // nothing.
        if (v.getId() == R.id.amount_dialog_key_1) {
            CommonUtill.setKeyboardCome(editText, "1");
        } else if (v.getId() == R.id.amount_dialog_key_2) {
            CommonUtill.setKeyboardCome(editText, "2");
        } else if (v.getId() == R.id.amount_dialog_key_3) {
            CommonUtill.setKeyboardCome(editText, "3");
        } else if (v.getId() == R.id.amount_dialog_key_4) {
            CommonUtill.setKeyboardCome(editText, "4");
        } else if (v.getId() == R.id.amount_dialog_key_5) {
            CommonUtill.setKeyboardCome(editText, "5");
        } else if (v.getId() == R.id.amount_dialog_key_6) {
            CommonUtill.setKeyboardCome(editText, "6");
        } else if (v.getId() == R.id.amount_dialog_key_7) {
            CommonUtill.setKeyboardCome(editText, "7");
        } else if (v.getId() == R.id.amount_dialog_key_8) {
            CommonUtill.setKeyboardCome(editText, "8");
        } else if (v.getId() == R.id.amount_dialog_key_9) {
            CommonUtill.setKeyboardCome(editText, "9");
        } else if (v.getId() == R.id.amount_dialog_key_0) {
            CommonUtill.setKeyboardCome(editText, "0");
        } else if (v.getId() == R.id.amount_dialog_key_point) {
            CommonUtill.setKeyboardCome(editText, ".");
        } else if (v.getId() == R.id.amount_dialog_key_sure) {
            // The raw text is passed unchanged and may be empty after a long-press clear; parsing
            // and validation belong to the listener.
            if (listener != null) {
                listener.onSure(editText.getText().toString());
            }
        } else if (v.getId() == R.id.amount_dialog_key_cancel) {
            // The dialog stays open here; closing it is left to the listener.
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.amount_dialog_key_del) {
            CommonUtill.delete(editText);
        }
    }

    /**
     * Results of the keypad: onSure gets the entered text, and onCancel signals the cancel key.
     */
    public interface Listener {
        void onSure(String amount);

        void onCancel();
    }
}

/*
 * Static helpers that edit an EditText's text directly and keep the soft keyboard from showing.
 * Text is inserted at the cursor position, delete removes the character before the cursor, and
 * clean empties the field. No state is kept; each text method works on the EditText it is given
 * and returns quietly when that is null.
 */
package cn.com.seltanix.merchant.utill;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class KeyboardUtil {
    public static void setKeyboardCome(EditText editText, String value, int number) {
        if (editText == null) {
            return;
        }

        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(index, value);

        editText.getSelectionStart();
    }

    public static void disableShowSoftInput(EditText inputEt) {
        // On API level 10 and below, the input type is cleared to TYPE_NULL; newer levels keep the
        // input type and only switch off showing the keyboard on focus.
        if (Build.VERSION.SDK_INT <= 10) {
            inputEt.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // Each method name is tried in its own try block, so if one is not found the
                // exception is printed and the other is still attempted.
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(inputEt, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Method setSoftInputShownOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(inputEt, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setKeyboardCome(EditText editText, String value) {
        if (editText == null) {
            return;
        }

        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(index, value);

        editText.getSelectionStart();
    }

    public static void setKeyboardCome1(EditText editText, String value, int number) {
        if (editText == null) {
            return;
        }

        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(index, value);
        editText.getSelectionStart();

    }


    /**
     * 删除某些位数的，"1234" 删除一位就是 "123";
     *
     * @param editText
     */
    public static void delete(EditText editText) {
        if (editText == null) {
            return;
        }
        // With "1234" and the cursor at 2, this calls delete(1, 2) and leaves "134"; at position 0
        // there is nothing before the cursor, so nothing changes.
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        if (index != 0) {
            editable.delete(index - 1, index);
        }
    }

    /**
     * 清空输入内容
     *
     * @param editText
     */
    public static void clean(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setText("");
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param view
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view should be attached to a window so that it has a token to pass here.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

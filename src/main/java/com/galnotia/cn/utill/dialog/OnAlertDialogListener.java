package com.galnotia.cn.utill.dialog;

/**
 * Answers of {@link CommonAlertDialog} (and of other dialogs that reuse it). Every method does
 * nothing, so a caller overrides only the answer its dialog mode gives; none of them closes the
 * dialog, the caller does.
 */
public abstract class OnAlertDialogListener {

    /**
     * The sure button of a plain message dialog.
     */
    public void onSure() {
    }

    /**
     * The sure button of an input dialog, with the text typed in it.
     */
    public void onSure(String content) {
    }

    /**
     * The sure button of a quantity dialog: the quantity as a number (0 when the text is not a
     * number) and as the text typed.
     */
    public void onSure(int index, String content) {
    }

    /**
     * The cancel button.
     */
    public void onCancle() {
    }
}

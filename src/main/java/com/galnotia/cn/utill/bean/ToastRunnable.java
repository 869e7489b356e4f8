package com.galnotia.cn.utill.bean;

/**
 * Work to run once a toast message has been shown and dismissed (see BaseView.toast).
 */
public abstract class ToastRunnable {
    protected abstract void function();

    /** Runs function(); used by the base screens once the message is gone. */
    public final void run() {
        function();
    }
}

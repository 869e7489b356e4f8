package com.galnotia.cn.utill.widget.interf;

/**
 * Taps on the two ends of a {@link com.galnotia.cn.utill.widget.HeadBar}. Both do nothing, so a
 * screen overrides only the ends it uses.
 */
public abstract class OnHeadBarListener {

    public void onLeft() {
    }

    public void onRight() {
    }
}

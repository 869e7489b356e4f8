/*
 * Presenter bound to OpenClickActivity; its constructor only hands the activity to BasePresent.
 */
package cn.com.seltanix.merchant.test;

import com.galnotia.tobacco.group.base.BasePresent;

public class PresentOpenClick extends BasePresent<OpenClickActivity> {
    public PresentOpenClick(OpenClickActivity openClickActivity) {
        super(openClickActivity);
    }
}

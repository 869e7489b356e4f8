/*
 * Base presenter giving each xsm screen its own API, database and payment helper instances; the
 * one-argument constructor also sends the user to the login screen and finishes the current
 * activity when no merchant is stored.
 */
package com.seltanix.xsm.base;

import android.content.Intent;

import com.seltanix.xsm.net.XsmApi;
import com.seltanix.xsm.net.XsmDbApi;
import com.seltanix.xsm.net.XsmPayApi;
import com.seltanix.xsm.ui.XsmLoginActivity;
import com.galnotia.cn.utill.base.BasePresent;
import com.galnotia.cn.utill.base.BaseView;

public abstract class XsmBasePresent<V extends BaseView> extends BasePresent<V> {

    protected XsmApi api = new XsmApi();
    public XsmDbApi dbApi = new XsmDbApi();
    protected XsmPayApi payApi = new XsmPayApi();
    public XsmBasePresent(V view) {
        super(view);

        // Field initializers run right after super(view), so dbApi already exists here.
        if (dbApi.getMerchant() == null) {
            //未签到 去签到
            Intent intent = new Intent(view.getActivity(), XsmLoginActivity.class);
            view.getActivity().startActivity(intent);
            view.getActivity().finish();
        }
    }

    public XsmBasePresent(V view, boolean checkMerchant) {
        // Builds the presenter without the merchant lookup or login redirect.
        super(view);
    }

    public abstract void init();
}

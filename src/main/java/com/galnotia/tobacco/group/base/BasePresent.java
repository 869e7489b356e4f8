/*
 * Base presenter that gives every presenter in this module two API clients, the stored user and
 * the shared MemberHelper, all set once in the constructor. If no user is stored, it calls
 * Lennon.Companion.requserLogin but still finishes constructing, leaving user null.
 */
package com.galnotia.tobacco.group.base;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.seltanix.common.bean.User;
import com.seltanix.common.helper.UserHelper;
import com.galnotia.cn.utill.conf.Lennon;
import com.galnotia.tobacco.group.helper.MemberHelper;
import com.galnotia.tobacco.group.net.TobaccoGroupApi;
import com.galnotia.tobacco.group.net.TobaccoHelpApi;

public class BasePresent<V extends IView> extends com.galnotia.cn.utill.base.BasePresent<V>{

    protected TobaccoGroupApi api;

    protected User user;

    protected MemberHelper helper;

    protected TobaccoHelpApi helpApi;

    public BasePresent(V view) {
        super(view);
        api = new TobaccoGroupApi();
        user = UserHelper.getInstance().getUser();
        helper = MemberHelper.getInstance();
        helpApi = new TobaccoHelpApi();
        if (user == null){
            Lennon.Companion.requserLogin();
        }
    }
}

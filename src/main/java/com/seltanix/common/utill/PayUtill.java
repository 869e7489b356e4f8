/*
 * Opens PayPassActivity to ask for a payment password, using either a default prompt or a
 * caller-supplied title, and passes requestcode through.
 */
package com.seltanix.common.utill;

import android.app.Activity;

import com.seltanix.common.ui.PayPassActivity;

public class PayUtill {


    public static void EnterPass(Activity activity,int requestcode){
        PayPassActivity.inint(activity,"请输入支付密码",true,requestcode);
    }

    public static void EnterPass(Activity activity,String title,int requestcode){
        PayPassActivity.inint(activity,title,true,requestcode);
    }
}

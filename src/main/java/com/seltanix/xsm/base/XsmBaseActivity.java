/*
 * Adds screen navigation helpers to the shared base activity: show starts the target with a
 * slide-in-from-right transition, and skip does the same, then finishes the given activity so Back
 * does not return to it. pCon supplies only the Intent's context; the launch and transition always
 * run on this activity.
 */
package com.seltanix.xsm.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.seltanix.xsm.R;
import com.galnotia.cn.utill.base.BaseActivity;
import com.galnotia.cn.utill.base.BasePresent;

public abstract class XsmBaseActivity<P extends BasePresent<?>, V extends ViewBinding> extends BaseActivity<P, V> {

    public final void showActivity(Activity pCon, Class<?> cls, Bundle data) {
        Intent intent = new Intent(pCon, cls);
        intent.putExtras(data);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public final void showActivity(Activity pCon, Class<?> cls) {
        Intent intent = new Intent(pCon, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public final void skipActivity(Activity pCon, Class<?> cls, Bundle data) {
        showActivity(pCon, cls, data);
        pCon.finish();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public final void skipActivity(Activity pCon, Class<?> cls) {
        showActivity(pCon, cls);
        pCon.finish();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}

/*
 * Fragment counterpart of the activity navigation helpers: the fragment starts the Intent, while
 * the transition and finishing are applied to the passed activity, since a fragment has no
 * overridePendingTransition of its own. Subclasses must supply setHeadBar to configure the title
 * bar with the hosting activity. Presenters are constrained to XsmBasePresent, so every fragment's
 * presenter carries the xsm API and database helpers.
 */
package com.seltanix.xsm.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.seltanix.xsm.R;
import com.galnotia.cn.utill.base.BaseFragment;
import com.galnotia.cn.utill.widget.HeadBar;

public abstract class XsmBaseFragment<P extends XsmBasePresent<?>, V extends ViewBinding> extends BaseFragment<P, V> {

    public void showActivity(Activity pCon, Class<?> cls, Bundle data) {
        Intent intent = new Intent(pCon, cls);
        intent.putExtras(data);
        startActivity(intent);
        pCon.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public void showActivity(Activity pCon, Class<?> cls) {
        Intent intent = new Intent(pCon, cls);
        startActivity(intent);
        pCon.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public void skipActivity(Activity pCon, Class<?> cls, Bundle data) {
        showActivity(pCon, cls, data);
        pCon.finish();
        pCon.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public void skipActivity(Activity pCon, Class<?> cls) {
        showActivity(pCon, cls);
        pCon.finish();
        pCon.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    public abstract void setHeadBar(HeadBar headBar, Activity pCon);
}

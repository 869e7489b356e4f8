/*
 * Forwards this screen's creation, saved state and activity results to one TakePhoto that is
 * created on first use. The screen also receives that TakePhoto's outcomes through the take*
 * listener methods. Those methods do nothing unless a subclass overrides them.
 */
package com.seltanix.common.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.galnotia.cn.utill.base.BaseActivity;
import com.galnotia.cn.utill.base.BasePresent;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

/**
 * Base of screens that take or pick photos: holds a TakePhoto bound to this screen, passes it the
 * activity results and saved state, and receives its results (override takeSuccess, takeFail,
 * takeCancel).
 */
public abstract class BaseTakePhotoActivity<P extends BasePresent<?>, E extends ViewBinding> extends BaseActivity<P, E>
        implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling getTakePhoto here creates the instance before anything else in onCreate can use
        // it, and hands it any saved state.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to TakePhoto, whatever the request code, before the base class
        // sees it.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The activity is passed as both host and result listener, so outcomes come back to
            // takeSuccess, takeFail or takeCancel below.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}

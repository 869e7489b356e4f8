// Small replacement written for this app: takes a photo with the camera app or picks one from the gallery.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.model.TResult;

/**
 * The screen forwards onCreate, onSaveInstanceState and onActivityResult; the outcome reaches
 * its TakeResultListener.
 */
public interface TakePhoto {

    /** Opens the camera app, which writes the photo to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Opens the gallery to pick one picture. */
    void onPickFromGallery();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}

package com.galnotia.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Viewfinder of a classic capture screen, as named by the Capture interface. The app scans through
 * the scan kit (BCaptureActivity2), which draws its own frame, so this view draws nothing.
 */
public class ViewfinderView extends View {

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

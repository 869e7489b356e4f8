/*
 * Shows presentations on a secondary display and swaps them, closing the previous one a second
 * after the new one appears. One shared instance reads the display list once, from the first
 * Context passed in. getPresentationDisplay hands out the second display entry, or null when there
 * is only one. setPresentation shows a presentation only when several displays exist and, once it
 * appears, records it as the current one.
 */
package com.galnotia.cn.utill.utill;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.log.XLog;

import com.galnotia.cn.utill.base.BasePresentation;

public class DisplayEngine {
    private static DisplayEngine engine;
    private BasePresentation presentation;
    /**
     * Captured once in the constructor, so displays connected later are not seen by this instance.
     */
    private Display[] displays;
    private DisplayEngine(Context context) {
        DisplayManager displayManager = (DisplayManager) context
                .getSystemService(Context.DISPLAY_SERVICE);
        displays = displayManager.getDisplays();
    }

    /**
     * Lazily creates the instance without synchronization; the Context of the first call decides
     * the display list, and later contexts are ignored.
     */
    public static DisplayEngine getInstance(Context context){
        if (DisplayEngine.engine==null){
            DisplayEngine.engine=new DisplayEngine(context);
        }
        return DisplayEngine.engine;
    }

    private void setPresentation(BasePresentation presentation, Context context) {
        // With a single display nothing is shown and the listener is not attached.
        if (displays != null && displays.length > 1) {
            presentation.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            // 新的 Presentation 显示后，延迟关闭之前显示的那个
            presentation.setListener(new BasePresentation.ChangeListener() {
                @Override
                public void onShow(final BasePresentation<?, ?> presentation) {
                    if (DisplayEngine.this.presentation != null) {
                        // Kept in a final local because the field is overwritten below before the
                        // delayed task runs.
                        final BasePresentation leftPresentation = DisplayEngine.this.presentation;
                        // The delay keeps the old presentation up for 1000 ms after the new one
                        // shows.
                        new Handler(context.getMainLooper())
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        leftPresentation.beforCancel();
                                        leftPresentation.cancel();
                                    }

                                }, 1000);

                    }
                    // Becomes the one the next shown presentation will close.
                    DisplayEngine.this.presentation = presentation;
                    XLog.e(presentation.getClass().getSimpleName() + "---onShow");
                }

                @Override
                public void onDismiss(BasePresentation<?, ?> presentation) {
                    XLog.e(presentation.getClass().getSimpleName()
                            + "---onDismiss");

                }

                @Override
                public void onCancel(BasePresentation<?, ?> presentation) {
                    XLog.e(presentation.getClass().getSimpleName()
                            + "---onCancel");
                }
            });
            presentation.show();
        }
    }

    public Display getPresentationDisplay (){
        if (displays != null && displays.length > 1) {
            // Index 1 is the first entry after the one at index 0.
            return displays[1];
        }
        return null;
    }
}

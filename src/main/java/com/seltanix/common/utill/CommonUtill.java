/*
 * Static Android helpers for editing the text and cursor of an EditText, drawing letter-avatar
 * drawables into ImageViews, converting dp to pixels, opening an image viewer, and turning
 * Drawables into Bitmaps. The bitmap path runs from drawableToBitmap through
 * isNeedCloseHardwareAcceleration and maxBitmapSize into getOpenglRenderLimitValue, which asks the
 * GPU for its maximum texture size so that oversized bitmaps can be shrunk to fit. Two more
 * methods store and read a per-user string in the app-wide ACache under a prefixed key.
 */
package com.seltanix.common.utill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.seltanix.common.firstlettericon.ColorGenerator;
import com.seltanix.common.firstlettericon.TextDrawable;
import com.seltanix.common.ui.ImageActicity;
import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.cache.ACache;

import java.lang.reflect.Method;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class CommonUtill {
    /**
     * Replaces the current selection with text, or inserts text at the cursor when nothing is
     * selected, as a custom keypad would; a null field is ignored.
     */
    public static void setKeyboardCome(EditText et, String text) {
        if (et == null) {
            return;
        }

        int start = et.getSelectionStart();
        int end = et.getSelectionEnd();
        XLog.e("---------------getSelectionStart---" + et.getSelectionStart() + "-----------getSelectionEnd---" + et.getSelectionEnd());
        Editable editable1 = et.getText();
        // Deleting before inserting at start replaces the selection in place, e.g. selecting "bc"
        // in "abcd" and inserting "x" gives "axd".
        if (start != end) {
            editable1.delete(start, end);
            editable1.insert(start, text);
        } else {
            editable1.insert(start, text);
        }
    }

    /**
     * Works like a backspace key: with a bare cursor it removes the one character before it, and
     * otherwise it removes the selected range.
     */
    public static void delete(EditText et) {
        if (et == null) {
            return;
        }

        int start = et.getSelectionStart();
        int end = et.getSelectionEnd();
        Editable editable1 = et.getText();
        // At position 0 with no selection the else branch runs delete(0, 0), which removes
        // nothing.
        if (start != 0 && end == start) {
            editable1.delete(start - 1, start);
        } else {
            editable1.delete(start, end);
        }
    }


    /**
     * Returns the factor that stretches the image at imagepath to the screen width. It returns 2
     * when the path is empty or the file cannot be decoded, including when decoding runs out of
     * memory. The context must be an Activity, because it is cast to one to read the display size.
     */
    public static float getImageScale(Context activity, String imagepath) {
        Bitmap bitmap;
        if (TextUtils.isEmpty(imagepath)) {
            return 2f;
        }
        bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagepath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return 2f;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();


        WindowManager wm = ((Activity) activity).getWindowManager();
        int screenwitdh = wm.getDefaultDisplay().getWidth();
        int screenhight = wm.getDefaultDisplay().getHeight();

        // Every branch below gives screen width divided by image width, e.g. a 540-pixel-wide
        // image on a 1080-pixel screen gives 2.0. When no branch matches, such as width equal to
        // the screen width with height not above the screen height, the factor stays 1.
        float scale = 1f;
        if (width > screenwitdh && height > screenhight) {
            scale = screenwitdh * 1f / width;
        } else if (width < screenwitdh && height < screenhight) {
            scale = screenwitdh * 1f / width;
        } else if (width <= screenwitdh && height > screenhight) {
            scale = screenwitdh * 1f / width;
        } else if (width > screenwitdh && height <= screenhight) {
            scale = screenwitdh * 1f / width;
        }
        // The decoded bitmap is only needed for its size, so it is released before returning.
        bitmap.recycle();
        return scale;
    }


    /**
     * Shows up to the first two characters of username on a colored rectangle, with the color
     * picked by the generator from that text; a null or empty name draws an empty label. Starts
     * from the default font and makes it bold through the builder.
     */
    public static void setShopImg(Context context, String username, ImageView imgview) {
        ColorGenerator generator = ColorGenerator.MATERIAL;

        String name = "";
        // Names of one or two characters are used whole, and longer ones are cut to their first
        // two.
        if (!TextUtils.isEmpty(username) && username.length() > 2) {
            name = name + username.subSequence(0, 2);
        } else if (!TextUtils.isEmpty(username)) {
            name = name + username;
        }
        imgview.setImageDrawable(TextDrawable.builder().beginConfig()
                .useFont(Typeface.DEFAULT).fontSize(toPx(context, 15))

                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRect(name, generator.getColor(name)));
    }


    /**
     * Draws the same label as setImg, but the background color is random on each call instead of
     * being taken from the name.
     */
    public static void setImgColorRandom(Context context, String username, ImageView imgview) {
        ColorGenerator generator = ColorGenerator.MATERIAL;

        String name = "";
        if (!TextUtils.isEmpty(username) && username.length() > 2) {
            name = name + username.subSequence(0, 2);
        } else if (!TextUtils.isEmpty(username)) {
            name = name + username;
        }
        imgview.setImageDrawable(TextDrawable.builder().beginConfig()
                .useFont(Typeface.DEFAULT_BOLD).fontSize(toPx(context, 15))
                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRect(name, generator.getRandomColor()));
    }

    /**
     * Like setShopImg, but starts from the bold default font; the background color is again picked
     * by the generator from the name.
     */
    public static void setImg(Context context, String username, ImageView imgview) {
        ColorGenerator generator = ColorGenerator.MATERIAL;

        String name = "";
        if (!TextUtils.isEmpty(username) && username.length() > 2) {
            name = name + username.subSequence(0, 2);
        } else if (!TextUtils.isEmpty(username)) {
            name = name + username;
        }
        imgview.setImageDrawable(TextDrawable.builder().beginConfig()
                .useFont(Typeface.DEFAULT_BOLD).fontSize(toPx(context, 15))
                .textColor(Color.WHITE)
                .bold()
                .endConfig()
                .buildRect(name, generator.getColor(name)));
    }

    /**
     * Converts dp to pixels using the display density and drops any fraction, e.g. 15 dp at
     * density 2.0 gives 30.
     */
    public static int toPx(Context context, int value) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * Opens ImageActicity and passes the URL under the "image" extra.
     */
    public static void showImage(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageActicity.class);
        Bundle bundle = new Bundle();
        bundle.putString("image", imageUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 禁止Edittext弹出软件盘，光标依然正常显示。
     */
    public static void disableShowSoftInput(EditText edittext) {
        // The two method names are tried separately, so if the first call throws, the error is
        // printed and the second is still attempted.
        try {
            Method method =
                    EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(edittext, new Object[]{Boolean.valueOf(false)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Method method =
                    EditText.class.getMethod("setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(edittext, new Object[]{Boolean.valueOf(false)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将drawable转换成相应大小的bitmap
     *
     * @param de        需要转换的drawable
     * @param maxsize   目标宽度，bitmap宽度小于该值时按比例放大到该宽度；小于等于0时不放大
     * @param maxHeight 未使用
     */
    public static Bitmap drawableToBitmap(Drawable de, int maxsize, int maxHeight) {
        // Only widens the result: a drawable narrower than maxsize has both sides multiplied by
        // maxsize / width. For example, 100x50 with maxsize 300 gives a factor of 3 and a 300x150
        // bitmap. Drawables that are already wide enough are returned as converted.
        Bitmap tempbitmap = drawableToBitmap(de);
        if(maxsize > 0 && tempbitmap.getWidth()<maxsize){
            float bi = ((float)maxsize) / tempbitmap.getWidth();
            tempbitmap = zoomImg(tempbitmap,maxsize,(int)(tempbitmap.getHeight()*bi));
        }
        return tempbitmap;
    }

    /**
     * Scales source to exactly x by y with filtering, so unequal width and height ratios distort
     * the image.
     */
    public static Bitmap zoomImg(Bitmap source, int x, int y) {
        // 获得图片的宽高
        int width = source.getWidth();
        int height = source.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) x) / width;
        float scaleHeight = ((float) y) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    /**
     * 将drawable转换成bitmap，尺寸超过硬件限制时按比例缩小
     */
    public static Bitmap drawableToBitmap(Drawable de) {
        // Drawables without a natural size report -1 here, and Bitmap.createBitmap rejects sizes
        // that are not above 0.
        int width = de.getIntrinsicWidth();
        int height = de.getIntrinsicHeight();
        // Non-opaque drawables need an alpha channel and get ARGB_8888; opaque ones use the
        // smaller RGB_565.
        Bitmap bmp = Bitmap.createBitmap(width, height, de.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(bmp);

        // Bounds must be set before draw, or the drawable paints into whatever bounds it already
        // had.
        de.setBounds(0, 0, width, height);
        de.draw(localCanvas);
        if (!isNeedCloseHardwareAcceleration(width, height)) {
            return bmp;
        }
        // The smaller of the two limit ratios is used for both axes, so the larger side lands on
        // the limit and the aspect ratio is kept. For example, a limit of 4096 with 8192x2048
        // gives ratios of 0.5 and 2, so the scale is 0.5 and the result is 4096x1024. Each
        // maxBitmapSize call repeats the GPU query.
        float bitwith = 0, bit = 0;
        bitwith = (float) (maxBitmapSize()) / width;
        bit = (float) (maxBitmapSize()) / height;
        if (bit < bitwith) {
            bitwith = bit;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(bitwith, bitwith);
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
    }

    /**
     * 根据硬件获取opengl绘制大小限制
     */
    public static int getOpenglRenderLimitValue() {
        // Below API 21 the limit is read directly with GLES10; from API 21 on, a temporary EGL
        // context is set up for the query.
        int size;
        if (Build.VERSION.SDK_INT >= 21) {
            size = getOpenglRenderLimitEqualAboveLollipop();
        } else {
            size = getOpenglRenderLimitBelowLollipop();
        }
        // A zero result means the query produced no value, so 4096 is used instead.
        if (size == 0) {
            size = 4096;
        }
        return size;
    }

    /**
     * Lollipop以下获取opengl绘制大小
     */
    private static int getOpenglRenderLimitBelowLollipop() {
        // Reads the limit through whatever GL context is current on the calling thread; if nothing
        // is written, maxSize keeps 0, which the caller replaces with 4096.
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        return maxSize[0];
    }

    /**
     * Lollipop以上通过EGL相关api获取opengl绘制大小
     */
    private static int getOpenglRenderLimitEqualAboveLollipop() {
        // The steps run in a fixed order. The display is initialized, a pbuffer-capable RGB config
        // is chosen, and a context and a 64x64 pbuffer surface are created and made current. Then
        // GL_MAX_TEXTURE_SIZE is read, and everything is unbound and released.
        int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        int[] attribList;
        int[] maxSize = new int[1];
        int[] configsNum = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(dpy, version);

        attribList = new int[]{
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        egl.eglChooseConfig(dpy, attribList, configs, 1, configsNum);

        int[] contextAttrs = new int[]{
                EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };
        EGLContext context = egl.eglCreateContext(dpy, configs[0],
                EGL10.EGL_NO_CONTEXT, contextAttrs);

        int[] surfaceAttrs = new int[]{
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface mEGLSurface = egl.eglCreatePbufferSurface(dpy,
                configs[0], surfaceAttrs);

        egl.eglMakeCurrent(dpy, mEGLSurface, mEGLSurface, context);
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // Unbinding first means the surface and context are no longer current when they are
        // destroyed, and terminate then releases the display.
        egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

        egl.eglDestroySurface(dpy, mEGLSurface);
        egl.eglDestroyContext(dpy, context);
        egl.eglTerminate(dpy);

        return maxSize[0];
    }



    /**
     * Stores pass in the app-wide cache under "xsm_" plus username, where getXsmPass looks it up.
     */
    public static void saveXsmAccount(String username,String pass){
        ACache mCache=ACache.getInstance(BaseApplication.Companion.context());
        mCache.put("xsm_"+username,pass);
    }


    /**
     * Returns what saveXsmAccount stored for this username, using the same "xsm_" prefix.
     */
    public static String getXsmPass(String username){
        ACache mCache=ACache.getInstance(BaseApplication.Companion.context());
        return mCache.get("xsm_"+username);
    }

    /**
     * 获取手机硬件限制最大bitmap大小
     */
    public static int maxBitmapSize() {
        return getOpenglRenderLimitValue();
    }

    /**
     * 判断宽或高是否超过硬件限制，超过时需要关闭硬件加速
     */
    public static boolean isNeedCloseHardwareAcceleration(int width, int height) {
        // True when either side exceeds the GPU limit; a side exactly equal to the limit still
        // counts as fitting.
        return maxBitmapSize() < height
                || maxBitmapSize() < width;
    }
}

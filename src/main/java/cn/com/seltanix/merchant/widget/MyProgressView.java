/*
 * Draws a horizontal track with three ring markers and one, two and three star icons under them. A
 * colored line grows over the grey baseline as the progress value animates. setProgress runs a
 * reused ValueAnimator from 0 to the target over 3 seconds, storing each frame in mProgress and
 * invalidating. onDraw reads mProgress: values 0–100 reach the first marker, 100–400 the second,
 * 400–700 the third, and above 700 the full width. Passing 100, 400 and 700 colors the matching
 * marker and lights its stars.
 */
package cn.com.seltanix.merchant.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.seltanix.merchant.R;

import com.seltanix.common.utill.CommonUtill;

public class MyProgressView extends View {


    //画笔
    private Paint mCircleOutPaint;
    private Paint mCircleInPaint;
    private Paint mLinePaint;

    private Paint mDefaltCircleOutPaint;
    private Paint mDefaltCircleInPaint;
    private Paint mDefaltLinePaint;
    private Paint mTvPaint;


    private int circleOutRadius = 10;
    /**
     * Computed once from the initializer, 10 - 2 = 8, leaving a 2 px colored ring; changing
     * circleOutRadius later does not update it.
     */
    private int circleInRadius = circleOutRadius - 2;
    /**
     * Radius of the colored dot drawn in the middle of each ring.
     */
    private int circleCenter = 3;
    /**
     * Animated progress value written by the animator and read in onDraw.
     */
    private float mProgress;
    /**
     * X of the first marker's left edge; the track runs from 20 px to width minus 20 px.
     */
    private int margin = 60;
    private ValueAnimator animation;

    public MyProgressView(Context context) {
        super(context);
        initView();
    }


    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        mCircleOutPaint = new Paint();
        mCircleOutPaint.setStyle(Paint.Style.FILL);
        mCircleOutPaint.setColor(getResources().getColor(R.color.color_fd0202));
        mCircleOutPaint.setAntiAlias(true);

        mCircleInPaint = new Paint();
        mCircleInPaint.setStyle(Paint.Style.FILL);
        mCircleInPaint.setColor(Color.WHITE);
        mCircleInPaint.setAntiAlias(true);

        // mLinePaint and mCircleOutPaint color the reached part of the track; setProgress
        // overwrites their colors, while the Defalt paints stay grey for the unreached part.
        mLinePaint = new Paint();
        mLinePaint.setColor(getResources().getColor(R.color.color_EAEAEA));
        mLinePaint.setStrokeWidth(2);

        mDefaltCircleOutPaint = new Paint();
        mDefaltCircleOutPaint.setStyle(Paint.Style.FILL);
        mDefaltCircleOutPaint.setColor(getResources().getColor(R.color.color_EAEAEA));
        mDefaltCircleOutPaint.setAntiAlias(true);

        mDefaltCircleInPaint = new Paint();
        mDefaltCircleInPaint.setStyle(Paint.Style.FILL);
        mDefaltCircleInPaint.setColor(Color.WHITE);
        mDefaltCircleInPaint.setAntiAlias(true);

        mDefaltLinePaint = new Paint();
        mDefaltLinePaint.setColor(getResources().getColor(R.color.color_EAEAEA));
        mDefaltLinePaint.setStrokeWidth(2);

        // Plain paint used only to draw the star bitmaps.
        mTvPaint = new Paint();


    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        // The animation always restarts from 0, so each call replays the track from empty rather
        // than from the previous value.
        if (animation == null) {
            animation = ValueAnimator.ofFloat(0, progress);
        } else {
            animation.setFloatValues(0, progress);
        }
        // A negative progress matches no branch, so the paints keep their previous colors.
        if (progress >= 0 && progress <= 400) {
            mLinePaint.setColor(getResources().getColor(R.color.color_d82043));
            mCircleOutPaint.setColor(getResources().getColor(R.color.color_d82043));
        } else if (progress > 400 && progress <= 700) {
            mLinePaint.setColor(getResources().getColor(R.color.color_d82043));
            mCircleOutPaint.setColor(getResources().getColor(R.color.color_d82043));
        } else if (progress > 700) {
            mLinePaint.setColor(getResources().getColor(R.color.color_d82043));
            mCircleOutPaint.setColor(getResources().getColor(R.color.color_d82043));
        }
        // Clearing old listeners first keeps a reused animator from stacking update listeners on
        // each call.
        animation.removeAllUpdateListeners();
        animation.addUpdateListener(animation1 -> {
            mProgress = (float) animation1.getAnimatedValue();
            invalidate();
        });
        animation.setDuration(3000);
        animation.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getSuggestedMinimumWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHigh = getHeight();
        int viewWidth = getWidth();
        // Gap between markers: the width minus both margins and three marker diameters, split in
        // two. For example, width 1080 gives (1080 - 120 - 60) / 2 = 450, so the marker centers
        // are at 70, 530 and 990.
        int jg = (viewWidth - margin * 2 - circleOutRadius * 6) / 2;
        // Places the track above the vertical center so the stars, drawn 20 px below it, fit;
        // height 150 gives a track at y 50.
        int line = (viewHigh - 50) / 2;
        canvas.drawLine(20, line, viewWidth - 20, line, mDefaltLinePaint);
        for (int x = 0; x < 3; x++) {
            canvas.drawCircle(margin + circleOutRadius * (2 * x + 1) + jg * x, line, circleOutRadius, mDefaltCircleOutPaint);
            canvas.drawCircle(margin + circleOutRadius * (2 * x + 1) + jg * x, line, circleInRadius, mDefaltCircleInPaint);
            canvas.drawCircle(margin + circleOutRadius * (2 * x + 1) + jg * x, line, circleCenter, mDefaltCircleOutPaint);
        }
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;// 设置为true,那么BitmapFactory.decodeFile(path,options); //返回为空
        // Both star bitmaps are decoded and scaled to 30×30 on every draw; the plain one marks
        // unreached markers and the lit one is drawn over it.
        Bitmap mBitmap = CommonUtill.drawableToBitmap(getResources().getDrawable(R.mipmap.start_light));
        Bitmap mBitmap_bh = CommonUtill.drawableToBitmap(getResources().getDrawable(R.mipmap.start));
        mBitmap = CommonUtill.zoomImg(mBitmap, 30, 30);
        mBitmap_bh = CommonUtill.zoomImg(mBitmap_bh, 30, 30);
        // One star is centered under the first marker, two flank the second 5 px from its center,
        // and three sit under the third with 10 px between them.
        canvas.drawBitmap(mBitmap_bh, margin + circleOutRadius - mBitmap_bh.getWidth() / 2, line + 20, mTvPaint);
        canvas.drawBitmap(mBitmap_bh, margin + circleOutRadius * 3 + jg - mBitmap_bh.getWidth() - 5, line + 20, mTvPaint);
        canvas.drawBitmap(mBitmap_bh, margin + circleOutRadius * 3 + jg + 5, line + 20, mTvPaint);
        canvas.drawBitmap(mBitmap_bh, margin + circleOutRadius * 5 + jg * 2 - mBitmap_bh.getWidth() / 2 - mBitmap_bh.getWidth() - 10, line + 20, mTvPaint);
        canvas.drawBitmap(mBitmap_bh, margin + circleOutRadius * 5 + jg * 2 - mBitmap_bh.getWidth() / 2, line + 20, mTvPaint);
        canvas.drawBitmap(mBitmap_bh, margin + circleOutRadius * 5 + jg * 2 + mBitmap_bh.getWidth() / 2 + 10, line + 20, mTvPaint);
        float  endX;
        // Each band ends at the next marker's left edge and the next band starts at that marker's
        // right edge. With jg 450, progress 50 gives 20 + 40 × 0.5 = 40, and 250 gives 80 + 0.5 ×
        // 450 = 305. Zero or less leaves a zero-length line at x 20.
        if(mProgress>0&&mProgress<=100){
            endX=20+(margin-20)*(mProgress/100);
        }else if(mProgress>100&&mProgress<=400){
            endX=margin + circleOutRadius * 2 + ((mProgress - 100) / 300) * (jg);
        }else if(mProgress>400&&mProgress<=700){
            endX=margin + circleOutRadius * 4 + ((mProgress - 400) / 300) * jg + jg;
        }else if(mProgress>700){
            endX=viewWidth-20;
        }else{
            endX=20;
        }
        canvas.drawLine(20, line, endX, line, mLinePaint);
        // Each threshold stops drawing early, so lit markers and stars appear only once progress
        // has reached them; they are drawn after the line so they sit on top of it.
        if (mProgress < 100) {
            return;
        }
        canvas.drawBitmap(mBitmap, margin + circleOutRadius - mBitmap_bh.getWidth() / 2, line + 20, mTvPaint);
        canvas.drawCircle(margin + circleOutRadius, line, circleOutRadius, mCircleOutPaint);
        canvas.drawCircle(margin + circleOutRadius, line, circleInRadius, mCircleInPaint);
        canvas.drawCircle(margin + circleOutRadius, line, circleCenter, mCircleOutPaint);
        if (mProgress <= 400) {
            return;
        }
        canvas.drawBitmap(mBitmap, margin + circleOutRadius * 3 + jg - mBitmap_bh.getWidth() - 5, line + 20, mTvPaint);
        canvas.drawBitmap(mBitmap, margin + circleOutRadius * 3 + jg + 5, line + 20, mTvPaint);
        canvas.drawCircle(margin + circleOutRadius * 3 + jg, line, circleOutRadius, mCircleOutPaint);
        canvas.drawCircle(margin + circleOutRadius * 3 + jg, line, circleInRadius, mCircleInPaint);
        canvas.drawCircle(margin + circleOutRadius * 3 + jg, line, circleCenter, mCircleOutPaint);
        if (mProgress <= 700) {
            return;
        }
        canvas.drawBitmap(mBitmap, margin + circleOutRadius * 5 + jg * 2 - mBitmap_bh.getWidth() / 2 - mBitmap_bh.getWidth() - 10, line + 20, mTvPaint);
        canvas.drawBitmap(mBitmap, margin + circleOutRadius * 5 + jg * 2 - mBitmap_bh.getWidth() / 2, line + 20, mTvPaint);
        canvas.drawBitmap(mBitmap, margin + circleOutRadius * 5 + jg * 2 + mBitmap_bh.getWidth() / 2 + 10, line + 20, mTvPaint);
        canvas.drawCircle(margin + circleOutRadius * 5 + jg * 2, line, circleOutRadius, mCircleOutPaint);
        canvas.drawCircle(margin + circleOutRadius * 5 + jg * 2, line, circleInRadius, mCircleInPaint);
        canvas.drawCircle(margin + circleOutRadius * 5 + jg * 2, line, circleCenter, mCircleOutPaint);
    }
}

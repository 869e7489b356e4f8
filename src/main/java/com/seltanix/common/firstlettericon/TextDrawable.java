/*
 * Draws a string centred on a filled rectangle or oval that covers the drawable's bounds. A single
 * fluent Builder, exposed through three interfaces, carries font, size, text colour, bold and
 * shape into the private constructor. The constructor copies these into two paints, while the fill
 * colour is supplied with each build call. A fixed font size is used if one was set; otherwise the
 * size is half the shorter side of the bounds, worked out at each draw.
 */
package com.seltanix.common.firstlettericon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A drawable of short text (such as the first letters of a name) on a coloured rectangle or
 * circle. Made through builder(): optional beginConfig() ... endConfig(), then buildRect(text,
 * color), or round() and build(text, color).
 */
public class TextDrawable extends Drawable {

    private static final int SHAPE_RECT = 0;
    private static final int SHAPE_ROUND = 1;

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int shape;
    private final int fontSize;

    /**
     * Builder values are copied into fields and paints here, so later calls on the same builder
     * leave drawables already built unchanged.
     */
    private TextDrawable(Builder builder, String text, int color) {
        // Null text is kept as the empty string, so drawText never receives null.
        this.text = text == null ? "" : text;
        this.shape = builder.shape;
        this.fontSize = builder.fontSize;
        shapePaint.setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        if (shape == SHAPE_ROUND) {
            canvas.drawOval(r.left, r.top, r.right, r.bottom, shapePaint);
        } else {
            canvas.drawRect(r, shapePaint);
        }
        // A fontSize of 0 or less means automatic sizing: bounds 100 by 60 give min(100, 60) / 2 =
        // 30.
        int size = fontSize > 0 ? fontSize : Math.min(r.width(), r.height()) / 2;
        textPaint.setTextSize(size);
        // ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the text's middle. Subtracting it centres the text vertically: ascent -28,
        // descent 8 and centre 50 give y = 50 - (-10) = 60.
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Setting alpha on the shape paint replaces the alpha that came with its colour.
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the oval leaves the corners uncovered and the colours
        // may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }

    public interface IConfigBuilder {
        IConfigBuilder useFont(Typeface font);

        IConfigBuilder fontSize(int size);

        IConfigBuilder textColor(int color);

        IConfigBuilder bold();

        IShapeBuilder endConfig();
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRect(String text, int color);

        IBuilder round();
    }

    /**
     * One mutable object backs all three interfaces, and each method returns this. The interface
     * types only limit which call may come next; they do not copy state.
     */
    private static class Builder implements IConfigBuilder, IShapeBuilder, IBuilder {
        private int shape = SHAPE_RECT;
        private Typeface font = Typeface.DEFAULT;
        /**
         * -1 is the "not set" value that makes draw derive the size from the bounds.
         */
        private int fontSize = -1;
        /**
         * Opaque white text unless textColor is called.
         */
        private int textColor = 0xffffffff;
        private boolean bold;

        @Override
        public IConfigBuilder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder bold() {
            this.bold = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRect(String text, int color) {
            // buildRect sets the shape to rectangle explicitly rather than relying on the default.
            shape = SHAPE_RECT;
            return new TextDrawable(this, text, color);
        }

        @Override
        public IBuilder round() {
            // Only the shape changes here; the text and fill colour arrive later in build.
            shape = SHAPE_ROUND;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}

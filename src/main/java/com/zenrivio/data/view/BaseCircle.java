/*
 * Draws a progress ring: a full background circle, an arc whose sweep is ringDynamicProgress out
 * of ringMaxValue, and optionally a centred bitmap and a label ending in a whole percentage.
 * Styling comes from the BaseRing attributes read once in the constructor. runAnimation posts
 * delayed steps that raise the drawn value toward ringProgress and invalidate, and onDraw
 * recomputes the centre on every pass.
 */
package com.zenrivio.data.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dm.resources.R;

public class BaseCircle extends View {

    /**
     * Steps in animation type 1: each adds a tenth of ringProgress, posted 100 ms apart from 0 to
     * 900 ms.
     */
    private final int animationSteps = 10;

    private int centerX;
    private int centerY;

    /**
     * Only type 1 animates in runAnimation; setAnimationType skips runAnimation for 0.
     */
    private int animationType = 1;

    private int ringBgColor;
    private int ringDynamicPercentColor;
    private int ringStaticPercentColor;
    private int ringRadius;
    /**
     * 0 puts the label at the ring centre, 1 below the ring; onDraw and drawRingText both read it.
     */
    private int ringTextAlign = 0;
    private int ringTextColor;
    private int ringText;
    private int ringImageRes;
    private int ringStyle;

    /**
     * Target value; ringDynamicProgress is what gets drawn and is animated toward it, on the
     * ringMaxValue scale (100 by default).
     */
    private long ringProgress = 70;
    private long ringDynamicProgress = 0;
    private long ringMaxValue;

    private float ringStartAngle;
    private float ringWidth;
    private float ringTextSize;

    private Bitmap ringImage;

    private RectF ringBounds;

    private Paint ringPaint;
    private Paint imagePaint;
    private Paint textPaint;

    private boolean ringImageDisplay;
    private boolean ringShowText;

    public BaseCircle(Context context) {
        this(context, null);
    }

    public BaseCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Load attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRing);

        // TypedArray returns the default unchanged, so 10 and the 13 used for text size are raw
        // pixels, not dp.
        ringWidth = a.getDimension(R.styleable.BaseRing_ringWidth, 10);
        ringMaxValue = a.getInt(R.styleable.BaseRing_ringMaxValue, 100);

        ringBgColor = a.getColor(R.styleable.BaseRing_ringBackgroundColor, Color.WHITE);
        ringDynamicPercentColor = a.getColor(R.styleable.BaseRing_ringDynamicPercentColor, Color.BLUE);
        ringStaticPercentColor = a.getColor(R.styleable.BaseRing_ringStaticPercentColor, Color.BLUE);
        // Degrees for drawArc, where 0 is the three o'clock position and the sweep runs clockwise.
        ringStartAngle = a.getFloat(R.styleable.BaseRing_ringStartAngle, 0);
        ringTextColor = a.getColor(R.styleable.BaseRing_ringTextColor, Color.BLACK);

        ringTextSize = a.getDimension(R.styleable.BaseRing_ringTextSize, 13);
        ringTextAlign = a.getInt(R.styleable.BaseRing_ringTextAlign, 0);

        ringShowText = a.getBoolean(R.styleable.BaseRing_ringTextDisplay, true);
        ringText = a.getResourceId(R.styleable.BaseRing_ringText, R.string.app_name);
        ringImageRes = a.getResourceId(R.styleable.BaseRing_ringImage, R.drawable.bg_screen_grain);
        ringImageDisplay = a.getBoolean(R.styleable.BaseRing_ringImageDisplay, true);

        ringStyle = a.getInt(R.styleable.BaseRing_ringStyle, 0);

        // The TypedArray must not be read after recycling, so every value is copied out first.
        a.recycle();

        ringPaint = new Paint();
        imagePaint = new Paint();
        textPaint = new Paint();
        // Decoded only here, so the bitmap matches the image id held at construction.
        ringImage = BitmapFactory.decodeResource(getResources(), ringImageRes);

    }

    /**
     * Sets textPaint's size as a side effect, then rounds descent minus top up; for top -12.3 and
     * descent 3.1 it returns 16.
     */
    private float getFontHeight() {
        textPaint.setTextSize(ringTextSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.top);
    }

    /**
     * Type 0 is stored without running anything; any other value goes to runAnimation.
     */
    public void setAnimationType(int type, boolean animate) {
        animationType = type;
        if (animationType != 0) {
            runAnimation(animationType, animate);
        }
    }

    protected void drawRing(Canvas canvas) {
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(ringBgColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);

        // The radius leaves half the stroke inside the smaller half-size so the stroke's outer
        // edge meets the view edge: a 200 by 300 px view with width 10 gives centre 100,150 and
        // radius 95.
        ringRadius = (int) (Math.min(centerX, centerY) - ringWidth / 2);
        ringBounds = new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);

        canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);

        // Dynamic colour while the drawn value is still below the target, static once it has
        // reached it.
        if (ringDynamicProgress < ringProgress) {
            ringPaint.setColor(ringDynamicPercentColor);
        } else {
            ringPaint.setColor(ringStaticPercentColor);
        }

        // Sweep is 360 times the drawn share; 70 of 100 gives a 252 degree arc.
        canvas.drawArc(ringBounds, ringStartAngle, 360.0f * ringDynamicProgress / ringMaxValue, false, ringPaint);
    }

    /**
     * Posts every step at once with growing delays; when animate is false the loop breaks before
     * the first post, so the ring keeps its current value.
     */
    protected void runAnimation(int animationType, final boolean animate) {

        switch (animationType) {
            case 1:
                for (int i = 0; i < animationSteps; i++) {

                    if (!animate) {
                        break;
                    }

                    if (Logger.isLoggable("BaseCircle", 3)) {
                        Logger.d("BaseCircle", "i = " + i + ", animate = " + animate);
                    }

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The step uses ringProgress as read when the runnable runs, truncated
                            // to long: 70 gives +7 per step and reaches 70 after ten steps from 0.
                            // Steps start from the current ringDynamicProgress, which is not reset
                            // here.
                            ringDynamicProgress = (long) (ringDynamicProgress + (ringProgress * 1.0f / animationSteps));

                            // Clamp so a start value near the target cannot carry the drawn value
                            // past it.
                            if (ringDynamicProgress > ringProgress) {
                                ringDynamicProgress = ringProgress;
                            }

                            if (Logger.isLoggable("BaseCircle", 3)) {
                                Logger.d("BaseCircle", "mIncrementalProgress = " + ringDynamicProgress + ", mProgress = " + ringProgress);
                            }

                            invalidate();
                        }
                    }, i * 100);

                }

                break;
            default:
                break;
        }

    }

    protected void drawRingImage(Canvas canvas) {
        imagePaint.setAntiAlias(true);
        // Integer halving of the bitmap size centres it on the ring centre.
        canvas.drawBitmap(ringImage, centerX - ringImage.getWidth() / 2, centerY - ringImage.getHeight() / 2, imagePaint);
    }

    protected void drawRingText(Canvas canvas) {
        float y = 0;
        textPaint.setStrokeWidth(0);
        textPaint.setColor(ringTextColor);
        textPaint.setTextSize(ringTextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // The percentage is truncated toward zero, e.g. 2 of 3 shows 66%.
        String text = getResources().getString(ringText) + " " + (int) (100.0f * ringDynamicProgress / ringMaxValue) + "%";
        float textWidth = textPaint.measureText(text);
        float x = centerX - textWidth / 2;
        // Alignment 0 puts the baseline half a font height below the centre; 1 also adds the
        // radius and half the stroke so the text sits under the ring's outer edge; any other value
        // keeps y at 0.
        if (ringTextAlign == 0) {
            y = centerY + getFontHeight() / 2;
        } else if (ringTextAlign == 1) {
            y = centerY + getFontHeight() / 2 + ringRadius + ringWidth / 2;
        }

        canvas.drawText(text, x, y, textPaint);

    }

    public int getAnimationType() {
        return animationType;
    }

    public float getRingBgColor() {
        return ringBgColor;
    }

    public float getRingDynamicPercentColor() {
        return ringDynamicPercentColor;
    }

    public long getRingDynamicProgress() {
        return ringDynamicProgress;
    }

    public boolean getRingImageDisplay() {
        return ringImageDisplay;
    }

    public int getRingImageRes() {
        return ringImageRes;
    }

    public long getRingMaxValue() {
        return ringMaxValue;
    }

    public float getRingProgress() {
        return ringProgress;
    }

    public boolean getRingShowText() {
        return ringShowText;
    }

    public float getRingStartAngle() {
        return ringStartAngle;
    }

    public float getRingStaticPercentColor() {
        return ringStaticPercentColor;
    }

    public int getRingStyle() {
        return ringStyle;
    }

    public int getRingText() {
        return ringText;
    }

    public int getRingTextAlign() {
        return ringTextAlign;
    }

    public int getRingTextColor() {
        return ringTextColor;
    }

    public float getRingTextSize() {
        return ringTextSize;
    }

    public float getRingWidth() {
        return ringWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // With the label below the ring, the centre moves up so ring and text both fit: height 300
        // and text height 16 give centreY 142.
        if (ringShowText && ringTextAlign == 1) {
            float textHeight = getFontHeight();
            centerY = (int) ((getHeight() - textHeight) / 2);
        }

        // Must run before drawRingText, which reads the ringRadius set here for alignment 1; this
        // order also paints image and text over the ring.
        drawRing(canvas);

        if (ringImageDisplay) {
            drawRingImage(canvas);
        }

        if (ringShowText) {
            drawRingText(canvas);
        }

    }

    /**
     * These setters only store values and do not invalidate, so a change shows on the next redraw.
     */
    public void setRingBgColor(int ringBgColor) {
        this.ringBgColor = ringBgColor;
    }

    public void setRingDynamicPercentColor(int ringDynamicPercentColor) {
        this.ringDynamicPercentColor = ringDynamicPercentColor;
    }

    public void setRingDynamicProgress(int ringDynamicProgress) {
        this.ringDynamicProgress = ringDynamicProgress;
    }

    public void setRingImageDisplay(boolean ringImageDisplay) {
        this.ringImageDisplay = ringImageDisplay;
    }

    public void setRingImageRes(int ringImageRes) {
        this.ringImageRes = ringImageRes;
    }

    public void setRingMaxValue(long maxValue) {
        this.ringMaxValue = maxValue;
    }

    public void setRingProgress(long progress) {
        this.ringProgress = progress;
    }

    public void setRingShowText(boolean ringShowText) {
        this.ringShowText = ringShowText;
    }

    public void setRingStartAngle(float ringStartAngle) {
        this.ringStartAngle = ringStartAngle;
    }

    public void setRingStaticPercentColor(int ringStaticPercentColor) {
        this.ringStaticPercentColor = ringStaticPercentColor;
    }

    public void setRingStyle(int ringStyle) {
        this.ringStyle = ringStyle;
    }

    public void setRingText(int ringText) {
        this.ringText = ringText;
    }

    public void setRingTextAlign(int ringTextAlign) {
        this.ringTextAlign = ringTextAlign;
    }

    public void setRingTextColor(int ringTextColor) {
        this.ringTextColor = ringTextColor;
    }

    public void setRingTextSize(int ringTextSize) {
        this.ringTextSize = ringTextSize;
    }

    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
    }
}

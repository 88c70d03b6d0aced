/*
 * Draws a horizontal progress bar with a text label that follows its end. The size, colors and
 * text layout come from styled attributes read once in init. onDraw computes the bar length from
 * progress and max, then draws the bar rectangle and the label. In right-to-left layouts the bar
 * is mirrored so it grows from the right edge.
 */
package com.zenrivio.batteryadvisor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivio.ba.resources.R;

public class CustomProgressBar extends View {
    /**
     * Defaults from init: max 100 and progress 100, so the bar is full until setProgress is
     * called.
     */
    private int max;
    private int progress;
    private int barColor;

    private String text;
    private float textSize;
    private int textColor;
    private float textWidth;
    private float textMarginLeft;

    private Paint textPaint;
    private Paint barPaint;

    public CustomProgressBar (Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs);
    }

    public CustomProgressBar (Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // The dimension defaults (14, 48 and 5) are raw pixel values, since
        // TypedArray.getDimension returns pixels.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
        max = ta.getInt(R.styleable.CustomProgressBar_barMax, 100);
        progress = ta.getInt(R.styleable.CustomProgressBar_barProgress, 100);

        textSize = ta.getDimension(R.styleable.CustomProgressBar_textSize, 14);
        textColor = ta.getColor(R.styleable.CustomProgressBar_textColor, Color.RED);
        textWidth = ta.getDimension(R.styleable.CustomProgressBar_textWidth, 48);
        textMarginLeft = ta.getDimension(R.styleable.CustomProgressBar_textMariginLeft, 5);
        ta.recycle();

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);

        barPaint = new Paint();
    }

    /**
     * getLayoutDirection exists from API 17 on, and onDraw checks the SDK version before calling
     * it.
     */
    @TargetApi(17)
    @Override
    protected synchronized void onDraw(Canvas canvas){
        super.onDraw(canvas);

        barPaint.setColor(barColor);
        // A stroke as tall as the view, so the bar's paint covers the full height.
        barPaint.setStrokeWidth(getHeight());

        float start = 0;
        float stop = getWidth();
        // The baseline puts the text's vertical box in the middle of the view; the int math rounds
        // the offset down.
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();

        //为了百分比垂直居中
        float textBaseline = (getHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;

        //按进度计算进度条的长度
        float textStop = (getWidth() - textWidth - textMarginLeft) * progress / max;

        // With a width of 300, textWidth 48, a margin of 5 and progress 50 of 100, the bar ends at
        // 123.5 and the text starts at 128.5.
        float textStart = textStop + textMarginLeft;
        float bottom = getHeight();

        //现在不管是哪种语言，绘制区域都是从左向右画，只不过不同的语言，文字是按方向来。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getLayoutDirection() == LAYOUT_DIRECTION_RTL){
            // Mirrors the bar's end around the right edge; the text is right-aligned so it ends
            // one margin to the left of the bar.
            textStop = stop - textStop;
            textStart = textStop - textMarginLeft;
            //把原来从左向右画，转为右向左画（实际上还是左向右），镜像
            textPaint.setTextAlign(Paint.Align.RIGHT);

            start = textStop;
            textStop = stop;
        }

        // barColor stays 0, which is fully transparent, until setBarColor is called.
        canvas.drawRect(start, 0, textStop, bottom, barPaint);
        canvas.drawText(text, textStart, textBaseline, textPaint);
    }

    /**
     * Does not redraw; the new color shows on the next invalidation, such as the one setProgress
     * posts.
     */
    public synchronized void setBarColor(int color){
        barColor = color;
    }

    /**
     * postInvalidate may be called from any thread, and it schedules onDraw on the UI thread.
     */
    public synchronized void setProgress(int progress){
        this.progress = progress ;
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
    }
}

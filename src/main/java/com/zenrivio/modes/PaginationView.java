/*
 * Draws a row of page-indicator dots, one for each page, and shows the current page as a larger
 * green dot. setPageCount and setCurrentPage store their value and invalidate the view so that
 * onDraw repaints; onMeasure sizes the view from pageCount. The paints are created only in the
 * two-argument constructor, the one used when the view is inflated from a layout.
 */
package com.zenrivio.modes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenrivio.android.debug.Tracer;

public class PaginationView extends View {

    private int pageCount = 0;
    /**
     * Zero-based; onDraw compares it with a one-based loop index.
     */
    private int currentPage = 0;
    private Paint unselectedPaint;
    private Paint selectedPaint;

    public PaginationView(Context context) {
        super(context);
    }

    public PaginationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        unselectedPaint = new Paint();
        unselectedPaint.setColor(Color.WHITE);
        unselectedPaint.setStrokeWidth(2f);
        unselectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        unselectedPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(Color.GREEN);
        selectedPaint.setStrokeWidth(4f);
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedPaint.setAntiAlias(true);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dot i is centred at x = i * 36. For example, with 3 pages and currentPage 1 the centres
        // are at 36, 72 and 108, and the dot at 72 is drawn green with radius 9.
        for (int i = 1; i <= pageCount; i++) {
            if (i == currentPage + 1)
                canvas.drawCircle(i * 36, 18f, 9f, selectedPaint);
            else
                canvas.drawCircle(i * 36, 18f, 8f, unselectedPaint);
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // Ignores the measure specs. Three pages give a width of 128, which covers the last dot at
        // 108 plus its radius.
        setMeasuredDimension((pageCount * 36) + 20, 36);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only logs the touch position; handling is left to the default View behaviour.
        if (Tracer.isLoggable("PaginationView", 3)) Tracer.debug("PaginationView", " onTouchEvent " + motionEvent.getX() + ":" + motionEvent.getY());
        return super.onTouchEvent(motionEvent);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        this.invalidate();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        this.invalidate();
    }
}

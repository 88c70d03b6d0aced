/*
 * Draws a floating, semi-transparent copy of a dragged view. The constructor crops the source
 * bitmap, and show adds the copy as a sub-panel window offset by the touch point. updatePosition
 * then follows the finger, and removeFromWindow takes the window away. Touches on the copy go to
 * the shared DragController. The bitmap is recycled on detach, so each instance serves a single
 * drag.
 */
package com.zenrivio.modes.dragdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zenrivio.android.logging.Logger;

public class DragView extends View {
    private Bitmap bitmap;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Paint paint;

    private int offsetX;
    private int offsetY;
    /**
     * Sets the drawing shrink factor; the default of 0.9 shows the copy slightly smaller than the
     * original until setScale changes it.
     */
    private float scale = 0.9f;
    private DragController dragController;

    public DragView(Context context, Bitmap bitmap, int touchX, int touchY, int left, int top,
            int width, int height, DragController dragController) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Matrix scale = new Matrix();
        // Width divided by itself is 1 for any positive width, so the crop keeps its native size.
        float scaleValue = 0f + width;
        scaleValue = scaleValue / width;
        scale.setScale(scaleValue, scaleValue);
        this.bitmap = Bitmap.createBitmap(bitmap, left, top, width, height, scale, true);

        // Adding and subtracting left cancel each other, so the offsets are simply the touch
        // coordinates; the window is placed at the finger position minus these offsets.
        this.offsetX = touchX + left - left;
        this.offsetY = touchY + top - top;
        this.dragController = dragController;
        this.paint = new Paint();
        // An alpha of 100 out of 255 draws the copy at about 40% opacity.
        paint.setAlpha(100);
    }

    void removeFromWindow() {
        windowManager.removeView(this);
    }

    void updatePosition(int x, int y) {
        // Needs show to have run first, because layoutParams is only created there.
        layoutParams.x = x - offsetX;
        layoutParams.y = y - offsetY;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void show(IBinder windowToken, int x, int y) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, x - offsetX, y - offsetY,
                WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.token = windowToken;
        layoutParams.setTitle("DragView");
        this.layoutParams = layoutParams;
        windowManager.addView(this, layoutParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bitmap.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.scale < .999f) {
            float height = bitmap.getHeight();
            float width = bitmap.getWidth();

            // Centres the shrunk image: a 100-pixel-wide bitmap at scale 0.9 is drawn 90 pixels
            // wide and shifted right by 5.
            float dx = (width - width * scale) / 2f;
            float dy = (height - height * scale) / 2f;

            canvas.translate(dx, dy);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Logger.isLoggable("DragView", 3)) {
            Logger.debug("DragView", "onTouch::" + event.getX() + "Action type:" + event.getAction());
        }
        return dragController.onTouchEvent(event);
    }

    public void setScale(float scale) {
        // Values above 1 are clamped to 1, and anything from 0.999 upward draws the bitmap
        // unscaled.
        if (scale > 1f) {
            this.scale = 1f;
        } else {
            this.scale = scale;
        }
        invalidate();
    }
}

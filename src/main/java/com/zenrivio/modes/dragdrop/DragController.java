/*
 * Drags a snapshot of a view across the screen and, when the finger lifts, offers the payload to
 * the registered drop target under it. The host forwards its touch events to onInterceptTouchEvent
 * and onTouchEvent, which record each event's raw screen position. startDrag uses the last
 * recorded position, so an event must have been seen first. Targets added later win where targets
 * overlap, and only targets that are Views are hit-tested.
 */
package com.zenrivio.modes.dragdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drags a view's image across the screen and drops its payload on the drop target under the
 * finger (the path used before the platform's own drag and drop).
 */
public class DragController {

    private final Context context;
    private final List<DropTarget> dropTargets = new ArrayList<DropTarget>();
    /**
     * Shared scratch array: startDrag writes the dragged view's screen position into it, and
     * findDropTarget overwrites it with each tested target's position.
     */
    private final int[] coordinates = new int[2];
    private final Rect hitRect = new Rect();

    private boolean dragging;
    private Object dragInfo;
    private DragView dragView;
    private int touchOffsetX;
    private int touchOffsetY;
    private int lastX;
    private int lastY;

    public DragController(Context context) {
        this.context = context;
    }

    public void addDropTarget(DropTarget target) {
        dropTargets.add(target);
    }

    /** Starts dragging the image of the view, carrying dragInfo; it ends when the finger lifts. */
    public void startDrag(View view, Object dragInfo) {
        // createBitmap throws if the view's width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        view.getLocationOnScreen(coordinates);
        // Finger at screen (300, 500) with the view's top-left at (250, 420) gives an offset of
        // (50, 80), keeping the image under the same point of the finger.
        touchOffsetX = lastX - coordinates[0];
        touchOffsetY = lastY - coordinates[1];
        this.dragInfo = dragInfo;
        dragging = true;
        dragView = new DragView(context, bitmap, touchOffsetX, touchOffsetY, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), this);
        bitmap.recycle();
        dragView.show(view.getWindowToken(), lastX, lastY);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        rememberPosition(ev);
        // Ending here as well means a drag ends even if up or cancel never reaches onTouchEvent;
        // returning true makes the parent take the rest of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            endDrag(ev.getAction() == MotionEvent.ACTION_UP);
        }
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        rememberPosition(ev);
        if (!dragging) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragView.updatePosition(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                endDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void rememberPosition(MotionEvent ev) {
        lastX = (int) ev.getRawX();
        lastY = (int) ev.getRawY();
    }

    private void endDrag(boolean drop) {
        // Both handlers may see the same up event, so a second end does nothing.
        if (!dragging) {
            return;
        }
        dragging = false;
        if (drop) {
            DropTarget target = findDropTarget(lastX, lastY);
            if (target != null) {
                // coordinates now holds the found target's screen position, so this point is
                // relative to the target: finger (300, 500), target at (0, 400) gives (300, 100).
                int x = lastX - coordinates[0];
                int y = lastY - coordinates[1];
                // A rejected drop is not delivered; the image is still removed below.
                if (target.acceptDrop(x, y, touchOffsetX, touchOffsetY, dragView, dragInfo)) {
                    target.onDrop(x, y, touchOffsetX, touchOffsetY, dragView, dragInfo);
                }
            }
        }
        // Runs for drops, rejections and cancels alike, so no drag image stays on screen.
        dragView.removeFromWindow();
        dragView = null;
        dragInfo = null;
    }

    private DropTarget findDropTarget(int x, int y) {
        // Scanning from the end gives the most recently added target priority; invisible targets
        // are skipped.
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = dropTargets.get(i);
            if (target instanceof View) {
                View v = (View) target;
                if (v.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // The hit rect is in the parent's coordinates; moving it to the view's screen
                // position lets it be compared with raw touch coordinates.
                v.getHitRect(hitRect);
                v.getLocationOnScreen(coordinates);
                hitRect.offsetTo(coordinates[0], coordinates[1]);
                if (hitRect.contains(x, y)) {
                    return target;
                }
            }
        }
        return null;
    }
}

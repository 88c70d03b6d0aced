/*
 * Passes every touch, both interception and handling, to a DragController so that drags can start
 * and continue over this layout's children.
 */
package com.zenrivio.modes.dragdrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DragLayer extends RelativeLayout {

    DragController dragController;

    public DragLayer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragController.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragController.onTouchEvent(event);
    }

    /**
     * Must be set before the first touch reaches the layer, because both touch methods call the
     * controller directly.
     */
    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }
}

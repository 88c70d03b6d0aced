/*
 * Watches each touch gesture from its down position and decides by the drag direction whether the
 * parent may intercept it. A mostly horizontal move stays with this list, which then intercepts
 * it; a mostly vertical move is handed back to the parent.
 */
package com.cybemex.hss.myverizon.atomic.views.misc

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * Keeps the parent from intercepting horizontal drags that start inside this list.
 */
class PreventParentHorizontalScrollRecyclerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Down position of the current gesture, which every later move is measured against.
     */
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = e.x - startX
                val yDiff = e.y - startY
                // Uses the total offset since the down event. For example, dx 30 and dy 10 keeps
                // the gesture here and intercepts it, while dx 5 and dy 20 releases the parent.
                if (abs(xDiff) > abs(yDiff)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Releases the parent once the gesture ends, so the next gesture starts with
                // default behaviour.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}

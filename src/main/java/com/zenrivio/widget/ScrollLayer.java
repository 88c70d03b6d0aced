/*
 * Frame layout that takes part in vertical nested scrolling in two roles. As a child, it feeds its
 * touch stream to a GestureDetector. Once a drag passes the touch slop, it intercepts the stream
 * and reports the drag and any fling to its nested-scrolling ancestor. As a middle parent, it
 * accepts vertical nested scrolls from descendants and relays each scroll and fling step upward,
 * consuming nothing itself. While such a descendant scroll is accepted, its own gesture handling
 * is skipped.
 */
package com.zenrivio.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zenrivio.android.logging.Logger;

/**
 * ScrollLayer.
 * Handle touch gesture & integrated scroll for nested scroll.
 */
@TargetApi(21)
public class ScrollLayer extends android.widget.FrameLayout {
    private final static String LOG_TAG = "ScrollLayer";
    private final static String LOG_TAG_SCROLL = "ScrollLayer_SCROLL";
    private int touchSlop = 0;
    /**
     * Scratch arrays shared by every gesture step: the first receives the ancestor's pre-scroll
     * share, the second is refilled with this view's window position on each touch event.
     */
    private int mConsumedOffsets[] = new int[2];
    private int mWindowOffsets[] = new int[2];
    private GestureDetector gestureDetector =
            new GestureDetector(getContext(), new GestureListener());
    private boolean isGestureScrolling = false;
    private int accumulatedScroll = 0;

    @TargetApi(21)
    private void startGestureScroll() {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG_SCROLL, "GestureScroll:onGestureScrollStop " );
        }
        startNestedScroll(View.SCROLL_AXIS_VERTICAL);
    }

    @TargetApi(21)
    private void scrollByGesture(int distanceY, int consumedY) {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG_SCROLL, "GestureScroll:onGestureScrolling " );
        }
        // The ancestor takes its share first, and the rest is reported as unconsumed. For example,
        // a 30px step with 10 pre-consumed and consumedY 0 sends 20 unconsumed.
        dispatchNestedPreScroll(0, distanceY, mConsumedOffsets, mWindowOffsets);
        dispatchNestedScroll(0, consumedY, 0, distanceY - mConsumedOffsets[1] - consumedY, mWindowOffsets);
    }

    private class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (isGestureScrolling) {
                // GestureDetector velocity is positive when the finger moves down, while distanceY
                // and nested scroll values are positive when it moves up, hence the sign flip. A
                // fling the ancestor takes in pre-fling is not dispatched again.
                if (!dispatchNestedPreFling(0, -velocityY)) {
                    dispatchNestedFling(0, -velocityY, true);
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isGestureScrolling) {
                // The slop test uses the total before this step is added, so the step that crosses
                // the slop is swallowed and scrolling starts on the next one. For example, with
                // slop 8 and steps of 5, 5 and 3, scrolling starts on the third step and moves by
                // 3.
                if (Math.abs(accumulatedScroll) < touchSlop) {
                    accumulatedScroll += distanceY;
                    return true;
                } else {
                    isGestureScrolling = true;
                    accumulatedScroll = 0;
                    startGestureScroll();
                }
            }
            if (isGestureScrolling) {
                scrollByGesture((int) distanceY, 0);
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    private void handleGestureTouch(MotionEvent event, GestureDetector gestureDetector) {
        // A descendant's nested scroll is already running through this view, so its own drag is
        // not reported as well.
        if ((getNestedScrollAxes() & View.SCROLL_AXIS_VERTICAL) != 0) {
            return;
        }
        // A copy in window coordinates keeps distances tied to the finger even while the scroll
        // moves this view, and it leaves the caller's event untouched.
        MotionEvent eventCopy = MotionEvent.obtain(event);
        getLocationInWindow(mWindowOffsets);
        eventCopy.offsetLocation(mWindowOffsets[0], mWindowOffsets[1]);
        gestureDetector.onTouchEvent(eventCopy);
        int action = eventCopy.getActionMasked();
        // Including DOWN means a new touch stream never starts with a gesture scroll still open
        // from the last one.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_DOWN)) {
            if (isGestureScrolling) {
                isGestureScrolling = false;
                stopGestureScroll();
            }
        }
       eventCopy.recycle();
    }

    @TargetApi(21)
    private void stopGestureScroll() {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG_SCROLL, "GestureScroll:onGestureScrollStop " );
        }
        accumulatedScroll = 0;
        stopNestedScroll();
    }


    @TargetApi(21)
    public ScrollLayer(Context context) {
        super(context);
    }

    @TargetApi(21)
    public ScrollLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @TargetApi(21)
    public ScrollLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleGestureTouch(ev, gestureDetector);
        // Once a drag is claimed, intercepting takes the rest of the stream from the children, and
        // that stream then reaches onTouchEvent.
        return isGestureScrolling;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy,int[] consumed) {
        // The child's consumed array goes straight up, so it reports what the ancestors took.
        dispatchNestedPreScroll(dx, dy, consumed, null);
        if (Logger.isLoggable(LOG_TAG, 3)) {
            String consumedX = ",consumedX:" + consumed[0];
            String consumedY = ",consumedY:" + consumed[1];
            String dxLog = ",dx:" + dx;
            String dyLog = ",dy:" + dy;
            Logger.debug(LOG_TAG_SCROLL, "NestedScroll: onNestedPreScroll" + consumedX + consumedY + dxLog + dyLog);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
        if (Logger.isLoggable(LOG_TAG, 3)) {
            String dyLogC = ",dyConsumed:" + dyConsumed;
            String dyLogUC = ",dyUnconsumed:" + dyUnconsumed;
            String dxLogC = ",dxConsumed:" + dxConsumed;
            String dxLogUC = ",dxUnconsumed:" + dxUnconsumed;
            Logger.debug(LOG_TAG_SCROLL, "NestedScroll: onNestedScroll" + dyLogC + dyLogUC + dxLogC + dxLogUC);
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG_SCROLL, "NestedScroll: onNestedScrollAccepted target is " + target);
        }
        super.onNestedScrollAccepted(child, target, axes);
        // super records the accepted axes, which gates handleGestureTouch; this view then opens
        // its own nested scroll upward to relay the child's steps.
        startNestedScroll(View.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG_SCROLL, "NestedScroll: onStartNestedScroll + target is " + target);
        }
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG_SCROLL, "NestedScroll: onStopNestedScroll");
        }
        stopNestedScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleGestureTouch(event, gestureDetector);
        // Always true, so the view keeps receiving the stream after a DOWN that no child took.
        return true;
    }

}

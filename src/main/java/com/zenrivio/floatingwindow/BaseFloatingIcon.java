/*
 * Shows a draggable icon in its own overlay window that the user can tap, long-press or drag; on
 * release it snaps the icon to the left or right edge, or hands the drop to a registered target.
 * Touch events drive a small state machine made of a pending-long-press flag and a dragging flag.
 * Each move recomputes a clamped position in layoutParams and posts one merged updateViewLayout
 * through PendingRunnable. show() creates the DropLayer, starts rotation tracking and adds the
 * window, and hide() undoes those steps and marks the icon detached. Subclasses shape placement
 * and react to state changes through the empty protected hooks.
 */
package com.zenrivio.floatingwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.WindowManagerDelegate;
import com.zenrivio.widget.WidgetBlocker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseFloatingIcon extends LinearLayout implements DropTargetHost, WidgetBlocker.DragSource
{
    private static final String LOG_TAG = "AbsFloatingIcon";
    /**
     * Created in the constructor and used to add, update and remove this window; the DropLayer is
     * given the same instance.
     */
    protected WindowManagerDelegate windowManager;
    /**
     * Cached status bar height in pixels; 0 means not yet known, so getStatusBarHeight retries the
     * lookup, and setStatusBarHeight can supply the value directly.
     */
    private int statusBarHeight = 0;
    /**
     * Bounds that moveTo clamps the icon into; updateScreenBounds may replace it with the
     * visibleFrame object itself, after which both fields name the same Rect.
     */
    private Rect screenRect = new Rect();
    private float rawX, rawY; // current raw touch point
    private float downRawX, downRawY; // raw x/y when first touched
    /**
     * Touch point inside the view at ACTION_DOWN, subtracted from raw coordinates so the icon
     * keeps the same spot under the finger while dragging.
     */
    private float touchOffsetX, touchOffsetY;
    private boolean dragging = false;
    /**
     * True from ACTION_DOWN until ACTION_UP or cancelTouch; the touch handler acts on MOVE and UP
     * only while it is set, and returns it as the handled result.
     */
    private boolean longPressPending = false;
    private ArrayList<DragTarget> dropTargets = new ArrayList<DragTarget>();
    /**
     * Target the finger is over while dragging; it gets onDragEnter once, onDragOver on each move,
     * and onDragExit when left, dropped on or cancelled.
     */
    private DragTarget currentTarget = null;
    private DropLayer dropLayer;
    private RotationMonitor rotationMonitor;
    private RotationMonitor.RotationListener rotationListener;
    private DragListener dragListener;
    private WindowLayoutParams layoutParams;
    /**
     * Posted with the long-press timeout on ACTION_DOWN; it starts a drag only if the touch is
     * still pending and a slop-based drag has not already begun.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (longPressPending && !dragging) {
                Logger.log(LOG_TAG, "startDragging from long press");
                startDragging();
            }
        }
    };
    /**
     * Both start as true, so setRTL and setOnEdge call their hooks only once the computed side or
     * edge state differs from that.
     */
    private boolean rtl = true;
    private boolean onEdge = true;
    
    /**
     * Window parameters plus the rotation in effect for the current position, which is passed to
     * getSnappedPosition and onSettle.
     */
    public static class WindowLayoutParams extends WindowManager.LayoutParams {
        int rotation;
    }
    
    /**
     * Drop zones hit-tested in raw screen coordinates; onDrop returns true when the drop took care
     * of the icon, which skips the edge snap.
     */
    public interface DragTarget {
        public boolean hitTest(int x, int y);
        public void onDragEnter();
        public void onDragOver();
        public void onDragExit();
        public boolean onDrop();
    }
    
    public interface DragListener {
        public void onDragStart();
        public void onDragEnd();
    }
    
    /**
     * Merges posts of one action onto a Handler: the atomic flag lets at most one run be queued,
     * so many moveTo calls between frames produce a single layout update.
     */
    public static class PendingRunnable implements Runnable {
        private AtomicBoolean posted = new AtomicBoolean(false);
        private Runnable action = null;
        private Handler handler;
        
        public PendingRunnable(Handler handler, Runnable action) {
            this.handler = handler;
            this.action = action;
        }
        
        public void post() {
            if (posted.compareAndSet(false, true)) {
                handler.post(this);
            } else {
                Logger.log(LOG_TAG, "posted alreally!");
            }
        }        
        @Override
        public void run() {
            // The flag is cleared before the action runs, so a post made during or after it queues
            // a fresh run instead of being dropped.
            if (posted.compareAndSet(true, false)) {
                action.run();
            }
        }        
    }
    
    private PendingRunnable layoutUpdater;
    
    /**
     * Builds the window parameters once. Gravity bottom-left makes y an offset up from the bottom
     * edge, and the start position is x at the full screen width and y at half the height, which
     * moveTo later clamps inside the screen.
     */
    public BaseFloatingIcon(Context context) {
        super(context);
        setHapticFeedbackEnabled(true);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager = new WindowManagerDelegate(context, !usesLegacyWindowType());
        rotationMonitor = new RotationMonitor(getContext());
        rotationListener = new OrientationListener();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        int rotation = rotationMonitor.getRotation();
        layoutParams = new WindowLayoutParams();
        layoutParams.type = getAllowedType();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch modal, so key input and touches outside the icon go to the
        // windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                ;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = screenWidth;
        layoutParams.y = screenHeight / 2;
        layoutParams.windowAnimations = android.R.style.Animation;
        layoutParams.rotation = rotation;

        // Skips the update when the view has no parent, as before addToWindow adds it or after
        // hide removes it.
        layoutUpdater = new PendingRunnable(TaskRunner.getHandler(), new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    windowManager.updateViewLayout(BaseFloatingIcon.this, layoutParams);
                }
            }
        });
    }
    
    /**
     * Converts the stored bottom offset into a distance from the top of the screen.
     */
    protected int getPositionYFromTop() {
        return convertTopOffset(layoutParams.y);
    }
    
    protected int getPositionYFromBottom() {
        return layoutParams.y;
    }
    
    /**
     * Both conversions compute screen height minus view height minus offset, so each is its own
     * inverse. Example: screen 1920, height 100, bottom offset 300 gives top 1520, and converting
     * 1520 back gives 300.
     */
    private int convertTopOffset(int offset) {
        return getScreenHeight() - (getHeight() + offset);
    }
    
    private int convertBottomOffset(int offset) {
        return getScreenHeight() - getHeight() - offset;
    }
    
    /**
     * Checks each axis separately against the platform touch slop; without a context it returns
     * false, so no drag starts.
     */
    private boolean isBeyondTouchSlop(int dx, int dy) {
        Context context = getContext();
        if (context == null) return false;
        
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        return ((Math.abs(dx) > slop) || (Math.abs(dy) > slop));
    }
    
    /**
     * Clamps the requested left x and bottom offset into screenRect, updates the side and edge
     * state, stores the result and schedules the window update. The vertical limit is the top of
     * screenRect, or the status bar height when that top is 0.
     */
    private void moveTo(int x, int bottomOffset) {
        int topOffset = convertTopOffset(bottomOffset);

        // horizontal adjustment        
        if (x <= screenRect.left) {
            x = screenRect.left;
        } else if ((x + getWidth()) > screenRect.right) {
            // Past the right bound the icon is pulled back so its right side touches
            // screenRect.right; a view wider than the bounds is pinned at 0.
            x = screenRect.right - getWidth();
            if (x < 0) {
                x = 0;
            }
        }

        // vertical adjustment        
        int top = screenRect.top > 0 ? screenRect.top : getStatusBarHeight();        
        // A top offset at or above the allowed top keeps top at that limit. One that would push
        // the bottom past screenRect.bottom is raised to fit: with bottom 1800, height 100 and
        // requested top 1750, top becomes 1700.
        if (topOffset > top) {
            if ((topOffset + getHeight()) > screenRect.bottom) {
                top = screenRect.bottom - getHeight();
                if (top < 0) {
                    top = 0;
                }
            } else {
                top = topOffset;
            }
        }

        // Converted back to a bottom offset because layoutParams.y is measured from the bottom.
        int newBottomOffset = convertBottomOffset(top);
        
        // check side
        if (x > (getScreenWdith() / 2)) {
            // The icon counts as on the right when its left x lies past half the screen width,
            // e.g. x 600 on a 1080-wide screen.
            setRTL(true);            
        } else {
            setRTL(false);
        }

        // check on edge
        setOnEdge(x == 0 || (x + getWidth()) == screenRect.right);
        
        // The window moves only later, when layoutUpdater runs on the handler from TaskRunner.
        layoutParams.x = x;
        layoutParams.y = newBottomOffset;
        
        scheduleLayoutUpdate();
    }

    /**
     * Returns the first registered target whose hitTest accepts the raw point, so registration
     * order decides overlaps; returns null when none match.
     */
    private DragTarget findDropTarget(int x, int y) {
        DragTarget target = null;
        Iterator<DragTarget> it = dropTargets.iterator();
        while (it.hasNext()) {
            DragTarget item = it.next();
            if (item.hitTest(x, y)) {
                target = item;
                break;
            }
        }
        return target;
    }

    /**
     * onShown runs even when addView threw, because the failure is only logged.
     */
    private void addToWindow() {
        try {
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            Logger.log(LOG_TAG, "add floating icon failed!");
        }
        onShown();
    }

    /**
     * Aims for x 0 or the full screen width depending on which half the icon is in; moveTo clamps
     * the latter to screenRect.right minus the width.
     */
    private void snapToEdge(int bottomOffset) {
        int screenWidth = getScreenWdith();
        moveTo(layoutParams.x <= screenWidth / 2 ? 0 : screenWidth, bottomOffset);
    }

    /**
     * Used after rotation: drops any touch in progress, lets the subclass substitute a snapped
     * position for the current one, then clamps it with moveTo.
     */
    private void reposition() {
        cancelTouch();

        int x = layoutParams.x;
        int y = layoutParams.y;
        Point p = getSnappedPosition(layoutParams.rotation, x, y);
        if (p != null) {
            x = p.x;
            y = p.y;
        }
        moveTo(x, y);
    }

    private int screenWidthCache = 0;
    private int screenHeightCache = 0;
    
    /**
     * Display size is read once and cached; 0 marks the cache empty, and resetScreenSize clears
     * both values on rotation.
     */
    private int getScreenHeight() {
        if (screenHeightCache == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            screenHeightCache = metrics.heightPixels;
        }
        return screenHeightCache;
        
    }

    private int getScreenWdith() {
        if (screenWidthCache == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidthCache = metrics.widthPixels;
        }
        return screenWidthCache;
    }

    /**
     * Reads the platform's internal status_bar_height dimension id by reflection and resolves it
     * to pixels; any failure leaves 0, so the next call tries again.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(obj);
                statusBarHeight = getContext().getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
            }
        }
        return statusBarHeight;
    }

    /**
     * Set by hide; while it is true, the touch handler cancels any touch and consumes every event.
     */
    private boolean detached = false;
    
    /**
     * Acts only when a touch is pending: removes the queued long press and, if dragging, sends
     * onDragExit to the hovered target before ending the drag so listeners see onDragEnd.
     */
    private void cancelTouch() {
        if (longPressPending) {
            longPressPending = false;
            TaskRunner.cancel(longPressRunnable);
            if (dragging) {
                if (currentTarget != null) {
                    currentTarget.onDragExit();
                    currentTarget = null;
                }
                stopDragging();
            }
        }
    }

    private void startDragging() {
        setIsDragging(true);
    }

    private void stopDragging() {
        setIsDragging(false);
    }
    
    /**
     * Reports the final edge after a drop: any x above 0 counts as the right edge and is reported
     * as the full screen width; otherwise x is reported as 0.
     */
    private void settleAtEdge() {
        int x = layoutParams.x > 0 ? getScreenWdith() : 0;
        int y = layoutParams.y;
        onSettle(layoutParams.rotation, x, y);
    }
    
    /**
     * Notifies only on a real change, so repeated start or stop calls produce one callback each;
     * the haptic pulse ignores the global setting and fires only when a listener is set.
     */
    private void setIsDragging(boolean isDragging) {
        if (this.dragging != isDragging) {
            this.dragging = isDragging;
            if (this.dragging) {
                if (dragListener != null) {
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    dragListener.onDragStart();
                }
            } else {
                if (dragListener != null) {
                    dragListener.onDragEnd();
                }
            }
        }
    }
    
    private void setOnEdge(boolean onEdge) {
        if (this.onEdge != onEdge) {
            this.onEdge = onEdge;
            onEdgeChanged(this.onEdge);
        }        
    }

    private void setRTL(boolean rtl) {
        if (this.rtl != rtl) {
            this.rtl = rtl;
            onRtlChanged(rtl);
        }
    }
    
    protected void onBeforeShow() {
    }

    protected void onShown() {
    }

    protected void onHidden() {
    }

    /**
     * Subclasses may return a position to use instead of the given x and bottom offset for this
     * rotation; null keeps the given one.
     */
    protected Point getSnappedPosition(int rotation, int x, int y) {
        return null;
    }
    
    protected void onSettle(int rotation, int x, int y) {
    }

    protected void onEdgeChanged(boolean onEdge) {
    }
    
    protected void onRtlChanged(boolean rtl) {
    }

    protected void onRotated(int rotation) {
    }
    
    protected void onClick() {
    }

    /**
     * Screen bounds and the default position are set before onBeforeShow and the snap hook run,
     * and the window is added before moveTo so the queued layout update finds a parent.
     */
    public void show() {
        dropLayer = new DropLayer(getContext(), windowManager);
        rotationMonitor.enable();
        rotationMonitor.addListener(rotationListener);
        updateScreenBounds();
        resetToDefaultPosition();
        onBeforeShow();
        int x = layoutParams.x;
        int y = layoutParams.y;
        Point p = getSnappedPosition(layoutParams.rotation, x, y);
        if (p != null) {
            x = p.x;
            y = p.y;
        }
        addToWindow();
        moveTo(x, y);
    }        
    
    /**
     * Removes the window only if it is attached, cancels any touch, stops rotation tracking, marks
     * the icon detached and removes the drop layer window before calling onHidden.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);
        try {
            if (getParent() != null) {
                windowManager.removeView(this);
            }
        } catch (Exception e) {
            if (Logger.isLoggable(LOG_TAG, Log.DEBUG)) {
                Logger.log(LOG_TAG, "remove window failed due to permissions");
            }
        }
        cancelTouch();
        rotationMonitor.removeListener(rotationListener);
        rotationMonitor.disable();
        detached = true;
        hideDropLayer();
        onHidden();
    }
    
    private void resetScreenSize() {
        screenHeightCache = 0;
        screenWidthCache = 0;
        updateScreenBounds();
    }
    
    private Rect visibleFrame = new Rect();
    
    /**
     * Each layout reads the visible frame; a top of 0 or less is taken to mean the status bar is
     * hidden, and that flag is static, so every instance shares it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Rect frame = visibleFrame;
        getWindowVisibleDisplayFrame(frame);
        if (frame.top <= 0) {
            markStatusBarHidden();
        }
        updateScreenBounds();
    }

    /**
     * Changed only by markStatusBarHidden, and only ever to true.
     */
    private static boolean statusBarHidden = false;
    
    private static boolean isStatusBarHidden() {
        return statusBarHidden;
    }
    
    private static void markStatusBarHidden() {
        statusBarHidden = true;
    }
    
    /**
     * Starts from the full display size and, when the visible frame is non-empty, uses that frame
     * instead; while the status bar is hidden, the status bar height is kept as the top so the
     * icon stays below it.
     */
    private void updateScreenBounds() {
        Rect b = screenRect;
        b.left = 0;
        b.top = 0;
        b.right = getScreenWdith();
        b.bottom = getScreenHeight();     
        // re-check limits
        Rect frame = visibleFrame;
        getWindowVisibleDisplayFrame(frame);
        if (frame.width() > 0 && frame.height() > 0) {
            // Assigns the visibleFrame object itself, so later getWindowVisibleDisplayFrame calls
            // into visibleFrame also change screenRect.
            screenRect = frame;
            if (isStatusBarHidden()) {
                screenRect.top = getStatusBarHeight();
            }
        }        
    }
    
    /**
     * Right edge at half the screen height measured from the bottom; moveTo clamps the x.
     */
    private void resetToDefaultPosition() {
        int screenHeight = getScreenHeight();
        int y = screenHeight / 2;
        layoutParams.x = getScreenWdith();
        layoutParams.y = y;
    }

    /**
     * Calls made before the queued update runs are merged into that one update.
     */
    public void scheduleLayoutUpdate() {
        layoutUpdater.post();
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        event.setClassName(getClass().getName());
    }

    /**
     * TYPE_TOAST when toast windows are allowed and either the SDK is N or older or the overlay
     * permission is missing; TYPE_PHONE otherwise. DropLayer applies the same rule to its window.
     */
    public int getAllowedType() {
        final int type;
        if (PermissionUtils.isToastWindowAllowed()
                && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || !PermissionUtils.canDrawOverlays(getContext()))) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        return type;
    }

    /**
     * Returns true on O and later, the inverse of the overlay permission on levels above N but
     * below O, and false on N and older.
     */
    public boolean usesLegacyWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return !isTabletMode();
        }
        return false;
    }

    private boolean isTabletMode() {
        return com.zenrivio.utils.PermissionUtils.canDrawOverlays(getContext());
    }

    /**
     * On rotation the cached size is dropped and the icon goes back to the default spot, so the
     * old position is not carried over before the snap hook and clamping run.
     */
    private class OrientationListener implements RotationMonitor.RotationListener {
        @Override
        public void onRotationChanged(int rotation) {
            layoutParams.rotation = rotation;
            resetScreenSize();
            resetToDefaultPosition();
            reposition();
            onRotated(rotation);
        }
    }

    public void hideDropLayer() {
        if (dropLayer != null) {
            dropLayer.hideView(getContext());
        }
    }
    
    public boolean isRtl() {
        return rtl;
    }

    public boolean isOnEdge() {
        return onEdge;
    }

    /**
     * Returns longPressPending: true after ACTION_DOWN, so the rest of the gesture is delivered
     * here, and false after ACTION_UP clears it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // if this floating icon is disabled or already removed from its window,
        // any pending action is cancelled and the event is consumed.
        if (!isEnabled() || detached) {
            cancelTouch();
            return true;
        }
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any leftover gesture so a stale long press or drag cannot carry into the
                // new one.
                cancelTouch();
                downRawX = rawX;
                downRawY = rawY;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                TaskRunner.postDelayed(longPressRunnable,
                        ViewConfiguration.getLongPressTimeout());
                longPressPending = true;
                break;
            case MotionEvent.ACTION_UP:
                // Without a pending touch, whether cancelled or never started, UP does nothing.
                if (longPressPending) {
                    TaskRunner.cancel(longPressRunnable);
                    if (dragging) {
                        // drop to drop target at last
                        this.rawX = rawX;
                        this.rawY = rawY;
                        
                        boolean moved = false;
                        DragTarget target = currentTarget;
                        // The target is hit-tested again at the release point; a true onDrop means
                        // the icon is not snapped to an edge.
                        if (target != null && target.hitTest(rawX, rawY)) {
                            moved = target.onDrop();
                        }
                        if (currentTarget != null) {
                            currentTarget.onDragExit();
                            currentTarget = null;
                        }
                        // The snap uses the release y minus the touch offset, converted to a
                        // bottom offset, so the icon keeps its height and only x moves to an edge.
                        if (!moved) {
                            // snap the floating icon to edge
                            snapToEdge(convertBottomOffset((int) (this.rawY
                                    - touchOffsetY)));
                            settleAtEdge();
                        }
                        stopDragging();
                    } else if (getParent() != null) {
                        // A release without any drag is a click, reported only while the view is
                        // attached.
                        onClick();
                    }
                    longPressPending = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (longPressPending) {
                    // Distance from the down point; once either axis passes the slop, the drag
                    // starts without waiting for the long press.
                    int deltaX = (int) (rawX - downRawX);
                    int deltaY = (int) (rawY - downRawY);
                    if (!dragging && isBeyondTouchSlop(deltaX, deltaY)) {
                        startDragging();
                    }
                    if (dragging) {
                        // track the current touch point
                        this.rawX = rawX;
                        this.rawY = rawY;
                        
                                
                        // Example: raw point (500, 900) with touch offset (20, 30) puts the icon's
                        // left at 480 and its top at 870, which is converted to a bottom offset
                        // for moveTo.
                        moveTo((int) (this.rawX - touchOffsetX),
                                convertBottomOffset((int) (this.rawY - touchOffsetY)));
                        
                        // check hover target
                        if (currentTarget == null) {
                            // Entering a target sends onDragEnter and then onDragOver in the same
                            // move; leaving it sends onDragExit, and the next move may enter
                            // another target.
                            currentTarget = findDropTarget(rawX, rawY);
                            if (currentTarget != null) {
                                currentTarget.onDragEnter();
                                currentTarget.onDragOver();
                            }
                        } else if (currentTarget.hitTest(rawX, rawY)) {
                            currentTarget.onDragOver();
                        } else {
                            currentTarget.onDragExit();
                            currentTarget = null;
                        }
                        // Once dragging, the queued long press is removed too, since it could only
                        // restart a drag that is already running.
                        TaskRunner.cancel(longPressRunnable);
                    }
                }
                break;
        }
        boolean handled = longPressPending;
        return handled;
    }

    /**
     * Duplicates are allowed, and removeDropTarget removes one occurrence.
     */
    @Override
    public void addDropTarget(DragTarget dropTarget) {
        dropTargets.add(dropTarget);
    }

    @Override
    public void removeDropTarget(DragTarget dropTarget) {
        dropTargets.remove(dropTarget);
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }
    
    
    /**
     * Expands the drop layer window to full screen and pads its top by the status bar height while
     * the bar is hidden; returns null before show or while no layer window exists.
     */
    @Override
    public View expandDropLayer() {
        View view = null;
        if (dropLayer != null) {
            if (isStatusBarHidden()) {
                view = dropLayer.expandView(getContext(), getStatusBarHeight());                
            } else {
                view = dropLayer.expandView(getContext(), 0);
            }
        }
        return view;
    }
    
    @Override
    public void shrinkDropLayer() {
        if (dropLayer != null) {
            dropLayer.shrinkView(getContext());
        }
    }
    
    /**
     * Creates the drop layer window from the given layout resource; later calls keep the existing
     * window until hideView removes it.
     */
    @Override
    public void setDropLayer(int layout) {
        if (dropLayer != null) {
            dropLayer.showView(getContext(), layout);
        }
    }
    
    public void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }
    
    /**
     * The instance held by BaseFloatingIcon only manages a second DropLayer, dropView, which is
     * the view actually added as a window: showView creates it, expandView and shrinkView resize
     * it, and hideView removes it.
     */
    private static class DropLayer extends FrameLayout implements WidgetBlocker.DragSource
    {
        private WindowManagerDelegate windowManager;
        private DropLayer dropView = null;
        
        public int getWindowType() 
        {
            final int type;
            if (PermissionUtils.isToastWindowAllowed()
                    && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
                    || !PermissionUtils.canDrawOverlays(getContext()))) {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            return type;
        }
        
        public DropLayer(Context context, WindowManagerDelegate windowManager)
        {
            super(context);
            this.windowManager = windowManager;
        }

        /**
         * Returns the existing window if there is one; otherwise it builds a zero-sized, undimmed
         * window at the bottom-left. Returns null only when context is null and no window exists
         * yet.
         */
        public View showView(Context context, int layout)
        {
            if (dropView == null) {
                if (context == null) {
                    return null;
                }
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                ;

                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                // Zero size keeps the layer window present but with nothing visible or touchable
                // until expandView enlarges it.
                params.height = 0;
                params.width = 0;
                params.format = PixelFormat.RGBA_8888;

                params.type = getWindowType();
                
                params.windowAnimations = 0;
                params.x = 0;
                params.y = 0;
                params.windowAnimations = android.R.style.Animation;
                params.dimAmount = 0.0f;

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // The new DropLayer gets the same WindowManagerDelegate, and the layout resource
                // is inflated straight into it.
                dropView = new DropLayer(context, this.windowManager);
                inflater.inflate(layout, dropView);
                dropView.setLayoutParams(params);

                // If addView throws, dropView is still kept, so later calls reuse it.
                try {
                    windowManager.addView(dropView, params);
                } catch (Exception e) {
                    if (Logger.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Logger.log(LOG_TAG, "edit view add failed!");
                    }
                }
            }
            return dropView;
        }

        public void hideView(Context context) {
            if (dropView != null) {
                try {
                    windowManager.removeView(dropView);
                } catch (Exception e) {
                    if (Logger.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Logger.log(LOG_TAG, "remove window failed due to permissions");
                    }
                }
                // Cleared even when removal failed, so the next showView builds a new window.
                dropView = null;
            }
        }
        
        /**
         * Sets full-screen size, a 0.2 dim through FLAG_DIM_BEHIND and the top padding; with no
         * window, nothing changes and null is returned.
         */
        public View expandView(Context context, int paddingTop) {
            if (dropView != null) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) dropView.getLayoutParams();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;                
                params.dimAmount = 0.2f;                
                dropView.setPadding(0, 0 + paddingTop, 0, 0);  
                windowManager.updateViewLayout(dropView, params);
            }
            return dropView;
        }
        
        public void shrinkView(Context context) {
            if (dropView != null) {
                // Updates through the platform WindowManager looked up from the context, not
                // through the WindowManagerDelegate used by the other methods.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) dropView.getLayoutParams();
                params.height = 0;
                params.width = 0;
                params.dimAmount = 0.0f;
                wm.updateViewLayout(dropView, params);
            }
        }        
        
        @Override
        public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
            super.onPopulateAccessibilityEvent(event);
            event.setClassName(getClass().getName());
        }

        /**
         * Any touch on the layer shrinks it back to zero size before the normal handling.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            shrinkView(getContext());
            return super.onTouchEvent(event);
        }
    }
}

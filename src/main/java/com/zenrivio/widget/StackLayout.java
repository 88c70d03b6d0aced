package com.zenrivio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.framework.resources.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A custom layout that stacks a limited amount of views on top of each other. New views will be
 * added to the top of the stack, backing views will be hidden, as the number of views exceeds
 * {@link #visibleCount}. The views can be posed like a stair case if {@link #horizontalOffset} or
 * {@link #verticalOffset} is >0..
 */
public class StackLayout extends ViewGroup {
    /** left-to-right horizontal offset for children */
    private int horizontalOffset = 0;

    /** top-to-bottom vertical offset for children */
    private int verticalOffset = 0;

    /** list of children sorted by their z-order, the top-most last */
    private List<View> sortedChildren = new ArrayList<View>(1);

    /**
     * Animator resource ids are read from attributes with slide defaults but are not used by any
     * code in this class.
     */
    private int animatorResId;

    private int coachAnimatorResId;

    private DismissListener dismissListener;

    /**
     * Created in readAttributes, so it is non-null before any child can be added through
     * onViewAdded.
     */
    private ViewOrderTracker tracker;

    /**
     * While true, dispatchDraw skips all children; layout and touch handling go on as usual.
     */
    private boolean vanished;

    /**
     * Defaults to 3; zero or a negative value makes getTopVisibleChildrenList return an empty
     * list, so nothing is measured, laid out or touchable.
     */
    private int visibleCount = 3;

    /**
     * @see View#View(Context)
     */
    public StackLayout(Context context) {
        super(context);
        // Attributes must be read in every constructor because readAttributes also creates the
        // tracker that onViewAdded relies on.
        readAttributes(context, null, 0);
    }

    /**
     * @see View#View(Context, AttributeSet)
     */
    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    /**
     * @see View#View(Context, AttributeSet, int)
     */
    public StackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * @param oe
     *            original event in the parent coordinate system
     * @param child
     *            the child, to whom we want to transform the event coordinate
     * @return transformed event
     */
    private MotionEvent transformEvent(MotionEvent oe, View child) {
        MotionEvent ne;
        // calculate
        final float ox = this.getScrollX() - child.getLeft();
        final float oy = this.getScrollY() - child.getTop();
        // transform
        ne = MotionEvent.obtain(oe);
        ne.offsetLocation(ox, oy);
        // calculate the matrix
        Matrix mx = child.getMatrix();
        Matrix mxi = new Matrix();
        mx.invert(mxi);
        // apply the transformation
        ne.transform(mxi);
        return ne;
    }

    /**
     * Measure all children that are within the window of visible child views (see
     * {@link #getTopVisibleChildrenList()}
     */
    private void measureTopChildren(int widthSpec, int heightSpec) {
        List<View> visibleChildren = getTopVisibleChildrenList();
        int count = visibleChildren.size();

        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;

        // With no visible children padding is not added, so the size comes from the suggested
        // minimum alone.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                final View child = visibleChildren.get(i);

                measureChild(child, widthSpec, heightSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }

            // Account for padding too
            maxWidth += getPaddingLeft() + getPaddingRight();
            maxHeight += getPaddingTop() + getPaddingBottom();
        }

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // Height state is shifted so the too-small flag lands in the height bits, as
        // resolveSizeAndState expects.
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthSpec, childState),
                resolveSizeAndState(maxHeight, heightSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));

        // Second pass: with two or more children, every child gets the stack's full inner height,
        // and MATCH_PARENT widths get the full inner width, so stacked cards line up.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                final View child = visibleChildren.get(i);
                final LayoutParams lp = child.getLayoutParams();

                int matchSpecWidth = MeasureSpec.makeMeasureSpec(
                        Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()),
                        MeasureSpec.EXACTLY);
                int matchSpecHeight = MeasureSpec.makeMeasureSpec(
                        Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()),
                        MeasureSpec.EXACTLY);

                final int childWidthSpec = lp.width == LayoutParams.MATCH_PARENT ? matchSpecWidth
                        : getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                                lp.width);
                child.measure(childWidthSpec, matchSpecHeight);
            }
        }
    }

    /**
     * Read the attributes and load them into the fields of this class accordingly.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is passed as both the attribute and the style resource; with 0 only the XML
        // attributes apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StackLayout, defStyle, defStyle);

        // Dimensions are truncated to whole pixels.
        horizontalOffset = (int) a.getDimension(R.styleable.StackLayout_stackHorizontalOffset,
                horizontalOffset);
        verticalOffset = (int) a.getDimension(R.styleable.StackLayout_stackVerticalOffset, verticalOffset);
        visibleCount = a.getInteger(R.styleable.StackLayout_stackVisibleCount, visibleCount);

        animatorResId = a.getResourceId(R.styleable.StackLayout_stackAnimatorRes,
                R.animator.slide_in_from_edge);
        coachAnimatorResId = a.getResourceId(R.styleable.StackLayout_stackCoachAnimatorRes,
                R.animator.slide_to_start_and_rest);

        a.recycle();

        tracker = new ViewOrderTracker();

        // no animated layout changes
        this.setLayoutTransition(null);
        // let children draw into the padding area
        setClipToPadding(false);
    }

    /**
     * Calculate the left/top position of the child, given the general offset of the stack
     * 
     * @return x,y
     */
    private int[] computeChildPosition(View child, int layoutDir) {
        int left;
        int top;
        final StackLayoutParams lp = (StackLayoutParams) child.getLayoutParams();
        final int paddingStart = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingEnd = getPaddingRight();

        // In RTL, children hang from the right padding edge and offsetX moves them leftwards,
        // mirroring the LTR stair.
        if (layoutDir == View.LAYOUT_DIRECTION_LTR) {
            left = paddingStart + lp.offsetX;
            top = paddingTop + lp.offsetY;
        } else {
            left = (getMeasuredWidth() - paddingEnd) - lp.offsetX - child.getMeasuredWidth();
            top = paddingTop + lp.offsetY;
        }

        return new int[] { left, top };
    }

    /**
     * Calculate the static offsets for each child in LTR direction
     * 
     * @see StackLayoutParams#offsetX
     * @see StackLayoutParams#offsetY
     */
    private void updateChildOffsets() {
        List<View> visibleChildren = getTopVisibleChildrenList();
        int count = visibleChildren.size();
        // The bottom-most visible child gets the largest offset and the top child gets 0. With 3
        // children and horizontalOffset 10, offsets are 20, 10, 0.
        int offsetX = (count - 1) * horizontalOffset;
        int offsetY = (count - 1) * verticalOffset;

        for (int i = 0; i < count; i++) {
            View child = visibleChildren.get(i);
            StackLayoutParams lp = (StackLayoutParams) child.getLayoutParams();
            lp.offsetX = offsetX;
            lp.offsetY = offsetY;
            offsetX -= horizontalOffset;
            offsetY -= verticalOffset;
        }
    }

    private void layoutChildInDirection(View c, int layoutDir) {
        layoutChild(c, layoutDir);
    }

    private void layoutChild(View c, int layoutDir) {
        int[] pos = computeChildPosition(c, layoutDir);

        int w = c.getMeasuredWidth();
        int h = c.getMeasuredHeight();
        int l = pos[0];
        int t = pos[1];

        c.layout(l, t, l + w, t + h);
    }

    /**
     * @return <code>true</code> if there is any swiping in progress
     */
    private boolean isAnySwiping() {
        final int cc = this.getChildCount();
        boolean swiping = false;

        for (int i = 0; i < cc; i++) {
            View child = getChildAt(i);
            SwipeController gh = ((StackLayoutParams) child.getLayoutParams()).gestureHandler;

            // States 1 and 2 are counted as an active swipe; while any child is swiping,
            // isSwipeable refuses every child.
            if (gh.getSwipeState() == 1 || gh.getSwipeState() == 2) {
                swiping = true;
                break;
            }
        }

        return swiping;
    }

    private List<View> sortChildren() {
        List<View> result = new ArrayList<View>();
        for (int i = 0; i < this.getChildCount(); i++) {
            result.add(this.getChildAt(i));
        }

        Collections.sort(result, new Comparator<View>() {
            @Override
            public int compare(View lhs, View rhs) {
                // A null sorts before any view; two nulls compare as -1 instead of 0.
                if (lhs == null || rhs == null) {
                    return rhs == null ? 1 : -1;
                }

                final int lidx = StackLayout.this.indexOfChild(lhs);
                final int ridx = StackLayout.this.indexOfChild(rhs);
                final int lseq = ((StackLayoutParams) lhs.getLayoutParams()).zOrder;
                final int rseq = ((StackLayoutParams) rhs.getLayoutParams()).zOrder;

                // order by zOrder first, then by child index
                return (lidx + lseq * 1000) - (ridx + rseq * 1000);
            }
        });

        return result;
    }

    /**
     * Compute and layout the visible children properly with the current offsets and layout
     * direction.
     */
    private void layoutChildren() {
        List<View> visibleChildren = getTopVisibleChildrenList();
        int count = visibleChildren.size();

        for (int i = 0; i < count; i++) {
            View child = visibleChildren.get(i);
            layoutChildInDirection(child, getLayoutDirection());
        }
    }

    /**
     * @return the child at the top of the visible stack with the largest zorder
     */
    private View getTopVisibleChild() {
        final List<View> visibleChildren = getTopVisibleChildrenList();
        // The top of the stack is the last entry because the visible list runs bottom to top.
        return visibleChildren != null && visibleChildren.size() > 0 ? visibleChildren
                .get(visibleChildren.size() - 1) : null;
    }

    /**
     * @see ViewGroup#generateDefaultLayoutParams()
     */
    protected StackLayoutParams createDefaultLayoutParams() {
        return new StackLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * @see ViewGroup#generateLayoutParams(AttributeSet)
     */
    public StackLayoutParams createLayoutParams(AttributeSet attrs) {
        return new StackLayoutParams(getContext(), attrs);
    }

    /**
     * @see ViewGroup#generateLayoutParams(LayoutParams)
     */
    protected StackLayoutParams createLayoutParamsFrom(LayoutParams p) {
        return new StackLayoutParams(p);
    }

    /**
     * Set the hidden state of this child
     * 
     * @param child
     *            a direct descendent of this view, must not be <code>null</code>
     * @param h
     *            <code>true</code> if you wish the view to completely hidden from display, still
     *            taking up the space
     */
    public void setChildHidden(View child, boolean h) {
        ((StackLayoutParams) child.getLayoutParams()).hidden = h;
        // The hidden flag only stops drawing in drawChild; the child is still measured, laid out
        // and offset.
        this.requestLayout();
    }

    /**
     * @return <code>true</code> if the view can be swiped
     */
    public boolean isSwipeable(View child) {
        return !this.isAnySwiping() && child == getTopVisibleChild();
    }

    /**
     * Check if the point as described in the swipe controller coordinate system is within the child
     * bounds
     */
    public boolean isPointWithinChild(View child, float x, float y) {
        int width = child.getRight() - child.getLeft();
        int height = child.getBottom() - child.getTop();
        // Only the upper bounds are checked; negative coordinates after transformEvent still count
        // as inside.
        return x < width && y < height;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof StackLayoutParams;
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#dispatchDraw(android.graphics.Canvas)
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (vanished) {
            return;
        }

        super.dispatchDraw(canvas);
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#drawChild(android.graphics.Canvas, android.view.View, long)
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (((StackLayoutParams) child.getLayoutParams()).hidden) {
            return false;
        }

        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * @see ViewGroup#generateDefaultLayoutParams()
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    /**
     * @see ViewGroup#generateLayoutParams(AttributeSet)
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    /**
     * @see ViewGroup#generateLayoutParams(LayoutParams)
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return createLayoutParamsFrom(p);
    }

    /**
     * @see View#getLayoutDirection()
     */
    @Override
    public int getLayoutDirection() {
        // Before API 17 layout direction is not supported, so LTR is forced.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? super.getLayoutDirection()
                : View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * To scan and generate a list of visible children of this layout, limited to the visible
     * count.
     */
    public List<View> getTopVisibleChildrenList() {
        List<View> result = new ArrayList<View>();
        // Reads the cached order built in onViewAdded; it is not re-sorted here when zOrder
        // changes.
        List<View> sorted = sortedChildren;

        // reversed iteration to make sure the top-most views are always visible by default
        if (visibleCount > 0) {
            for (int i = sorted.size() - 1; i >= 0; i--) {
                View child = sorted.get(i);
                StackLayoutParams lp = (StackLayoutParams) child.getLayoutParams();

                // Children marked GONE are skipped and do not use up a visibleCount slot;
                // INVISIBLE and hidden children do.
                if (child.getVisibility() != View.GONE) {
                    result.add(0, child);
                    if (result.size() >= visibleCount) {
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * This is to ensure the gesture to be consumed at the top of the visible stack.
     * 
     * @see ViewGroup#onInterceptTouchEvent(MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With a top child present the event is intercepted unless the touch lands inside it and
        // its gesture handler declines.
        boolean consumed = true;
        View child = getTopVisibleChild();

        if (child != null) {
            // swipe controller coordinate X
            float vx;
            // swipe controller coordinate Y
            float vy;
            // transformed the event to child coord
            MotionEvent tce = transformEvent(event, child);
            // get the pointer in child's coordinate, taking it's current position into account
            // (useful for handling hit detection after translation of the view)
            vx = tce.getAxisValue(MotionEvent.AXIS_X);
            vy = tce.getAxisValue(MotionEvent.AXIS_Y);
            tce.recycle();

            if (isPointWithinChild(child, vx, vy)) {
                // The untransformed event goes to the gesture handler; the transformed copy is
                // only used for the hit test.
                consumed = ((StackLayoutParams) child.getLayoutParams()).gestureHandler
                        .onInterceptTouchEvent(event);
            }
        } else {
            consumed = super.onInterceptTouchEvent(event);
        }

        return consumed;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Measures the visible children in the space that is left after reserving the tail offsets of
     * the stack.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int visibleChildrenCount = this.getTopVisibleChildrenList().size();
        int tailOffsetX = 0;
        int tailOffsetY = 0;

        if (visibleChildrenCount >= 1) {
            // abs is used so negative offsets still reserve room. With 3 visible children and
            // verticalOffset 12, 24 px are kept for the stair.
            tailOffsetX = Math.abs(horizontalOffset) * (visibleChildrenCount - 1);
            tailOffsetY = Math.abs(verticalOffset) * (visibleChildrenCount - 1);
        }

        // Never goes below 0 when the tail is larger than the available size.
        widthSize = widthSize > tailOffsetX ? widthSize - tailOffsetX : 0;
        heightSize = heightSize > tailOffsetY ? heightSize - tailOffsetY : 0;
        measureTopChildren(MeasureSpec.makeMeasureSpec(widthSize, widthMode),
                MeasureSpec.makeMeasureSpec(heightSize, heightMode));
        // Offsets must be set before onLayout, because computeChildPosition reads them.
        updateChildOffsets();

        // reserve room for the horizontal and vertical tail
        setMeasuredDimension(getMeasuredWidth() + tailOffsetX, getMeasuredHeight() + tailOffsetY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        View child = getTopVisibleChild();

        if (child != null) {
            StackLayoutParams lp = (StackLayoutParams) child.getLayoutParams();
            lp.gestureHandler.onTouchEvent(event);
            // With a top child, every event is claimed so the gesture stream keeps coming to its
            // handler.
            consumed = true;
        } else {
            consumed = super.onTouchEvent(event);
        }

        return consumed;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        child.setClickable(true);
        // Touches are dropped while another window covers the child.
        child.setFilterTouchesWhenObscured(true);
        // tracking z-order change in the hierarchy relative to other children
        tracker.track(child);
        // The full list is re-sorted on add; on remove the child is only taken out, because the
        // order of the rest does not change.
        sortedChildren = sortChildren();

        StackLayoutParams lp = (StackLayoutParams) child.getLayoutParams();

        lp.gestureHandler.setStackLayout(this);
        lp.gestureHandler.setSwipeListener(new SwipeController.SwipeListener() {

            @Override
            public void onSwiped(View v) {
                // dismissListener is called without a null check, so it must be set before any
                // swipe ends.
                dismissListener.onViewDismissed(v);
            }

            @Override
            public void onSwipeProgress(int direction) {
            }

        });

        requestLayout();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        tracker.untrack(child);
        sortedChildren.remove(child);
        requestLayout();
    }

    public void setOnDismissListener(DismissListener dl) {
        this.dismissListener = dl;
    }

    public void setVanish(boolean v) {
        this.vanished = v;
    }

    public static interface DismissListener {

        /**
         * Notify completely dismissed views from the stack
         * 
         * @param v
         *            the view that is being dismissed
         */
        void onViewDismissed(View v);

    }

    public static class StackLayoutParams extends LayoutParams {
        private int zOrder;

        public int offsetX;

        public int offsetY;

        /** if this view is to be treated hidden or not */
        public boolean hidden = true;

        /** handling swiping controls */
        public final SwipeController gestureHandler = new SwipeController();

        public StackLayoutParams(int width, int height) {
            super(width, height);
        }

        public StackLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public StackLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

/*
 * Shows a banner that slides in from the top of its parent and slides out again on dismiss.
 * Measuring sets the width to the full screen and caps the height at the suggested minimum plus
 * the children's heights. The first layout pass that reaches onGlobalLayout supplies the real
 * height, which becomes the slide distance for both animations, and the slide-in is then posted to
 * the main thread. During the slide-out, a tag under R.id.close marks the removal so that dismiss
 * refuses to run again. When the slide-out ends the view removes itself from parent, and detaching
 * unregisters it from BannerRegistry.
 */
package com.cybemex.engage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Banner view that slides in from the top and slides out when dismissed
 */
class InAppBannerView extends LinearLayout implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, Animation.AnimationListener {

    BannerConfig config;

    /**
     * Container the banner removes itself from when the hide animation ends, so it must be set
     * before dismiss is called.
     */
    ViewGroup parent;
    BannerItem registration;
    /**
     * Receives every click delivered to onClick, so it must be non-null before the view can be
     * clicked.
     */
    View.OnClickListener clickListener;

    ImageButton closeButton;
    LinearLayout topRow;
    LinearLayout bottomRow;
    ImageView iconView;
    TextView titleView;
    TextView messageView;
    Animation showAnimation;
    private int bannerHeight = 0;
    private Animation hideAnimation;
    ImageView logoView;
    TextView actionView;
    /**
     * Set by dismiss so that later layout callbacks do not build or start the show animation.
     */
    private boolean dismissed = false;

    /**
     * Becomes true only inside the posted runnable that starts the show animation, and false again
     * on dismiss.
     */
    boolean ready = false;


    public InAppBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The height is unknown until layout, so the animations are built in onGlobalLayout.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize, heightSize;

        String widthMode = MeasureSpec.toString(widthMeasureSpec);

        String heightMode = MeasureSpec.toString(heightMeasureSpec);

        heightSize=getSuggestedMinimumHeight();

        // The parent's width spec is ignored, and the width is always the screen width.
        widthSize= ScreenUtils.getScreenWidth(getContext());


        int count = getChildCount();
        int childHeightCounter = 0;

        for (int i = 0; i<count; i++) {
            View child = getChildAt(i);

            // Each child is measured with an EXACTLY spec at its layout-param size, and those
            // heights are summed below.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);

            childHeightCounter += child.getMeasuredHeight();

        }

        int layoutWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        // AT_MOST caps the height, for example at 0 plus 48 plus 72, or 120, when the minimum is 0
        // and the children are 48 and 72 high.
        int layoutHeightSpec = MeasureSpec.makeMeasureSpec(heightSize + childHeightCounter, MeasureSpec.AT_MOST);

        String result = String.format(Locale.US, "InAppBannerView Height=%d, Width=%d", heightSize + childHeightCounter, widthSize);

        super.onMeasure(layoutWidthSpec, layoutHeightSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BannerRegistry.getInstance().unregister(registration);
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
    }

    private void configureAnimation(Animation animation) {
        // 400 ms each, and fillAfter holds the final position so a shown banner stays put and a
        // hidden one stays off-screen until it is removed.
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setAnimationListener(this);
    }

    public final boolean dismiss() {
        // Stops later layout passes from rebuilding the animations.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // A non-null tag means a slide-out is already running, so a second call returns false
        // without restarting it.
        if(getTag(R.id.close) == null){
            startHideAnimation();
            ready = false;
            dismissed = true;
            return true;
        }else{
            return false;
        }
    }


    private void startHideAnimation() {
        startAnimation(hideAnimation);
    }

    @Override
    public void onGlobalLayout() {
        if(!ready && !dismissed) {
            // Slide distance is the full banner height
            bannerHeight = getHeight();
            // For a height of 120 the show animation moves from -120 to 0, and the hide animation
            // below moves from 0 to -120.
            showAnimation = new TranslateAnimation(0, 0, 0 - bannerHeight, 0);
            configureAnimation(showAnimation);

            hideAnimation = new TranslateAnimation(0, 0, 0, 0 - bannerHeight);
            configureAnimation(hideAnimation);

            // Start the show animation from the main thread queue
            new Handler(Looper.getMainLooper()).post(new Runnable(){
                // Runs on a later main-loop pass, outside the layout callback.
                public void run() {
                    startAnimation(showAnimation);
                    ready = true;
                }
            });
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if(animation == showAnimation) {
            setVisibility(View.VISIBLE);
        } else if(animation == hideAnimation){
            // Marks removal in progress so dismiss returns false until the animation ends.
            setTag(R.id.close, "removing");
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(animation == hideAnimation){
            // Removing the view detaches it, which unregisters it in onDetachedFromWindow, and the
            // tag is then cleared.
            parent.removeView(InAppBannerView.this);
            setTag(R.id.close, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

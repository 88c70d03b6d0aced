package com.cybemex.vds.ui.loader

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.minonia.mobilecomponents.android.storage.util.LoaderViewUtils
import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.utils.AccessibilityUtils
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils
import com.cybemex.vds.utils.dpToPixel

/**
 * `LoaderView` is a custom view class that extends the `ProgressBar` in Android.
 * It is designed to represent a loading indicator, providing visual feedback to the user that an operation is in progress.
 *
 * This view typically includes a spinning or animated graphic to indicate that the application is working on a task,
 * and can be customized to match the style of the application.
 *
 * The `LoaderView` should be used in situations where it's not possible to determine the precise amount of time an operation will take,
 * and where indicating that something is happening can provide a better user experience.
 *
 */

class LoaderView : ProgressBar, VdsStyleable {
    private var surface: String = "light"
    private var active: Boolean = true
    private var handler: Handler? = null
    @JvmOverloads
    constructor(context: Context) : super(context) {
        println("calling")
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // Setting an empty role description keeps the accessibility service from reading
                // out a widget role for the loader.
                info?.setRoleDescription("")
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        setBackgroundColor(Color.TRANSPARENT)
        handler =  Handler(Looper.getMainLooper())
        isIndeterminate = true
        // State descriptions exist only from API 30 (R); older versions fall back to a plain
        // content description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            LoaderViewUtils.setLoadingStateDescription(this)
        }else{
            contentDescription = "Loading"
        }
        // Right after construction layoutParams is usually still null, so these 40dp sizes take
        // effect only if params already exist; onMeasure sets the real size.
        layoutParams?.width =
            context.dpToPixel(40f)
        layoutParams?.height =
            context.dpToPixel(40f)
        // Re-announces "Still Loading" every minute while the loader keeps spinning
        handler?.postDelayed(object :Runnable{
            override fun run() {
                // The announcement repeats only while the loader is still indeterminate; otherwise
                // the chain of callbacks ends here.
                if(this@LoaderView?.isIndeterminate  == true) {
                    AccessibilityUtils.fireEventToNotifyUser(
                            this@LoaderView.context,
                        "Still Loading",
                        "Loader"
                    )
                    // The runnable posts itself again, repeating every 60000 ms (one minute) until
                    // callbacks are removed or the loader stops.
                    handler?.postDelayed(this,60000L)

                }
            }

        },60000L)

        indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.loader)
        val rotateAnimation = RotateAnimation(
            0f,
            360f,

            Animation.RELATIVE_TO_SELF,
            0.5f,

            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // One full 360 degree turn every 450 ms, spinning about the view's center (0.5, 0.5
        // relative to itself) forever.
        rotateAnimation.duration = 450L

        rotateAnimation.repeatCount = Animation.INFINITE

        rotateAnimation.interpolator = LinearInterpolator()

        this.startAnimation(rotateAnimation);
        parseAttribute(context, null)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        println("calling")
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                info?.setRoleDescription("")
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        setBackgroundColor(Color.TRANSPARENT)
        handler =  Handler(Looper.getMainLooper())
        isIndeterminate = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            LoaderViewUtils.setLoadingStateDescription(this)
        }else{
            contentDescription = "Loading"
        }

        layoutParams?.width =
            context.dpToPixel(40f)
        layoutParams?.height =
            context.dpToPixel(40f)
        // Re-announces "Still Loading" every minute while the loader keeps spinning
        handler?.postDelayed(object :Runnable{
            override fun run() {
                if(this@LoaderView?.isIndeterminate  == true) {
                    AccessibilityUtils.fireEventToNotifyUser(
                        this@LoaderView.context,
                        "Still Loading",
                        "Loader"
                    )
                    handler?.postDelayed(this,60000L)

                }
            }

        },60000L)
        indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.loader)
        val rotateAnimation = RotateAnimation(
            0f,
            360f,

            Animation.RELATIVE_TO_SELF,
            0.5f,

            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 450L

        rotateAnimation.repeatCount = Animation.INFINITE

        rotateAnimation.interpolator = LinearInterpolator()

        this.startAnimation(rotateAnimation);
        parseAttribute(context, attrs)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        println("calling")
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                info?.setRoleDescription("")
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        setBackgroundColor(Color.TRANSPARENT)
        handler =  Handler(Looper.getMainLooper())
        isIndeterminate = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            LoaderViewUtils.setLoadingStateDescription(this)
        }else{
            contentDescription = "Loading"
        }

        layoutParams?.width =
            context.dpToPixel(40f)
        layoutParams?.height =
            context.dpToPixel(40f)
        // Re-announces "Still Loading" every minute while the loader keeps spinning
        handler?.postDelayed(object :Runnable{
            override fun run() {
                if(this@LoaderView?.isIndeterminate  == true) {
                    AccessibilityUtils.fireEventToNotifyUser(
                        this@LoaderView.context,
                        "Still Loading",
                        "Loader"
                    )
                    handler?.postDelayed(this,60000L)

                }
            }

        },60000L)
        indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.loader)
        val rotateAnimation = RotateAnimation(
            0f,
            360f,

            Animation.RELATIVE_TO_SELF,
            0.5f,

            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 450L

        rotateAnimation.repeatCount = Animation.INFINITE

        rotateAnimation.interpolator = LinearInterpolator()

        this.startAnimation(rotateAnimation);
        parseAttribute(context, attrs)
    }

    /**
     * This method helps to parse the custom attributes available for ProgressBar
     *
     * @param context Context
     * @param attrs AttributeSet to retrieve the attribute changed by user
     */

    private fun parseAttribute(context: Context, attrs: AttributeSet?) {
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LoaderView)
        try {
            surface = array.getString(R.styleable.LoaderView_surface) ?: surface
            active = array.getBoolean(R.styleable.LoaderView_active, true)
            setVdsSurface(surface, this)
            setActive(active)
        } catch (e: Exception) {
            LogUtils("Button Group Exception", e.message).e()
        } finally {
            array.recycle()
        }
    }

    /**
     * Dismisses the progress bar from the view.
     *
     * This method sets the progress bar to not be indeterminate,
     * sets its visibility to GONE, effectively hiding it from the view,
     * and cancels the pending "Still Loading" announcements.
     */
    fun dismissProgressBar() {
        isIndeterminate = false
        visibility = GONE
        // Passing null removes every pending callback on this handler, which stops the repeating
        // "Still Loading" announcements.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * This override method returns an empty accessibility class name
     *
     */
    override fun getAccessibilityClassName(): CharSequence {
        return ""
    }


    /**
     * This override method stops the loader when the view is detached
     *
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping when detached keeps the repeating announcement from running for a view that is
        // no longer on screen.
        isIndeterminate = false
        handler?.removeCallbacksAndMessages(null)
    }
    /**
     * This override method is to set the height for loader
     *
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Width equals height, so the loader is always a square of the dimension size, whatever
        // the parent asks for.
        val loaderViewHeight = resources.getDimension(R.dimen.vds_loader_height).toInt()
        val loaderViewWidth = loaderViewHeight
        val newHeightSpec = MeasureSpec.makeMeasureSpec(loaderViewHeight, MeasureSpec.EXACTLY)
        val newWidthSpec = MeasureSpec.makeMeasureSpec(loaderViewWidth, MeasureSpec.EXACTLY)

        super.onMeasure(newWidthSpec, newHeightSpec)
    }
    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent?) {
        super.onPopulateAccessibilityEvent(event)
        // "Loading" is added to every accessibility event this view fills in.
        event?.text?.add("Loading")
    }

    /**
     * This method is to set the visibility of progress indicator
     *
     * @param active true/false
     *
     */
    fun setActive(active: Boolean) {
        visibility = if (active) View.VISIBLE else View.GONE
        // Going inactive also stops the spinner and the pending announcements; becoming active
        // again does not restart them.
        if (!active) {
            isIndeterminate = false
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * This method is to set the surface color for progress indicator
     *
     * @param surface string surface id
     *
     */
    override fun setVdsSurface(surface: String, view: View) {
       // Only the tint is used here; the background color is applied by the frame, not by the bare
       // loader.
       val (tint, background) = VdsSurfaceUtils.getLoaderColor(surface, context)
        indeterminateTintList = tint

    }

    /**
     * This method is to set the visibility of progress indicator
     *
     * @param visibility int value
     *
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding the view in any way stops the spinner and cancels the pending announcements, just
        // like dismissProgressBar.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            isIndeterminate = false
            handler?.removeCallbacksAndMessages(null)
        }
    }

}

package com.cybemex.vds.ui.loader

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils

/**
 * A custom view that displays a loading indicator with a progress bar and an optional frame.
 *
 * The `LoaderViewWithFrame` class extends `RelativeLayout` and implements the `VdsStyleable` interface.
 * It contains a `LoaderView` to show the progress and allows customization of the appearance through XML attributes.
 *
 */
class LoaderViewWithFrame : RelativeLayout, VdsStyleable {
    private var surface: String = "light"
    private var active: Boolean = true
    private lateinit var progressBar: LoaderView

    @JvmOverloads
    constructor(context: Context) : super(context) {
        println("calling")
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The inner loader is always built with null attributes, so XML attributes set on the
        // frame reach it only through setActive and setVdsSurface.
        progressBar = LoaderView(context, null, android.R.attr.progressBarStyle)
        progressBar.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // This overwrites the WRAP_CONTENT params with the frame's own MATCH_PARENT params object,
        // so both views share the same instance and the centering rule is added to it.
        progressBar.layoutParams = layoutParams
        (progressBar.layoutParams as LayoutParams).addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)

        addView(progressBar)
        // This applies the default "light" surface, since attributes have not been read yet; the
        // surface read in parseAttribute is not applied again afterwards.
        setVdsSurface(surface, this)
        parseAttribute(context, null)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        println("calling")
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        progressBar = LoaderView(context, null, android.R.attr.progressBarStyle)
        progressBar.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        progressBar.layoutParams = layoutParams
        (progressBar.layoutParams as LayoutParams).addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
        addView(progressBar)
        setVdsSurface(surface, this)
        parseAttribute(context, attrs)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        println("calling")
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        progressBar = LoaderView(context, null, android.R.attr.progressBarStyle)
        progressBar.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        progressBar.layoutParams = layoutParams
        (progressBar.layoutParams as LayoutParams).addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
        addView(progressBar)
        setVdsSurface(surface, this)
        parseAttribute(context, attrs)
    }



    /**
     * This method helps to parse the custom attributes available for ProgressBar
     *
     * @param context Context
     * @param attrs AttributeSet to retrieve the attribute changed by user
     */
    private fun parseAttribute(context: Context, attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.LoaderView)
        try {
            surface = array.getString(R.styleable.LoaderView_surface) ?: surface
            active = array.getBoolean(R.styleable.LoaderView_active, true)
            setActive(active)

        } catch (e: Exception) {
            LogUtils("Button Group Exception", e.message).e()
        } finally {
            array.recycle()
        }
    }

    /**
     * This method is to turn off the visibility of progress indicator
     */
    fun dismissProgressBar() {
        setVisibility(GONE)
        progressBar.dismissProgressBar()
    }

    /**
     * This method is to set the visibility of progress indicator
     *
     * @param active true/false
     *
     */
    fun setActive(active: Boolean) {
        // Setting visibility here already passes it on to the loader through setVisibility; the
        // extra setActive call also stops the loader when inactive.
        visibility = if (active) View.VISIBLE else View.GONE
        progressBar.setActive(active)
    }

    /**
     * Sets the background overlay opacity as a percentage (0-100).
     */
    fun setBackGroundOverlay(percent: Int) {

        if (percent > 0) {
            // Maps a percentage to a 0-255 alpha, for example 50 gives 50 * 255 / 100 = 127 with
            // integer division; 0 or negative values leave the alpha unchanged, and values above
            // 100 are not clamped.
            val alpha = (percent * 255 / 100).toInt()
            background.setAlpha(alpha)
        }

    }


    /**
     * This method is to set the surface color for the frame and its progress indicator
     *
     * @param surface string surface id
     *
     */
    override fun setVdsSurface(surface: String, view: View) {
        val (tint, background) = VdsSurfaceUtils.getLoaderColor(surface, context)
        setBackgroundColor(background)
        // 204 out of 255 is about 80% opacity for the overlay behind the spinner.
        this.background.alpha = 204
        progressBar.setVdsSurface(surface,progressBar)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The inner loader always follows the frame's visibility, so hiding the frame also stops
        // the loader's spinner and announcements.
        progressBar.visibility = visibility
    }

}

package com.cybemex.vds.ui.line

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.cybemex.vds.R
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils
import com.cybemex.vds.utils.dpToPixel

/**
 *
 * `LineView` is a custom view class that extends the Android `View` class.
 * It represents a line or a separator in the user interface. The `LineView` class provides functionality to configure the line's appearance and behavior through attributes.
 * The available configurations include setting the line type (primary or secondary) and its orientation (horizontal or vertical).
 *
 */

open class LineView : View {
    private var lineType: String = PRIMARY
    private var orientation: Int = HORIZONTAL
    private var surface: String = "light"
    private val defaultLineStroke = 1f

    companion object {
        const val PRIMARY = "primary"
        const val SECONDARY = "secondary"
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    constructor(context: Context) : super(context) {
        parseAttribute(context, null)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttribute(context, attrs)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        parseAttribute(context, attrs)
    }

    /**
     * This method helps to parse the custom attributes available for LineView
     *
     * @param mContext Context
     * @param attrs AttributeSet to retrieve the attribute changed by user
     *
     *
     */
    private fun parseAttribute(mContext: Context, attrs: AttributeSet?) {
        val attrArray = intArrayOf(android.R.attr.background, android.R.attr.layout_height)
        // obtainStyledAttributes needs the attribute ids in ascending order, so the array is
        // sorted before use.
        attrArray.sort()
        val array: TypedArray =
            mContext.obtainStyledAttributes(attrs, R.styleable.LineView)
        val defaultAttrs: TypedArray = mContext.obtainStyledAttributes(attrs, attrArray)
        try {
            // A missing type attribute becomes "", which makes applyVStyle skip coloring and
            // onMeasure collapse the view.
            lineType = array.getString(R.styleable.LineView_type) ?: ""
            surface = array.getString(R.styleable.LineView_surface) ?: surface
            orientation =
                array.getInt(R.styleable.LineView_lineOrientation, 0)
            applyVStyle(surface, lineType)

        } catch (e: Exception) {
            LogUtils("Line Exception", e.message).e()
        } finally {
            array.recycle()
            defaultAttrs.recycle()
        }
    }

    /**
     * Applies the specified style to the view.
     *
     * This function applies the provided style to the view.
     *
     * @param surface The surface to apply; the current surface is kept when null.
     * @param type A string representing the line type to be applied to the view. Nothing is applied when it is null or empty.
     */
    fun applyVStyle(surface: String?, type: String?) {
        // A null or empty type leaves lineType, surface and the background color unchanged.
        if (type?.isNotEmpty() == true) {
            lineType = type
            this.surface = surface ?: this.surface
            // The incoming surface, which may be null, is passed on as is; the stored fallback is
            // not used for the color lookup.
            setBackgroundColor(VdsSurfaceUtils.getLineColor(surface, type, context))
        }
    }

    /**
     * This override method is to set in proper value for line either horizontally or vertically
     *
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // Only "primary" and "secondary" get a drawn line; any other type, including the empty
        // string left when no type attribute is set, measures to zero.
        if (lineType == PRIMARY || lineType == SECONDARY) {
            if (orientation == HORIZONTAL) {
                // A horizontal line keeps its given width and is forced to a 1dp tall stroke,
                // converted to pixels for the screen density.
                heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(context.dpToPixel(defaultLineStroke), MeasureSpec.EXACTLY)
            } else {
                // A vertical line keeps its given height and is forced to a 1dp wide stroke.
                widthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(context.dpToPixel(defaultLineStroke), MeasureSpec.EXACTLY)
            }
        } else {
            // A spec of 0 is UNSPECIFIED with size 0, so the view takes its minimum size and
            // collapses.
            widthMeasureSpec = 0
            heightMeasureSpec = 0
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * This method allows you to adjust the current width or height value to wrap content according to the orientation of the line.
     *
     */
    fun setOrientation(orientation: Int) {
        // Orientation changes are ignored until a drawable line type is set.
        if (lineType == PRIMARY || lineType == SECONDARY) {
            this.orientation = orientation
            if (orientation == HORIZONTAL) {
                // This reads layoutParams without a null check, so it must only be called after
                // the view has layout params, for example once it has been added to a parent.
                val layoutParams = layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayoutParams(layoutParams)
            } else {
                val layoutParams = layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayoutParams(layoutParams)
            }
        }
    }
}

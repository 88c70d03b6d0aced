/*
 * Image view that clips its own drawing and its dispatched drawing to a rounded rectangle, but
 * only when both its per-view attribute and the shared RoundedViewPreferences switch are on.
 * getRoundRectPath builds the path lazily from the padding and the shared radius, and caches it
 * until onMeasure sees the measured size change. Constructors that are given attributes read the
 * per-view flag from the styled attributes, while the context-only constructor keeps the default
 * of enabled.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.minonia.mobilecomponents.android.common.ux.R

/**
 * Image view that clips its content to rounded corners.
 * Please note: view has setting 'commonux_rounded_image_enabled' which by default is true but
 * unless global setting RoundedViewPreferences.enableRounded(true) it is no effect.
 */
@SuppressLint("AppCompatCustomView")
open class RoundedImageView : ImageView {


     /**
      * Per-view flag; it stays true when the attribute is missing or the context is null.
      */
     var roundedEnabled = true
     val path = Path()
     /**
      * Set once the path is built; only onMeasure clears it, and only when the measured size
      * changes.
      */
     var isPathValid = false

    constructor(ctx: Context) : super(ctx)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }


     constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
         context, attrs, defStyle
     ) {

         initAttributes(context, attrs)
     }

     constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
         context,
         attrs,
         defStyle,
         defStyleRes
     ) {
         initAttributes(context, attrs)
     }

     /**
      * Children drawn in dispatchDraw get the same clip and cached path as onDraw.
      */
     override fun dispatchDraw(canvas: Canvas) {
         if (roundedEnabled && RoundedViewPreferences.isRoundedEnabled) {
             canvas.clipPath(getRoundRectPath())
         }
         super.dispatchDraw(canvas)
     }

    fun getRoundRectPath(): Path {

        with(this) {

            if (isPathValid) {
                return this.path
            }

            val width = width - paddingLeft - paddingRight
            val height = height - paddingTop - paddingBottom

            val rect = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                width.toFloat(),
                height.toFloat()
            )

            this.path.reset()
            this.path.addRoundRect(
                rect,
                RoundedViewPreferences.radius,
                RoundedViewPreferences.radius,
                Path.Direction.CCW
            )
            this.isPathValid = true
            return this.path
        }
    }

    /**
     * A null context leaves the typed array null, so the flag falls back to true.
     */
    fun initAttributes(context: Context?, attrs: AttributeSet?) {
        val array = context?.obtainStyledAttributes(
            attrs,
            R.styleable.commonux_rounded_image_view
        )

        var rounded = array?.getBoolean(
            R.styleable.commonux_rounded_image_view_commonux_rounded_image_enabled, true
        )

        roundedEnabled = rounded ?: true
        array?.recycle()
    }

    /**
     * Any exception from clipping or from the image drawing is swallowed, so the frame is left
     * partly drawn instead of crashing.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            if (roundedEnabled && RoundedViewPreferences.isRoundedEnabled) {
                canvas.clipPath(
                    getRoundRectPath()
                )
            }
            super.onDraw(canvas)
        } catch (exception: Exception) {
            // Drawing errors are ignored
        }
    }

    /**
     * Comparing sizes before and after measuring keeps the path cached across same-size passes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
         with(this) {
            val oldWidth = measuredWidth
            val oldHeight = measuredHeight
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (measuredWidth != oldWidth || measuredHeight != oldHeight) {
                this.isPathValid = false
            }
        }
    }
 }

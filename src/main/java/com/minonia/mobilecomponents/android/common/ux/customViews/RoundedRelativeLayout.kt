/*
 * Relative layout that clips its whole drawing, children included, to a rounded rectangle when the
 * shared RoundedViewPreferences switch is on. Unlike RoundedImageView it has no per-view
 * attribute. The path is built on demand from the padding and the shared radius, and it is cached
 * until invalidatePath runs, which onMeasure does on a size change.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Relative Layout will clip rounded corners if RoundedViewPreferences.enableRounded(true) was set.
 */
open class RoundedRelativeLayout : RelativeLayout {


    val path = Path()
    var isPathValid = false

    constructor(ctx: Context) : super(ctx)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes)

    override fun dispatchDraw(canvas: Canvas) {
        if (RoundedViewPreferences.isRoundedEnabled) {
            canvas.clipPath(getRoundRectPath())
        }
        super.dispatchDraw(canvas)
    }

    /**
     * draw clips before the background and content are drawn, and dispatchDraw applies the same
     * path again for the child pass.
     */
    override fun draw(canvas: Canvas) {
        if (RoundedViewPreferences.isRoundedEnabled) {
            canvas.clipPath(getRoundRectPath())
        }
        super.draw(canvas)
    }

    /**
     * Open, so a subclass may return another path; both draw overrides clip with whatever it
     * returns.
     */
    open fun getRoundRectPath(): Path {
        if (isPathValid) {
            return path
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
        isPathValid = true
        return path
    }

    /**
     * Lets callers force a rebuild after changing padding or the shared radius, which onMeasure
     * does not detect.
     */
    fun invalidatePath() {
        this.isPathValid = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val oldWidth = measuredWidth
        val oldHeight = measuredHeight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredWidth != oldWidth || measuredHeight != oldHeight) {
            invalidatePath()
        }

    }
}

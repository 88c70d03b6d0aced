/*
 * Square variant of RoundedRelativeLayout: it measures with the width spec passed as both
 * dimensions, so height follows width. It clears the cached clip path when the measured size
 * changes.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews

import android.content.Context
import android.util.AttributeSet

/**
 * Rounded Relative Layout whose height is measured with its width spec, so it stays square.
 */
open class RoundedSquareRelativeLayout : RoundedRelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val oldWidth = measuredWidth
        val oldHeight = measuredHeight
        // Passing the width spec twice ignores the parent's height constraint; a 300 px width spec
        // yields a 300 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        if (measuredWidth != oldWidth || measuredHeight != oldHeight) {
            invalidatePath()
        }
    }

}

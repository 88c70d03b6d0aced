package com.android.mcafee.widget.indicator

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * Page dots: dark for the current page, light gray for
 * the others.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDotsIndicator(context, attrs, defStyleAttr) {

    override val selectedDotColor: Int = Color.DKGRAY

    override val dotColor: Int = Color.LTGRAY
}

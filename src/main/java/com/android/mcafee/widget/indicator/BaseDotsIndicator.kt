package com.android.mcafee.widget.indicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of a [ViewPager2], with the dot of the current page highlighted.
 */
abstract class BaseDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2? = null

    /** Colour of the dot of the current page. */
    protected abstract val selectedDotColor: Int

    /** Colour of the other dots. */
    protected abstract val dotColor: Int

    private val dotSize = (8 * resources.displayMetrics.density).toInt()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            refreshDotsColors()
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Follows [pager]: one dot per page, redrawn as the pages or the current page change. */
    fun setViewPager2(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager = pager
        pager.registerOnPageChangeCallback(pageChangeCallback)
        refreshDots()
    }

    /** Redraws the dots for the pager's current page count and page. */
    fun refreshDotsColors() {
        refreshDots()
    }

    private fun refreshDots() {
        val pager = viewPager ?: return
        val count = pager.adapter?.itemCount ?: 0
        if (childCount != count) {
            removeAllViews()
            repeat(count) { addView(createDot()) }
        }
        for (i in 0 until childCount) {
            val dot = getChildAt(i).background as? GradientDrawable ?: continue
            dot.setColor(if (i == pager.currentItem) selectedDotColor else dotColor)
        }
    }

    private fun createDot(): View {
        return View(context).apply {
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            layoutParams = LayoutParams(dotSize, dotSize).apply {
                marginStart = dotSize / 2
                marginEnd = dotSize / 2
            }
        }
    }
}

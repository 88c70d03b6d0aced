/*
 * Draws the bubble for a FastScrollerView, which must first be passed to setupWithFastScroller so
 * it can register as a callback. The scroller then calls onItemIndicatorSelected on each touch
 * with the indicator under the finger and that slot's centre. The bubble shows the indicator's
 * text or its icon, one at a time, and moves to that centre. A null indicator hides it.
 */
package com.pelvatix.fintech.atomic.views.fastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelvatix.mvm.ftatomic.databinding.FastScrollerThumbViewBinding

/**
 * The bubble shown next to a fast scroller while it is touched: it shows the touched indicator
 * (its letter or icon) at the height of the finger and hides when the finger is lifted.
 */
class FastScrollerThumbView : FrameLayout, FastScrollerView.ItemIndicatorSelectedCallback {

    /**
     * Declared above the init block, so it is already set when that block runs.
     */
    private val binding: FastScrollerThumbViewBinding =
        FastScrollerThumbViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // INVISIBLE rather than GONE, so the bubble keeps a measured height for the centring
        // below.
        binding.fastScrollerThumb.visibility = View.INVISIBLE
    }

    fun setupWithFastScroller(fastScrollerView: FastScrollerView) {
        fastScrollerView.addItemIndicatorSelectedCallback(this)
    }

    override fun onItemIndicatorSelected(indicator: FastScrollItemIndicator?, indicatorCenterY: Int) {
        val thumb = binding.fastScrollerThumb
        // FastScrollerView sends null on ACTION_UP or ACTION_CANCEL.
        if (indicator == null) {
            thumb.visibility = View.INVISIBLE
            return
        }
        when (indicator) {
            is FastScrollItemIndicator.Text -> {
                binding.fastScrollerThumbText.visibility = View.VISIBLE
                binding.fastScrollerThumbIcon.visibility = View.GONE
                binding.fastScrollerThumbText.text = indicator.text
            }
            is FastScrollItemIndicator.Icon -> {
                binding.fastScrollerThumbText.visibility = View.GONE
                binding.fastScrollerThumbIcon.visibility = View.VISIBLE
                binding.fastScrollerThumbIcon.setImageResource(indicator.iconRes)
            }
        }
        thumb.visibility = View.VISIBLE
        // Centres the bubble on the slot and clamps only at the top. For example, centre 40 and
        // height 100 give -10, which becomes 0.
        thumb.y = (indicatorCenterY - thumb.height / 2f).coerceAtLeast(0f)
    }
}

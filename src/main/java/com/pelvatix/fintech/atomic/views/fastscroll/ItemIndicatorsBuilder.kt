package com.pelvatix.fintech.atomic.views.fastscroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Builds the indicators of a fast scroller: each indicator with the adapter position it jumps to.
 * The default lists every distinct indicator of the list's items, in item order, at its first
 * item, skipping those that [showIndicator] rejects.
 */
open class ItemIndicatorsBuilder {

    open fun buildItemIndicators(
        recyclerView: RecyclerView,
        getItemIndicator: (Int) -> FastScrollItemIndicator?,
        showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)?
    ): List<Pair<FastScrollItemIndicator, Int>> {
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        val indicators = ArrayList<Pair<FastScrollItemIndicator, Int>>()
        for (position in 0 until itemCount) {
            val indicator = getItemIndicator(position) ?: continue
            if (indicators.any { it.first == indicator }) continue
            indicators.add(indicator to position)
        }
        if (showIndicator == null) return indicators
        return indicators.filterIndexed { index, (indicator, _) ->
            showIndicator(indicator, index, indicators.size)
        }
    }
}

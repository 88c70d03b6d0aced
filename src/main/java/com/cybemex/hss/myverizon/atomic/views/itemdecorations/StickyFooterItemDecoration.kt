package com.cybemex.hss.myverizon.atomic.views.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a scrolling footer (the last item) at the bottom of the list while the content is shorter
 * than the list: the footer gets a top offset that fills the free space. Once the content is
 * taller, the footer simply follows the last item.
 */
class StickyFooterItemDecoration(private val hasFooter: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (!hasFooter || position == RecyclerView.NO_POSITION || position != state.itemCount - 1) {
            return
        }
        if (view.height == 0 && state.didStructureChange()) {
            // The footer is not measured yet; lay out again once it is.
            parent.post { parent.requestLayout() }
            return
        }
        outRect.set(0, topOffset(parent, view), 0, 0)
    }

    private fun topOffset(parent: RecyclerView, footer: View): Int {
        var contentHeight = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child !== footer) {
                contentHeight += child.height
            }
        }
        val footerHeight = if (footer.height > 0) footer.height else footer.measuredHeight
        val free = parent.height - parent.paddingTop - parent.paddingBottom - contentHeight - footerHeight
        return if (free > 0) free else 0
    }
}

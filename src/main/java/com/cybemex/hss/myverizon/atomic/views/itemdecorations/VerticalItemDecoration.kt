package com.cybemex.hss.myverizon.atomic.views.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

/**
 * Puts [spacing] dp between the items of a carousel: every item but the last of [items] gets the
 * space after it.
 */
class VerticalItemDecoration(private val spacing: Int, private val items: List<DelegateModel>) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position >= items.size - 1) {
            return
        }
        val pixels = (spacing * view.resources.displayMetrics.density).toInt()
        val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
            ?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.right = pixels
        } else {
            outRect.bottom = pixels
        }
    }
}

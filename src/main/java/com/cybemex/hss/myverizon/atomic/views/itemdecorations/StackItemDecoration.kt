package com.cybemex.hss.myverizon.atomic.views.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel

/**
 * Puts [space] pixels between the molecules of a stack template. A molecule's own spacing (dp,
 * from its stack item) replaces the default before it. No space is added between a scrolling
 * header and the first molecule, or between the last molecule and a scrolling footer.
 */
class StackItemDecoration(private val space: Int, private val stack: StackModel) : RecyclerView.ItemDecoration() {

    var hasHeader: Boolean = false
    var hasFooter: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return
        }
        if (hasHeader && position == 1) {
            return
        }
        if (hasFooter && position == state.itemCount - 1) {
            return
        }
        val ownSpacing = stack.molecules?.getOrNull(position)?.spacing
        outRect.top = if (ownSpacing != null) {
            (ownSpacing * view.resources.displayMetrics.density).toInt()
        } else {
            space
        }
    }
}

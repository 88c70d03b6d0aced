/*
 * Turns a touch into selection details by finding the RecyclerView child under the touch point and
 * asking its view holder for its details. A touch outside every child gives null.
 */
package com.zenrivio.creditmonitoring.util

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.creditmonitoring.ui.adapter.YearAdapter

class YearLookUp(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<String>() {

    override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<String>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y)
        if (view != null) {
            // The cast assumes every child's holder is a YearAdapter.ItemViewHolder; any other
            // holder type throws ClassCastException.
            return (recyclerView.getChildViewHolder(view) as YearAdapter.ItemViewHolder).getItemDetails()
        }
        return null
    }

}

/*
 * Abstract base holder that carries each card's header view ids for text resizing and its images
 * to shrink. The list adapter reads both when it creates a holder.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class DashboardViewHolder(
    view: View,
    private val headerIdList: List<Int>,
    private val imageShrinkList: List<DashboardImageDetails> = emptyList()
) :
    RecyclerView.ViewHolder(view) {

    fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return headerIdList
    }
    fun getImageFieldToShrink(): List<DashboardImageDetails> {
        return imageShrinkList
    }
}

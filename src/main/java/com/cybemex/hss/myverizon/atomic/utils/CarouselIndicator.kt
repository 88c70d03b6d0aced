/*
 * Contract for a carousel page indicator that is styled from a BaseCarouselIndicatorAtomModel,
 * attaches to a RecyclerView and tracks the item count and an active position that may be null.
 */
package com.cybemex.hss.myverizon.atomic.utils

import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

interface CarouselIndicator : StyleApplier<BaseCarouselIndicatorAtomModel> {
    fun attachToParent(parent: RecyclerView)
    fun setItemCount(itemCount: Int)
    fun setActivePosition(position: Int?)
}

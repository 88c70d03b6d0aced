/*
 * A RecyclerView adapter that hosts a list of per-card adapters and hands view type, holder
 * creation and binding to the card at each position. getItemViewType records each card under its
 * type. onCreateViewHolder looks the type up in that record, so it depends on RecyclerView asking
 * for a position's type before creating a holder for it. When a ViewAdjustmentHandler is supplied,
 * each new holder gets its header text resized and its listed images shrunk.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.dashboard.model.DashboardCellType
import com.zenrivio.sdk.billingui.R

class DashboardItemsListAdapter(
    private val context: Context,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<DashboardViewHolder>() {
    /**
     * setDashboardItemsList replaces this list as a whole.
     */
    private var dashboardItems: List<BaseDashboardItemAdapter> = listOf()
    /**
     * A type maps to one card adapter. When several cards share a type, the last one queried
     * builds every holder of that type.
     */
    private val itemTypeAdapterMap: HashMap<Int, BaseDashboardItemAdapter> = HashMap<Int, BaseDashboardItemAdapter>()

    override fun getItemCount(): Int {
        return dashboardItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val viewType =
            dashboardItems[position].dashBoardItemType
        itemTypeAdapterMap.put(viewType, dashboardItems[position])
        return viewType
    }

    fun setDashboardItemsList(dashBoardItems: List<BaseDashboardItemAdapter>) {
        dashboardItems = dashBoardItems
        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    /**
     * Every position is scanned, so all protection-score cards receive the new score. Only those
     * positions are notified. Calling getItemViewType here also refreshes the type map.
     */
    fun updateProtectionScore(newScore: Int) {
        for (i in 0 until itemCount) {
            if (getItemViewType(i) == DashboardCellType.PROTECTION_SCORE_TYPE.ordinal) {
                (dashboardItems[i] as ProtectionScoreDashBoardItemAdapter).score = newScore
                notifyItemChanged(i)
            }
        }
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        dashboardItems[position].dataBindView(holder)

        // Only a banner in the first position gets the 20dp bottom margin.
        if (position == 0 &&
            dashboardItems[position].dashBoardItemType ==
            DashboardCellType.BANNER_TYPE.ordinal) {
            var param = holder.itemView.layoutParams as RecyclerView.LayoutParams
            param.bottomMargin = holder.itemView.context.resources
                .getDimension(R.dimen.dimen_20dp).toInt()
            holder.itemView.layoutParams = param
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        // The !! throws if this type was never recorded by getItemViewType.
        val viewHolder = this.itemTypeAdapterMap[viewType]!!.getViewHolder(parent)
        if (null != viewAdjustmentHandler) {
            viewAdjustmentHandler.run {
                traverseViewTree(
                    viewHolder.itemView,
                    ViewAdjustmentHandler.DefaultOnViewItemActionHandler(viewAdjustmentHandler, viewHolder.getHeaderIdListToResizeTextViewSize())
                )
            }
            viewHolder.getImageFieldToShrink().forEach {
                // If adjustLayoutParam returns true, the image is left as it is. Otherwise the
                // stored height and width are passed through adjustedValue and applied.
                if (!ViewAdjustmentUtils.adjustLayoutParam(it.imageView)) {
                    val newHeight = ViewAdjustmentUtils.adjustedValue(it.height)
                    val newWidth = ViewAdjustmentUtils.adjustedValue(it.width)
                    ViewAdjustmentUtils.setLayoutParam(
                        it.imageView, newHeight, newWidth
                    )
                    // The minimum-size adjustment runs only when the image's flag requests it.
                    if (it.hasMinHeightWidth) {
                        ViewAdjustmentUtils.adjustMinHeightAndWidth(it.imageView)
                    }
                }
            }
        }
        return viewHolder
    }
}

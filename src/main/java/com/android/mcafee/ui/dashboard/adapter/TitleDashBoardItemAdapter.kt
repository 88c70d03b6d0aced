/*
 * Shows a dashboard section heading. getViewHolder inflates dashboard_title_view and, when
 * isChromeBook returns true, adds a top margin to the title. It registers titleText as the
 * holder's single header id, and dataBindView then writes titleName into that same TextView.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.DeviceUtils
import com.android.mcafee.widget.TextView

class TitleDashBoardItemAdapter(
    itemType: Int,
    private var titleName: String
) : BaseDashboardItemAdapter(itemType) {

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        val itemLinear =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dashboard_title_view, parent, false)

        if (DeviceUtils.isChromeBook(parent.context)) {
            val textView = itemLinear.findViewById<TextView>(R.id.titleText)
            // Only a Margin with its top value is built, and null goes in the padding slot.
            // getDimension returns pixels as a Float, and toInt drops any fraction, so 6.75 px
            // becomes 6.
            ViewAdjustmentUtils.adjustMarginAndPadding(
                textView,
                ViewAdjustmentUtils.Margin.Builder()
                    .setTop(parent.context.resources.getDimension(R.dimen.dimen_6dp).toInt())
                    .build(),
                null
            )
        }

        val headerList = listOf(R.id.titleText)

        return DashboardTitleViewHolder(itemLinear, headerList)
    }


    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        cardViewHolder.itemView.findViewById<TextView>(R.id.titleText).text = titleName
    }

    inner class DashboardTitleViewHolder(
        itemView: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails> = emptyList()
    ) : DashboardViewHolder(itemView, headerIdList, imageShrinkList)
}

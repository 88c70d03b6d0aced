/*
 * Abstract base for dashboard items. Each item has a type, makes its own view holder and binds its
 * data into it.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.view.ViewGroup

abstract class BaseDashboardItemAdapter constructor(
    @param:DashboardItemType var dashBoardItemType: Int
)
{
    abstract fun dataBindView(cardViewHolder: DashboardViewHolder);

    abstract fun getViewHolder(parent: ViewGroup): DashboardViewHolder;
}

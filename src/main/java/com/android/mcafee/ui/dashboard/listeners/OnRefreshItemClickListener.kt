package com.android.mcafee.ui.dashboard.listeners

import android.view.View

/**
 * Hears the actions of a dashboard banner: its refresh action and its info link.
 */
interface OnRefreshItemClickListener {
    fun refreshItemActionClick(itemView: View)
    fun infoClickListener(itemView: View)
}

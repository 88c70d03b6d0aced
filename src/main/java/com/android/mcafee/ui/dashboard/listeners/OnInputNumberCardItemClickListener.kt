package com.android.mcafee.ui.dashboard.listeners

import android.view.View

import com.android.mcafee.ui.dashboard.model.BaseCardModel

/**
 * Hears the actions of a dashboard card with a number field: its options menu, and its main action
 * with the number entered.
 */
interface OnInputNumberCardItemClickListener {
    fun primaryInputNumberActionClick(itemView: View, cardItem: BaseCardModel, number: String)
    fun showInputNumberOptionsClick(itemView: View, cardItem: BaseCardModel)
}

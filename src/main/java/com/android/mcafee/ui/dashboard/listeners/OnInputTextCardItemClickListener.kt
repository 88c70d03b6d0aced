package com.android.mcafee.ui.dashboard.listeners

import android.view.View

import com.android.mcafee.ui.dashboard.model.BaseCardModel

/**
 * Hears the actions of a dashboard card with a text field: its options menu, and its main action
 * with the text entered.
 */
interface OnInputTextCardItemClickListener {
    fun primaryInputTextActionClick(itemView: View, cardItem: BaseCardModel, text: String)
    fun showInputTextOptionsClick(itemView: View, cardItem: BaseCardModel)
}

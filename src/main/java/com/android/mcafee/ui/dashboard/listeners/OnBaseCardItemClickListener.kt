/*
 * Callbacks for a card's two user actions, each receiving the clicked view and card.
 */
package com.android.mcafee.ui.dashboard.listeners

import android.view.View

import com.android.mcafee.ui.dashboard.model.BaseCardModel

interface OnBaseCardItemClickListener {
    fun primaryActionClick(itemView: View, cardItem: BaseCardModel)
    fun showOptionsClick(itemView: View, cardItem: BaseCardModel)
}

/*
 * Immutable entry for one option listed for the card given by cardId.
 */
package com.android.mcafee.ui.dashboard.model

data class CardOptionsListItemModel(
    val actionId: Int,
    val cardId: String,
    val imageResource: Int,
    val actionName: String
)

/*
 * Holds the argument key under which CardOptionsBottomSheet reads its card.
 */
package com.android.mcafee.ui.dashboard

class Constants {

    companion object {
        const val CARD_ITEM_KEY = "CARD_ITEM"
    }
}

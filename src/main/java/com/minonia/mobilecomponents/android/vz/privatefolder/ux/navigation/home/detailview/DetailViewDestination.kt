package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.detailview

/**
 * Represents the destination options for the Home DetailView destination.
 * It defines various destinations and their arguments.
 */
sealed class DetailViewDestination(val route: String) {
    companion object {
        /**
         * The key for DETAIL items screen
         */
        const val DETAIL_ITEM_IDENTIFIER = "contentToken"
    }

    /**
     * The placeholder in braces is what the navigation library fills from the argument of the same
     * name.
     */
    object DetailView : DetailViewDestination(route = "vz_detailview?$DETAIL_ITEM_IDENTIFIER={$DETAIL_ITEM_IDENTIFIER}") {
        /**
         * For a token "abc" this builds "vz_detailview?contentToken=abc". The token is inserted as
         * given, without encoding.
         */
        fun createArgs(contentToken: String) = "vz_detailview?$DETAIL_ITEM_IDENTIFIER=$contentToken"
    }
}

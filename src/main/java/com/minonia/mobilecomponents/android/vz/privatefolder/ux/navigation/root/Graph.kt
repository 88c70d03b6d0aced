/*
 * Holds the route strings that name the nested navigation graphs; each value must stay unique,
 * because navigation finds graphs and destinations by matching these strings.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root

/**
 * Constants used for navigation graphs.
 */
internal object Graph {
    /**
     * Used as the route of the root NavHost in VzPrivateFolderRootGraph.
     */
    const val ROOT = "vz_private_folder_root_graph"

    const val HOME = "home_graph"

    const val ON_BOARDING = "on_boarding_graph"

    const val MANUAL_UPLOAD = "manual_upload_graph"

    const val SUGGESTED_UPLOADS = "suggested_uploads_graph"

    const val DETAIL_VIEW = "detail_graph"

    const val SETTINGS = "settings_graph"

    const val RENAME_ITEM = "rename_item_graph"

    const val SAVE_AS = "save_as_graph"

    const val FOLDER = "folder_graph"

    const val CREATE_FOLDER = "create_folder_graph"
}

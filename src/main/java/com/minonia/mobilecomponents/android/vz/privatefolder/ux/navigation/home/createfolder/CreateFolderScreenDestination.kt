package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.createfolder

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.CreateFolderCapability

/**
 * Represents the sealed class hierarchy of destinations for the create folder navigation graph.
 */
sealed class CreateFolderScreenDestination(val route: String) {
    /**
     * The route is taken from CreateFolderCapability.ROUTE, so the graph and the capability always
     * agree on the route string.
     */
    object CreateFolderView : CreateFolderScreenDestination(CreateFolderCapability.ROUTE)

}

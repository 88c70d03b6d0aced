package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root

/**
 * Route names of the destinations in the root navigation graph.
 */
sealed class RootDestination(val route: String) {
    /**
     * Route strings must stay unique within the root NavHost, since composable() matches
     * destinations by route.
     */
    object HomeScreen : RootDestination("home_screen")

    /**
     * Start destination of the root graph.
     */
    object PrivateFolderCapability : RootDestination("vz_private_folder")
}

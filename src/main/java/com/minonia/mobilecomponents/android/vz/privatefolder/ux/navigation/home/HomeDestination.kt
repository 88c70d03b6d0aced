/*
 * Home graph destinations, each carrying the route used to navigate there.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home

sealed class HomeDestination(val route: String) {
    object Folders: HomeDestination("all_content")
}

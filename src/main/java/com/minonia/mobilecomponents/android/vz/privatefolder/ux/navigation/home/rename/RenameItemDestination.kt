/*
 * Holds the one fixed, argument-free route for the rename screen.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.rename

sealed class RenameItemDestination(
    val route: String
) {
    object RenameItem : RenameItemDestination(route = "vz_rename_file_folder_view")
}

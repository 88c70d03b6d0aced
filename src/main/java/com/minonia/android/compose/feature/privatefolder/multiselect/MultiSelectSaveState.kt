/*
 * Contract the save bar relies on: navigation and visibility callbacks, plus mutable state for the
 * dialog, folder name and Done button.
 */
package com.minonia.android.compose.feature.privatefolder.multiselect

import androidx.navigation.NavHostController

interface MultiSelectSaveState {
    fun moveBackToLibrary(navController: NavHostController)
    fun tappingOnNewFolderFloatingButton(navController: NavHostController)
    fun handleTopAndBottomBarVisibility(isVisible: Boolean)
    fun saveButtonClicked(navController: NavHostController, folderName: String)
    fun cancelButtonClicked(navController: NavHostController)
    var openDialogForMoveBack: Boolean
    var folderName: String
    /**
     * The bar passes this straight to the Done button's enabled parameter, so true enables the
     * button.
     */
    var disableDoneButton: Boolean
}

/*
 * Declares the read-write fields and actions of a save-as screen; each navigation action receives
 * the NavHostController as an argument instead of reading it from a property.
 */
package com.minonia.android.compose.feature.privatefolder.saveasscreen.state

import androidx.navigation.NavHostController

interface SaveAsScreenState {
    var fileName: String
    var folderName: String
    var openDialogForFolderExist: Boolean
    var openDialogForFolderCreation: Boolean
    var refreshUi: Boolean

    /**
     * Takes the file name as an argument, separate from the fileName property.
     */
    fun saveButtonClicked(navController: NavHostController, fileName: String)
    fun cancelButtonClicked(navController: NavHostController)
    fun uploadToRootFolder(navController: NavHostController)

    fun handleTopAndBottomBarVisibility(visibility: Boolean)

    fun createSuggestedUploadFolder(navController: NavHostController, shouldCreateFolder: Boolean)
}

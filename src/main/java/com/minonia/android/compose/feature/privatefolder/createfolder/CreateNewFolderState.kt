/*
 * Declares the editable dialog flag, path and name state, plus save, cancel and bar-visibility
 * actions, that an implementation supplies to a create-folder screen.
 */
package com.minonia.android.compose.feature.privatefolder.createfolder

import androidx.navigation.NavHostController

interface CreateNewFolderState {
    var openDialogForFolderExist: Boolean
    var uploadPath : String
    var folderName: String
    /**
     * The folder name arrives as an argument.
     */
    fun saveButtonClicked(navController: NavHostController, folderName:String)
    fun cancelButtonClicked(navController: NavHostController)
    fun handleTopAndBottomBarVisibility(isVisible: Boolean)
}

/*
 * Declares an all-suggestions view's state, repeating the dialog flag, read-only group list and
 * item-click action of VzPrivateFolderSuggestedUploadState, but with close and bar-visibility
 * actions instead of its detail and enabled flags.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.state

import androidx.navigation.NavHostController
import com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel.SuggestedUploadGroupModel
import com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel.SuggestedUploadItemModel

interface VzSuggestedUploadAllViewState {
    var openAlertDialogForDisablingSuggestedUpload: Boolean
    val suggestedUploadListState: List<SuggestedUploadGroupModel>

    fun onSuggestedItemClick(navController: NavHostController, suggestedUploadItemModel: SuggestedUploadItemModel)
    fun onCloseClicked(navController: NavHostController)
    fun handleTopAndBottomBarVisibility(visibility: Boolean)
}

/*
 * Declares a suggested-upload screen's state: the group list is read-only through this interface,
 * while the dialog, detail-view and enabled flags can be set.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.state

import androidx.navigation.NavHostController
import com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel.SuggestedUploadGroupModel
import com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel.SuggestedUploadItemModel

interface VzPrivateFolderSuggestedUploadState {
    var openAlertDialogForDisablingSuggestedUpload: Boolean
    val suggestedUploadListState: List<SuggestedUploadGroupModel>
    var isDetailView: Boolean
    var isSuggestedUploadEnabled: Boolean

    fun onSeeMoreClicked(navController: NavHostController)
    /**
     * Receives the clicked entry as a SuggestedUploadItemModel, not the SuggestedUploadModel held
     * inside the groups.
     */
    fun onSuggestedItemClick(navController: NavHostController, suggestedUploadItemModel: SuggestedUploadItemModel)
}

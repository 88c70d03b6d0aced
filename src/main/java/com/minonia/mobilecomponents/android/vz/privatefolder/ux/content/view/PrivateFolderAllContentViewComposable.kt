package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.GroupedFolderItems
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.LayoutType
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentFetcherView
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowProgress
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzwFonts

/**
 * Landing view of the Private Folder: shows the upload progress above a list of the folder's
 * items, and handles back press, progress and toast messages.
 */
@Composable
fun VzPrivateFolderAllContentView(
    groupedFolderItems: GroupedFolderItems,
    itemViewFactory: NewCloudContentItemViewFactory,
    isMultiSelectEnabled: Boolean,
    showToast: Boolean,
    toastMessageResId: Int,
    showProgress: Boolean,
    progressMessage: String,
    onExit: () -> Unit,
    hideToast: () -> Unit,
    disposableAction: (Boolean) -> Unit,
    onItemClick: (Offset, FolderItemData) -> Unit,
    onItemLongPressed: (Offset, FolderItemData) -> Unit,
    onItemSelectionChanged: (FolderItemData) -> Unit,
    headerComposable: @Composable () -> Unit,
    emptyStateComposable: @Composable () -> Unit,
    uploadProgressComposable: @Composable () -> Unit,
) {
    // region ----- Event Handlers to manage the View -----
    DisposableEffect(Unit) {
        // Runs once when the view enters composition, because the key is Unit; false marks the
        // view as active.
        disposableAction.invoke(false)
        // Called with true when the view leaves composition, so the caller can tell entry from
        // exit by the flag.
        onDispose { disposableAction.invoke(true) }
    }

    // Back Press Handler
    BackHandler(enabled = true) {
        // Always enabled, so every back press while this view is shown goes to onExit instead of
        // the default back handling.
        onExit.invoke()
    }

    // Progress
    ShowProgress(showProgress, progressMessage)

    // Toast
    if (showToast) {
        ShowToast(toastMessageResId)
        // Clears the flag right after showing, so the toast is not shown again on the next
        // recomposition while the flag stays true.
        hideToast.invoke()
    }
    //endregion ----- Event Handlers to manage the View -----

    //region ----- UI Matrix -----
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Placed first in the Column, so the upload progress always sits above the header and the
        // item list.
        uploadProgressComposable.invoke()
        // The items are always shown as a list with VzwFonts; the header and empty state are
        // passed in and drawn inside the fetcher view.
        NewCloudContentFetcherView(
            groupedFolderItems,
            itemViewFactory,
            isMultiSelectEnabled,
            onItemClick,
            onItemLongPressed,
            onItemSelectionChanged,
            VzwFonts,
            LayoutType.LIST,
            headerComposable,
            emptyStateComposable
        )
    }
    //endregion ----- UI Matrix -----
}

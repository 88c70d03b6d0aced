/*
 * Shows one folder item's detail screen, picking a music player or a generic detail view by the
 * item's type, and reports when the screen enters and leaves composition.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.minonia.mobilecomponents.android.common.ux.detailview.compose.CloudFolderItemDetailView
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.view.MusicPlayerComposable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzwFonts

@Composable
internal fun DetailViewComposable(
    navigateBack: () -> Unit,
    disposableAction: (Boolean) -> Unit,
    folderItemViewModel: FolderItemViewModel,
    onItemClick: (FolderItemData) -> Unit,
    musicViewModel: MusicViewModel,
) {
    // Keyed on Unit, so it runs once per entry into composition, not on recomposition: it calls
    // disposableAction(false) on entry and disposableAction(true) on leaving.
    DisposableEffect(Unit) {
        disposableAction(false)
        onDispose {
            disposableAction(true)
        }
    }
    // While this screen is composed, the system back press goes to navigateBack instead of the
    // default handling.
    BackHandler {
        navigateBack()
    }
    // Only a dataClassType of 16 gets the music player, which uses musicViewModel; any other value
    // uses the generic view.
    if (folderItemViewModel.folderItem.dataClassType == 16L) {
        MusicPlayerComposable(folderItemViewModel.folderItem, musicViewModel)
    } else {
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            // The empty lambda makes this callback a no-op here.
            CloudFolderItemDetailView(folderItemViewModel, VzwFonts, {}, onItemClick, true)
        }
    }
}

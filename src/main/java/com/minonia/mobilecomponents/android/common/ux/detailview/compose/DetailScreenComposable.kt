/*
 * Composables that build the detail screen for a cloud folder item, all driven by one
 * CloudFolderItemDetailViewModel. ShowDetailContent is the entry point. It sets the top bar
 * actions and keeps a vault-sync listener registered while it is in composition. It renders
 * LaunchDetailScreen and finishes the host activity when the view model asks to exit.
 * LaunchDetailScreen lays out the bars and the preview content, launches any intent the view model
 * requests, and opens the info dialog while showInfoScreen is true. The dialog's dismiss clears
 * both that flag and its own open state.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.compose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CloudContentFetcherView
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.LayoutType
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities.ActionSheetViewCapability
import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.CloudFolderItemDetailViewModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel
import com.minonia.mobilecomponents.android.common.ux.info.compose.InfoViewFullScreenDialog
import com.minonia.mobilecomponents.android.common.ux.style.groteskFont
import com.minonia.mobilecomponents.android.common.ux.style.TopBarFonts
import com.minonia.mobilecomponents.android.common.ux.topbar.GenericTopBar
import com.minonia.mobilecomponents.android.common.ux.topbar.LocalTopAppBarData
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData

/**
 * Shows the full-screen info dialog for one item, using the view model's description map and, for
 * data class type 4, a tile image looked up by the item's name.
 */
@Composable
fun LaunchDetailInfoViewFullScreenDialog(
    openFullDialogCustom: MutableState<Boolean>,
    folderItemViewModel: FolderItemViewModel,
    state: CloudFolderItemDetailViewModel,
) {
    // only items of data class type 4 get a tile image
    val imageBitmap: Int = if (folderItemViewModel.folderItem.dataClassType == 4L) {
        state.getDocumentTileImage(folderItemViewModel.folderItem.name)
    } else {
        // Any other data class type passes 0 for the image argument.
        0
    }
    InfoViewFullScreenDialog(
        openFullDialogCustom,
        folderItemViewModel,
        TopBarFonts,
        state.getDetailDescriptionItemMap(),
        imageBitmap,
    ) {
        // Both flags must be cleared. LaunchDetailScreen sets the open state back to true on any
        // recomposition while showInfoScreen is still true, so clearing only the first would
        // reopen the dialog.
        openFullDialogCustom.value = false
        state.showInfoScreen.value = false
    }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun LaunchDetailScreen(
    navController: NavHostController,
    state: CloudFolderItemDetailViewModel,
    topAppBarData: TopAppBarData,
    cloudFolderItemModelFactory: CloudFolderItemModel.Factory,
    folderItemViewModelFactory: FolderItemViewModel.Factory,
    emptyListCallback: () -> Unit,
) {
    // Always the preview layout. The content composable passed below is empty, so
    // CloudContentFetcherView alone fills the row.
    val layoutType = LayoutType.PREVIEW
    val context = LocalContext.current
    val fullDialogOpenedState = remember { mutableStateOf(false) }

    // Runs on every recomposition, so top bar visibility tracks getDisplayTopBar() each time this
    // screen recomposes.
    topAppBarData.setVisible(state.getDisplayTopBar())

    // The content lambda does not use the Scaffold's inner padding; the SuppressLint annotation
    // above silences the lint check for that.
    Scaffold(
        modifier = Modifier
            .background(colorResource(id = R.color.alert_dialog_background_color)),
        topBar = {
            GenericTopBar(topAppBarData)
        },
        bottomBar = {
            DetailBottomAppBarComposable(
                state,
            )
        },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().fillMaxHeight()
                .background(colorResource(id = R.color.alert_dialog_background_color)),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            CloudContentFetcherView(
                composable = { },
                navHostController = navController,
                contentViewState = state,
                fontFamily = groteskFont,
                suggestedUploadEnable = false,
                layoutType = layoutType,
                emptyListCallback = emptyListCallback,
            )

            // The launcher survives recomposition. Only RESULT_OK results reach the view model;
            // cancelled results are dropped.
            val deploymentLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) {
                if (it.resultCode == Activity.RESULT_OK) {
                    state.onActivityResult(context, it)
                }
            }

            // One-shot request flag. The intent is launched once and the flag is reset at once, so
            // the next recomposition does not launch again. If getIntent() returns null, the flag
            // is still cleared and the request is dropped.
            if (state.getRequestAction()) {
                state.getIntent()?.let {
                    deploymentLauncher.launch(it)
                }
                state.setRequestAction(false)
            }

            // While showInfoScreen stays true, each recomposition builds fresh models through both
            // factories from the current folder item. If getFolderItem() returns null, no dialog
            // is shown.
            if (state.showInfoScreen.value) {
                state.getFolderItem()?.let { folderItem ->
                    val folderItemModel = cloudFolderItemModelFactory.create(
                        state.createFolderItemData(folderItem),
                    )
                    val folderItemViewModel = folderItemViewModelFactory.create(folderItemModel)
                    fullDialogOpenedState.value = true
                    val orientation = LocalConfiguration.current.orientation
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        LaunchDetailInfoViewFullScreenDialog(
                            fullDialogOpenedState,
                            folderItemViewModel,
                            state,
                        )
                    } else {
                        LaunchDetailInfoViewFullScreenDialog(
                            fullDialogOpenedState,
                            folderItemViewModel,
                            state,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry composable for the detail screen. It wires the view model to the shared top bar, the host
 * activity and the action sheet.
 */
@Composable
fun ShowDetailContent(
    state: CloudFolderItemDetailViewModel,
    actionSheetViewCapability: ActionSheetViewCapability,
    cloudFolderItemModelFactory: CloudFolderItemModel.Factory,
    folderItemViewModelFactory: FolderItemViewModel.Factory,
    emptyListCallback: () -> Unit,
) {
    val topAppBarData = LocalTopAppBarData.current
    val context = LocalContext.current
    val detailsNavController = rememberNavController()

    // Keyed on Unit, so it runs once each time this composable enters composition. The
    // DisposableEffect below unregisters the listener when it leaves, keeping register and
    // unregister paired.
    LaunchedEffect(Unit) {
        topAppBarData.setNavigationBarCapabilities(state.topBarActions)
        state.registerOnVaultSyncedListener()
    }

    DisposableEffect(Unit) {
        onDispose {
            state.unRegisterOnVaultSyncedListener()
        }
    }
    LaunchDetailScreen(
        detailsNavController,
        state,
        topAppBarData,
        cloudFolderItemModelFactory,
        folderItemViewModelFactory,
        emptyListCallback,
    )

    // finish the hosting activity once the view model asks to exit
    detailScreenBackNavigation(context, state.getShouldExit())

    // Keyed on the flag, so it reruns whenever the flag changes and also once at first
    // composition. A false value at start therefore calls hideActionSheet().
    LaunchedEffect(state.getShowContextualMenuItems()) {
        if (state.getShowContextualMenuItems()) {
            actionSheetViewCapability.showActionSheet()
        } else {
            actionSheetViewCapability.hideActionSheet()
        }
    }
}

/**
 * Runs during composition, so finish() is called again on every recomposition while the flag stays
 * true. It does nothing if the flag is false or no activity is found.
 */
private fun detailScreenBackNavigation(context: Context, detailScreenClose: Boolean) {
    if (detailScreenClose) {
        val activity = context.findActivity()
        activity?.let {
            it.finish()
        }
    }
}

/**
 * Walks the baseContext chain until it reaches an Activity. For example, a ContextWrapper around
 * an Activity yields that Activity after one step. It returns null once it reaches a context that
 * is neither an Activity nor a wrapper.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

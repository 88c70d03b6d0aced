/*
 * Builds the private folder home screen and turns the view model's delete, download and move state
 * flows into toasts, progress indicators, alert dialogs and follow-up actions.
 * VzPrivateFolderHomeView hosts a Scaffold with ShowBottomBar as its bottom bar, a floating action
 * button that depends on state, and the padded content. Each Collect function reads a flow with
 * collectAsState and branches on its current value. Each end state (success, failure, completion,
 * cancellation) resets its state, either directly or after an action or a dialog tap, so that
 * branch is not entered again on later recompositions.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.mobilecomponents.android.common.ux.lifecycle.OnResume
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.state.DeleteUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.download.state.DownloadUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.move.MoveUiState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowAlertDialog
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowProgress
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel.Companion.LOG_TAG
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.view.MoveModeBottomBarView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.MultiSelectBottomAppBarComposable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.FloatingActionButtonSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.Standard8Dp

/**
 * Shows progress while deleting and a toast on success or failure. On success it refreshes the
 * secure repository, collects sync state through the activity-scoped content view model, and then
 * resets the delete state.
 */
@Suppress("LongMethod", "NestedBlockDepth")
@Composable
internal fun CollectDeleteState(viewModel: VzPrivateFolderViewModel) {
  // Content view model scoped to the hosting activity
  val contentViewModel =
    viewModel<VzPrivateFolderAllContentViewModel>(
      viewModelStoreOwner = LocalContext.current as FragmentActivity,
      factory = viewModel.navState.rootNavState.viewModelFactory,
    )

  // Inside apply, getDeleteState and resetDeleteState resolve against deleteViewModel.
  viewModel.deleteViewModel.apply {
    // Keyed on the delete view model, so getDeleteState is called once per view model instance
    // rather than on every recomposition; a different instance gives a fresh flow.
    val deleteState = remember(this) { getDeleteState() }.collectAsState()
    val log = viewModel.log
    when (val state = deleteState.value) {
      is DeleteUiState.Idle -> log.d(LOG_TAG, "DeleteUiState.Idle")
      is DeleteUiState.Deleting -> {
        // The progress dialog is requested only while this Deleting branch is composed.
        ShowProgress(dialogVisible = true)
        log.d(LOG_TAG, "DeleteUiState.Deleting")
      }

      is DeleteUiState.Success -> {
        ShowToast(R.string.private_folder_delete_success)
        // The order inside PerformAction is refresh, then sync collection, then reset, so the
        // state stays Success until the refresh and sync have been requested.
        PerformAction {
          viewModel.refreshSecureRepo()
          contentViewModel.collectSyncState(viewModel)
          resetDeleteState()
        }
        log.d(LOG_TAG, "DeleteUiState.Success")
      }
      is DeleteUiState.Failed -> {
        ShowToast(R.string.private_folder_error_toast_message)
        // A failure resets immediately during composition, with no PerformAction, after the error
        // toast is requested.
        resetDeleteState()
        log.d(LOG_TAG, "DeleteUiState.Failed")
      }
      else -> {}
    }
  }
}

/**
 * Maps download states to toasts and resets the download state after completion, error or
 * cancellation.
 */
@Composable
internal fun CollectDownloadState(viewModel: VzPrivateFolderViewModel) {
  val vm = viewModel.downloadViewModel
  // Keyed on the flow instance itself, so the same flow is collected until downloadViewModel
  // exposes a different one.
  val downloadState = remember(vm.downloadState) { vm.downloadState }.collectAsState()
  val log = viewModel.log
  when (val state = downloadState.value) {
    is DownloadUiState.Idle -> log.d(LOG_TAG, "DownloadUiState.Idle")
    is DownloadUiState.Downloading -> {
      log.d(LOG_TAG, "DownloadUiState.Downloading")
      // The started toast needs both the one-shot showToast flag and the feature check. Clearing
      // the flag means later recompositions in Downloading show no second toast until something
      // sets it true again.
      if (viewModel.showToast && viewModel.isDownloadStartShowToastEnabled()) {
        ShowToast(R.string.private_folder_download_started)
        viewModel.showToast = false
      }
    }
    is DownloadUiState.Completed -> {
      log.d(LOG_TAG, "DownloadUiState.Completed")
      ShowToast(R.string.private_folder_download_completed)
      vm.resetDownloadState()
    }
    is DownloadUiState.Error -> {
      // An error also hides the progress dialog by passing dialogVisible = false.
      ShowProgress(dialogVisible = false)
      log.d(LOG_TAG, "DownloadUiState.Error")
      ShowToast(R.string.private_folder_error_toast_message)
      vm.resetDownloadState()
    }
    is DownloadUiState.Cancelled -> {
      log.d(LOG_TAG, "DownloadUiState.Cancelled")
      // A cancellation resets without any toast.
      vm.resetDownloadState()
    }
    else -> {}
  }
}

/**
 * Shows progress while moving. On success it shows a count toast and leaves move mode; on failure
 * it shows an alert that leaves move mode when tapped.
 */
@Composable
internal fun CollectMoveStates(viewModel: VzPrivateFolderViewModel) {
  val moveState = remember(viewModel.moveStatus) { viewModel.moveStatus }.collectAsState()
  val log = viewModel.log
  when (val state = moveState.value) {
    is MoveUiState.Idle -> log.d(LOG_TAG, "MoveUiState.Idle")
    is MoveUiState.Moving -> {
      log.d(LOG_TAG, "MoveUiState.Moving")
      ShowProgress(true)
    }

    is MoveUiState.Moved -> {
      log.d(LOG_TAG, "MoveUiState.Moved")
      // The count comes from moveState.itemsToMove and is read here, before popOutFromMoveMode
      // runs in the action below.
      ShowToast(
        R.string.private_folder_move_mode_items_moved_successfully,
        "${viewModel.moveState.itemsToMove.size}",
      )
      // Move mode is exited first, then the repository is refreshed, the move status reset and a
      // vault sync triggered.
      PerformAction {
        viewModel.moveState.popOutFromMoveMode()
        viewModel.refreshSecureRepo()
        viewModel.resetMoveState()
        viewModel.triggerVaultSync()
      }
    }

    is MoveUiState.Failed -> {
      log.d(LOG_TAG, "MoveUiState.Failed")
      // The Failed state persists, keeping the dialog up, until the user taps its action button,
      // which exits move mode and resets the status.
      ShowAlertDialog(
        messageResId = R.string.private_folder_move_mode_move_failed_error_msg,
        onActionButtonTapped = {
          viewModel.moveState.popOutFromMoveMode()
          viewModel.resetMoveState()
        },
      )
    }
    else -> {}
  }
}

@Composable
internal fun List<PrivateFolderViewCapability>.GetChildView(capabilityId: String) {
  // Renders the content of the first capability whose identifier rawValue equals capabilityId. The
  // list must contain a match, because indexing [0] on an empty filter result throws
  // IndexOutOfBoundsException.
  this.filter { it.identifier.rawValue == capabilityId }[0].ContentView()
}

@SuppressLint("UnusedContentLambdaTargetStateParameter")
@Composable
internal fun ShowBottomBar(viewModel: VzPrivateFolderViewModel) {
  // remember without a key keeps the first state objects for as long as this composable stays in
  // composition.
  val multiSelectState = remember { viewModel.multiSelectState }
  val moveState = remember { viewModel.moveState }
  AnimatedContent(
    targetState = multiSelectState,
    transitionSpec = { fadeIn() togetherWith fadeOut() },
    label = "",
  ) { targetState ->
    MultiSelectBottomAppBarComposable(
      multiSelectState,
      MultiSelectMoveAction(viewModel),
      MultiSelectDeleteAction(viewModel),
      MultiSelectRenameAction(viewModel),
      MultiSelectDownloadAction(viewModel),
      GlobalNavigationUpdate(viewModel),
    )
    // The move bar is composed alongside the multi-select bar; canShowMoveBottomBar and
    // canMoveToCurrentFolder are passed to it, and both are read from moveState on each
    // recomposition.
    MoveModeBottomBarView(
      moveState.canShowMoveBottomBar(),
      MoveDoneAction(viewModel),
      MoveCancelledAction(viewModel),
      moveState.canMoveToCurrentFolder(),
      GlobalBottomBarVisibilityUpdate(viewModel),
    )
  }
}

@Composable
internal fun ShowDeleteDialog(viewModel: VzPrivateFolderViewModel) {
  // Both buttons clear deleteDialogState. The positive button clears it before starting
  // deleteItems, so the dialog is dismissed whether or not the delete succeeds.
  ShowAlertDialog(
    titleId = R.string.private_folder_delete_dialog_title,
    detailMessageId = R.string.private_folder_move_to_delete_alert_dialog_desc,
    positiveButtonTextId = R.string.yes_button_text,
    negativeButtonTextId = R.string.no_button_text,
    onPositiveClick = {
      viewModel.deleteDialogState = false
      viewModel.deleteItems()
    },
    onNegativeClick = { viewModel.deleteDialogState = false },
  )
}

/**
 * Entry composable for the home screen; childrenViews are passed through to the content for
 * capability-based child rendering.
 */
@Composable
fun VzPrivateFolderHomeView(
  viewModel: VzPrivateFolderViewModel,
  childrenViews: List<PrivateFolderViewCapability>,
) {

  val multiSelectState = remember { viewModel.multiSelectState }
  // Read once per recomposition and passed to the content; the FAB lambda checks the state again
  // on its own.
  val isMultiSelectEnabled = multiSelectState.isMultiSelectEnabled()
  val moveState = viewModel.moveState

  val context = LocalContext.current

  // Re-registers the contextual menu listener each time the lifecycle resumes.
  OnResume(
    onResume = { viewModel.updateCurrentContextualMenuListener() },
  )

  // Keyed on Unit, so it runs once on entering composition. ContextualMenuDisposeEffect must
  // return the DisposableEffectResult whose dispose runs when this screen leaves composition.
  DisposableEffect(Unit) { ContextualMenuDisposeEffect(viewModel) }
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    scaffoldState = rememberScaffoldState(),
    bottomBar = { ShowBottomBar(viewModel) },
    floatingActionButtonPosition = FabPosition.End,
    floatingActionButton = {
      if (!multiSelectState.isMultiSelectEnabled() && viewModel.floatingButtonState) {
        // The FAB is shown only while multi-select is off and floatingButtonState is true; its
        // content invokes the composable lambda returned by VzPrivateFolderFabIcon.
        FloatingActionButton(
          modifier = Modifier.size(FloatingActionButtonSize),
          elevation = FloatingActionButtonDefaults.elevation(defaultElevation = Standard8Dp),
          onClick = FloatButtonClickAction(viewModel, context),
          backgroundColor = VzBlack,
          content = { VzPrivateFolderFabIcon(viewModel)() },
        )
      }
    },
  ) { padding ->
    Surface(modifier = Modifier.padding(padding)) {
      // The Scaffold's inner padding keeps the content clear of the bottom bar.
      PrivateFolderHomeViewContent(
        viewModel,
        moveState,
        isMultiSelectEnabled,
        childrenViews,
      )
    }
  }
}

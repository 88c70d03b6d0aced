/*
 * Shows the biometric prompt that appears on first entry to the private folder.
 * ShowBiometricDialog asks the view model whether biometrics are supported and whether biometric
 * data is present, then picks between an "use biometrics" and an "enable biometrics" dialog.
 * ShowBiometricAlertDialog renders either as a two-button alert. It hides itself after any button
 * press through a remembered flag and then runs the caller's callback.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.minonia.android.compose.feature.dialogs.VzAlertDialogComposable
import com.minonia.android.compose.views.dialog.AlertDialogComposable
import com.minonia.android.compose.views.dialog.DialogBuilder
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun ShowBiometricAlertDialog(
    titleId: String,
    detailMessageId: String,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // Survives recomposition, so once either button sets it the dialog stays gone while this
    // composable remains in composition.
    var showDismiss by remember { mutableStateOf(false) }
    if (!showDismiss) {
        val okLabelId = stringResource(id = R.string.ok)
        val noThanksLabelId = stringResource(id = R.string.private_folder_no_thanks)
        // Each button action sets the flag before calling back, so the dialog leaves on the next
        // recomposition even if the callback changes nothing.
        val dialogBuilder = DialogBuilder(
            title = titleId,
            message = detailMessageId,
            positiveButtonTitle = okLabelId,
            positiveButtonClickAction = {
                showDismiss = true
                onPositiveClick()
            },
            negativeButtonTitle = noThanksLabelId,
            negativeButtonClickAction = {
                showDismiss = true
                onNegativeClick()
            }
        )
        val alertDialogComposable = AlertDialogComposable(VzAlertDialogComposable(dialogBuilder), true)
        alertDialogComposable.ContentView()
    }
}

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun ShowBiometricDialog(viewModel: VzPrivateFolderViewModel) {
    // When biometrics are unsupported nothing is rendered and first-time access is not updated.
    if (viewModel.isBiometricSupported()) {
        Box {
            // With biometric data present, OK both enables biometric authorization and clears the
            // first-time flag; "no thanks" only clears the flag.
            if (viewModel.isBiometricDataAvailable()) {
                ShowBiometricAlertDialog(
                    titleId = stringResource(id = R.string.private_folder_use_biometrics_dialog_title),
                    detailMessageId = stringResource(id = R.string.private_folder_use_biometrics_dialog_message),
                    onPositiveClick = {
                        viewModel.enableBiometricAuthorization()
                        viewModel.updatePrivateFolderFirstTimeAccess(isFirstTime = false)
                    },
                    onNegativeClick = {
                        viewModel.updatePrivateFolderFirstTimeAccess(isFirstTime = false)
                    }
                )
            } else {
                // Here OK only opens the biometric settings and leaves the first-time flag
                // unchanged; only "no thanks" clears it.
                ShowBiometricAlertDialog(
                    titleId = stringResource(id = R.string.private_folder_enable_biometrics_dialog_title),
                    detailMessageId = stringResource(id = R.string.private_folder_enable_biometrics_dialog_message),
                    onPositiveClick = { viewModel.openBiometricSettings() },
                    onNegativeClick = {
                        viewModel.updatePrivateFolderFirstTimeAccess(isFirstTime = false)
                    }
                )
            }
        }
    }
}

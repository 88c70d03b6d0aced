/*
 * Routes a dialog button click to one of the view model's static handlers. The handler is chosen
 * by the action code fixed at construction, and the view model, dialog and clicked-button value
 * are passed along unchanged.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
  // Selects which view model handler the click is forwarded to.
  public final int action;

  public final VzPrivateFolderAllContentViewModel viewModel;

  public DialogButtonClickListener(VzPrivateFolderAllContentViewModel vzPrivateFolderAllContentViewModel,
      int action) {
    this.action = action;
    this.viewModel = vzPrivateFolderAllContentViewModel;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Codes 0 and 1 go to the error dialog's open-settings and dismiss handlers; codes 2 and 3 go
    // to the upload failure dialog's close and retry handlers.
    switch (this.action) {
      case 0:
        VzPrivateFolderAllContentViewModel.onPositiveErrorDialogOpenSettingsClicked(this.viewModel, dialogInterface, i);
        return;
      case 1:
        VzPrivateFolderAllContentViewModel.onNegativeErrorDialogDismissedClicked(this.viewModel, dialogInterface, i);
        return;
      case 2:
        VzPrivateFolderAllContentViewModel.onUploadFailureDialogCloseClicked(this.viewModel, dialogInterface, i);
        return;
      case 3:
        VzPrivateFolderAllContentViewModel.onUploadFailureDialogRetryClicked(this.viewModel, dialogInterface, i);
        return;
      // Any other code, for example 4 or -1, falls through to the upload failure acknowledgement
      // handler.
      default:
        VzPrivateFolderAllContentViewModel.onUploadFailureDialogAckClicked(this.viewModel, dialogInterface, i);
        return;
    }
  }
}

package com.zenrivio.identity.ui.view.dialogs

import com.zenrivio.dialog.ConfirmationCallback
import com.zenrivio.dialog.ConfirmationDialog
import com.zenrivio.dialog.ConfirmationDialogData

/**
 * The identity screens' two-button confirmation (title, text, primary and secondary button): the
 * app's ConfirmationDialog, whose callback gets the primary and secondary taps.
 */
class IdentityTwoCTADialog private constructor() {

    companion object Factory {
        @JvmStatic
        fun newInstance(data: ConfirmationDialogData, callback: ConfirmationCallback): ConfirmationDialog =
            ConfirmationDialog.newInstance(data, callback)
    }
}

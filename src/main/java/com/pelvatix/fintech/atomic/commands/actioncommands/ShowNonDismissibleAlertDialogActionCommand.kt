package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.fintech.atomic.ui.dialogs.AtomicDialogFragment

/**
 * ShowNonDismissibleAlertDialogActionCommand is a command triggered by the ActionWrapper to show a non dismissible dialog.
 *
 */
open class ShowNonDismissibleAlertDialogActionCommand {

    fun execute(actionWrapper: ActionWrapper, context: Context) {
        // With no alertModel, nothing is shown and no error is logged.
        val alertModel = actionWrapper.action?.alertModel ?: return
        // The false flag is what makes this dialog non-dismissible; the context must be an
        // AppCompatActivity or the cast throws.
        AtomicDialogFragment.show(alertModel, (context as AppCompatActivity).supportFragmentManager, false)
    }
}

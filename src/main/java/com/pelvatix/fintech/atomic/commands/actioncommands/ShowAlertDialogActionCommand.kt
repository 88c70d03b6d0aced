/*
 * Hides the main spinner, then shows the action's alert model in an AtomicDialogFragment through
 * the activity's fragment manager.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.dialogs.AtomicDialogFragment

open class ShowAlertDialogActionCommand: Command {
    /**
     * to show alert dialog
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        (context as AtomicBaseActivity).hideMainSpinner()

        // When the action or its alert model is null, no dialog is shown, but the spinner is still
        // hidden.
        actionWrapper.action?.alertModel?.let {
            AtomicDialogFragment.show(
                it,
                (context as AppCompatActivity).supportFragmentManager
            )
        }
    }
}

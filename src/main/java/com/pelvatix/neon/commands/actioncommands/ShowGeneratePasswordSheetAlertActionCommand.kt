package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.dialogs.AtomicDialogFragment

/**
 * Shows the action's alert on top of the generate-password sheet: the alert is attached to the
 * sheet (the topmost dialog) so that closing it returns to the sheet, not to the page below.
 */
class ShowGeneratePasswordSheetAlertActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as? AtomicBaseActivity)?.hideMainSpinner()
        val alertModel = actionWrapper.action?.alertModel ?: return
        val activity = context as? AppCompatActivity ?: return
        val sheet = activity.supportFragmentManager.fragments.lastOrNull { it is DialogFragment && it.isAdded }
        val fragmentManager = sheet?.childFragmentManager ?: activity.supportFragmentManager
        AtomicDialogFragment.show(alertModel, fragmentManager)
    }
}

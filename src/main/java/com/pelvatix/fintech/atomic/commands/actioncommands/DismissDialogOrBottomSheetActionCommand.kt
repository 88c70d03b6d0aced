/*
 * Dismisses the topmost fragment if it is a DialogFragment, then runs any completion action on the
 * UI thread.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity

class DismissDialogOrBottomSheetActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        if (context is AtomicBaseActivity) {
            // Only the last-added fragment is checked, and a null or non-dialog fragment is left
            // alone.
            context.supportFragmentManager.fragments.lastOrNull().let { it ->
                if (it is DialogFragment)
                    it.dismiss()
            }

            actionWrapper.action?.completionAction?.let {
                context.runOnUiThread { context.executeAction(ActionWrapper(it)) }
            }
        }
    }
}

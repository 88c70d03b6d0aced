package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.ui.activities.NeonMainActivity

/**
 * This class implements the Command interface and
 * provides the execution of the Launch Neon App command.
 */
class LaunchNeonAppActionCommand : Command {
    /**
     * Only a NeonMainActivity context does anything. Any other context makes execute a silent
     * no-op, with no log and no exception.
     */
    private val TAG: String = "LaunchNeonAppActionCommand"

    /**
     * This method is invoked when the action to trigger this
     * command is invoked
     *
     * @param actionWrapper  The wrapper object that contains the Action model
     * Object
     * @param context        The context on which the action was invoked
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as? NeonMainActivity)?.checkPhonePermissionResultAndLaunchApp()
    }
}

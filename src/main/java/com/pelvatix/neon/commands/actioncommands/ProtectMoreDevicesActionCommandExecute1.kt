package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

/**
 * Key card URL step of ProtectMoreDevicesActionCommand.
 */
internal object ProtectMoreDevicesActionCommandExecute1 {
    /** Shares the manage-dashboard page on success, or shows the failure notification. */
    fun handleDarkWebCompletion(
        activity: AtomicMainActivity,
        context: Context,
        command: ProtectMoreDevicesActionCommand,
        completion: DarkWebMonitoringCompletion
    ): Unit = ProtectMoreDevicesHelpers.handleDarkWebCompletion(activity, completion, context, command)
}

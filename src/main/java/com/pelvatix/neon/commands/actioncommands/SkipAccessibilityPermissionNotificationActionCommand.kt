package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.executeActionOnUiThread

/**
 * The user dismissed the accessibility permission notification on the home page: it is not shown
 * again while the app runs (CheckAccessibilityPermissionNotificationActionCommand and the
 * accessibility check behaviour read the flag). The completion action then runs.
 */
class SkipAccessibilityPermissionNotificationActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        DeviceUtils.skippedAccessibilityPermissionNoficationHome = true
        actionWrapper.action?.completionAction?.executeActionOnUiThread(context)
    }
}

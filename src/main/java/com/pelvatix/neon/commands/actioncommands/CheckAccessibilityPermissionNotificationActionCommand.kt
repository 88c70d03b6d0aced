package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.ForegroundUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The `CheckAccessibilityPermissionNotificationActionCommand` class is responsible for handling the accessibility
 * permission notification. If the accessibility service is not available and the home notification
 * has not been skipped, it runs the action's completion action after a delay.
 * @constructor Creates a new instance of this class.
 */
class CheckAccessibilityPermissionNotificationActionCommand() : Command {
    /**
    * Executes the action for handling the accessibility permission notification.
    * If the accessibility service is not available, it runs the completion action after a delay
    * taken from the "notificationDelay" extra parameter (10 ms by default).
    *
    * @param actionWrapper The ActionWrapper object containing information about the action to perform.
    * @param context The NeonMainActivity context associated with the action.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as NeonMainActivity).hideMainSpinner()
        Timber.tag("CheckAccessibilityPermissionNotification").d("setupNeonWifiScanObserverApplication   ${actionWrapper.action?.extraParameters?.get("notificationDelay")}  ${DeviceUtils.skippedAccessibilityPermissionNoficationHome}")
        // The notification path runs only while the accessibility service is unavailable and the
        // user has not skipped the home notification.
        if (!ForegroundUtils.isAccessibilityServiceAvailable() && !DeviceUtils.skippedAccessibilityPermissionNoficationHome) {
            CoroutineScope(Dispatchers.Default).launch {
                // "notificationDelay" is parsed with toLong, so a non-numeric value throws inside
                // the coroutine and the completion action never runs; a missing value means 10 ms.
                val delayMs = actionWrapper.action?.extraParameters?.get("notificationDelay")?.toLong() ?: 10L
                delay(delayMs)
                // Runs on the Default dispatcher after the delay, so the completion action is
                // handed to the UI thread here.
                actionWrapper.action?.completionAction?.executeActionOnUiThread(context)
            }
        }
    }
}

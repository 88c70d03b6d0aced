/*
 * Opens the system location settings through the main activity's result launcher. Before that, it
 * stores the action's completion action in a static field on WifiScanObserver.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.ui.activities.NeonMainActivity

class OpenGPSSettingsActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val neonMainActivity = context as NeonMainActivity
        // This is assigned before the launch, so it is already in place when settings opens. A
        // null action or completion action stores null and replaces any earlier value.
        WifiScanObserver.onGPSSettingsResultAction = actionWrapper.action?.completionAction
        neonMainActivity.launchGPSSettingsActivityResultLauncher(
            Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            )
        )
    }
}

/*
 * Opens the system Wi-Fi settings screen through NeonMainActivity's result launcher. Before
 * launching, it stores the action's completion action in
 * WifiScanObserver.onWifiSettingsResultAction.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.ui.activities.NeonMainActivity

class OpenWifiSettingsActionCommand: Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {

        // The context must be a NeonMainActivity, since the cast throws for any other context.
        val observer = (context as NeonMainActivity)?.let { WifiScanObserver }
        observer?.onWifiSettingsResultAction = actionWrapper.action?.completionAction

        (context as NeonMainActivity)?.launchWifiSettingsActivityResultLauncher(
            Intent(Settings.ACTION_WIFI_SETTINGS)
        )
    }
}

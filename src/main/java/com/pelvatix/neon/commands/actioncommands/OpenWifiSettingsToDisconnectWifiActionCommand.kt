/*
 * Opens the system Wi-Fi settings screen through the hosting NeonMainActivity's launcher, after
 * first storing this action's completion action in WifiScanObserver. Any exception, including a
 * context that is not a NeonMainActivity, is logged under code 1071 and through Timber.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.observer.WifiScanObserver
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils

import timber.log.Timber

class OpenWifiSettingsToDisconnectWifiActionCommand : Command {
    private val TAG = "OpenWifiSettingsToDisconnectWifiActionCommand"
    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context,
    ) {
        try {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            (context as NeonMainActivity).run {
                // Set before the launch so the observer already holds the completion action when
                // the settings screen opens; it is null if the action or its completionAction is
                // null.
                WifiScanObserver.wifiDisconnectedAction = actionWrapper.action?.completionAction
                launchWifiSettingsActivityResultLauncher(intent)
            }
        } catch (e: Exception) {
            LoggerUtils.logNeonError(
                "ERROR",
                "1071",
                e.message!!,
                LoggerUtils.getLocation(TAG, "execution", e), context,
            )
            Timber.e(e.message)
        }
    }
}

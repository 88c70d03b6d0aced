/*
 * Requests cancellation of a Wi-Fi scan by setting a shared flag on WifiScanObserver.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.observer.WifiScanObserver

class CancelWifiScanCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Only sets the flag; nothing here resets it.
        WifiScanObserver.wifiScanCancelled = true
    }
}

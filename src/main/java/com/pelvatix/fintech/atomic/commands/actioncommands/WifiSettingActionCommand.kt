/*
 * Opens the system Wi-Fi settings screen when run from an AppCompatActivity; any other context is
 * ignored.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class WifiSettingActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        if (context is AppCompatActivity)
            context.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
    }
}

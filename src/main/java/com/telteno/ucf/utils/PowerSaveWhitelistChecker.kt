package com.telteno.ucf.utils

import android.content.Context
import android.os.PowerManager

/** Whether the system lets this app run without battery optimisation (the power save whitelist). */
class PowerSaveWhitelistChecker(private val context: Context) {

    fun isWhitelisted(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }
}

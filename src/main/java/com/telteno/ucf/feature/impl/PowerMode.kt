package com.telteno.ucf.feature.impl

import android.content.Context
import android.os.PowerManager

/** Whether the device saves power, which limits the features' background work. */
class PowerMode(private val context: Context) {
    fun isPowerSaveMode(): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false
}

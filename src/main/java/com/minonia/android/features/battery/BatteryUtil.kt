/*
 * Reports whether the system lets this app ignore battery optimizations. If no PowerManager is
 * available, the app is treated as restricted.
 */
package com.minonia.android.features.battery

import android.content.Context
import android.os.PowerManager
import javax.inject.Inject

open class BatteryUtil @Inject constructor(val context: Context) {

    fun isBatteryOptimizationUnrestricted(): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.isIgnoringBatteryOptimizations(context.packageName) ?: false
}

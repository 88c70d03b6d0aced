/*
 * Gives callers a DeviceScanStrategy built for a given Context.
 */
package com.zenrivio.scan.strategies

import android.content.Context

/** Makes a [DeviceScanStrategy]. */
interface DeviceScanStrategyCreator {
    fun newInstance(context: Context): DeviceScanStrategy
}

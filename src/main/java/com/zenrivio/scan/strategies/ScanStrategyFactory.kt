package com.zenrivio.scan.strategies

import com.zenrivio.sdk.scan.ScanStrategy

/** Finds the device scan plan for a scan strategy, or null when there is none. */
interface ScanStrategyFactory {
    fun getDeviceScanStrategy(strategy: ScanStrategy): DeviceScanStrategy?
}

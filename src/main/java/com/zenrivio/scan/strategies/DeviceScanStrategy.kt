package com.zenrivio.scan.strategies

import com.zenrivio.sdk.scan.ScanOptions
import com.zenrivio.sdk.scan.ScanStrategy

/**
 * A device scan plan: the sub-scans it runs, each with its priority and weight.
 */
interface DeviceScanStrategy {
    fun getScanStrategies(scanOptions: ScanOptions?): List<DeviceScanItemStrategy>

    fun getScanStrategy(): ScanStrategy
}

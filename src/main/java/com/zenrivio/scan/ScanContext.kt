package com.zenrivio.scan

import com.zenrivio.scan.strategies.DeviceScanItemStrategy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * State of one device scan: the remaining steps of its plan, and the sub-scans now running.
 */
class ScanContext {
    var mScanStrategyIterator: ScanStrategyIterator? = null
    val mCurrentRunningScannerCount = AtomicInteger(0)
    val mCurrentScanners: MutableList<DeviceScanItemStrategy> = CopyOnWriteArrayList()
}

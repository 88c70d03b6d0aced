package com.zenrivio.scan

import com.zenrivio.scan.strategies.DeviceScanItemStrategy

/**
 * Walks a scan plan step by step: each step holds the items of one priority, highest first, and
 * its items run side by side.
 */
class ScanStrategyIterator(val strategyList: List<DeviceScanItemStrategy>) : Iterator<List<DeviceScanItemStrategy>> {

    private val steps: MutableList<List<DeviceScanItemStrategy>> = strategyList
        .groupBy { it.scannerConfig.priority }
        .toSortedMap(compareByDescending { it })
        .values
        .toMutableList()

    @Synchronized
    override fun hasNext(): Boolean = steps.isNotEmpty()

    @Synchronized
    override fun next(): List<DeviceScanItemStrategy> =
        if (steps.isEmpty()) emptyList() else steps.removeAt(0)

    /** Drops the steps not started yet. */
    @Synchronized
    fun clear() {
        steps.clear()
    }
}

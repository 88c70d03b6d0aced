package com.zenrivio.sdk.scan

/**
 * How a scanner takes part in a device scan: its order (priority), its share of the work (weight)
 * and the share of the overall progress it covers (bandwidth, set from the weights).
 */
class ScannerConfig {
    var priority: Int = 0
        private set
    @set:JvmName("updateWeight")
    var weight: Int = 0
    var bandwidth: Int = 0

    fun setPriority(priority: Int): ScannerConfig {
        this.priority = priority
        return this
    }

    fun setWeight(weight: Int): ScannerConfig {
        this.weight = weight
        return this
    }

    override fun toString(): String = "ScannerConfig{priority:$priority, weight:$weight, bandwidth:$bandwidth}"
}

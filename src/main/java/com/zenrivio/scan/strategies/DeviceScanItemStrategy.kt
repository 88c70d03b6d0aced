/*
 * Pairs a sub-scan handler with a scanner config, handing that config to the handler as soon as
 * the pair is built; toString shows the handler's scanner and the config.
 */
package com.zenrivio.scan.strategies

import com.zenrivio.scan.subscan.DeviceSubScanHandler
import com.zenrivio.sdk.scan.ScannerConfig

data class DeviceScanItemStrategy(val subScanHandler: DeviceSubScanHandler, val scannerConfig: ScannerConfig) {
    init {
        subScanHandler.scannerConfig = scannerConfig
    }

    override fun toString(): String {
        return "StrategyItem{" +
                "Scanner:${subScanHandler.getScanner()}, " +
                "config:${scannerConfig}"+
                "}"
    }
}

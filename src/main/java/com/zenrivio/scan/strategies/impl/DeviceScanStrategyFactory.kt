/*
 * Maps each supported ScanStrategy to the creator of its DeviceScanStrategy and builds one on
 * request using the stored Context. getDeviceScanStrategy returns null for a strategy with no
 * entry in the map.
 */
package com.zenrivio.scan.strategies.impl

import android.content.Context
import com.zenrivio.scan.strategies.DeviceScanStrategy
import com.zenrivio.scan.strategies.DeviceScanStrategyCreator
import com.zenrivio.scan.strategies.ScanStrategyFactory
import com.zenrivio.sdk.scan.ScanStrategy

internal class DeviceScanStrategyFactory(private val mContext: Context) : ScanStrategyFactory {
    override fun getDeviceScanStrategy(strategy: ScanStrategy): DeviceScanStrategy? {
        val strategyCreator = strategyCreators[strategy]
        return strategyCreator?.newInstance(mContext)
    }

    companion object {
        /**
         * Shared by all factory instances and filled once in the companion's init block.
         */
        private val strategyCreators: MutableMap<ScanStrategy, DeviceScanStrategyCreator?> = LinkedHashMap()

        init {
            strategyCreators[ScanStrategy.SCAN_WIFI_AVAPP] = WifiAVAppScanDeviceScanStrategy.CREATOR
            strategyCreators[ScanStrategy.SCAN_AV] = AVAppScanDeviceScanStrategy.CREATOR
            strategyCreators[ScanStrategy.SCAN_ALL] = WifiAVScanDeviceScanStrategy.CREATOR
        }
    }
}

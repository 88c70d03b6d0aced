/*
 * Builds the ordered item list for the SCAN_WIFI_AVAPP strategy: an optional Wifi item, an
 * optional VSM DAT update item, then an optional VSM scan item, added in falling priority 10, 9,
 * 8. Wifi takes weight 5 and DAT weight 10, and the VSM scan takes whatever is left of 100. Unlike
 * the other VSM strategies, the VSM scan request here is fixed and ignores any VSM options passed
 * in. Any weight still unassigned goes to the first item.
 */
package com.zenrivio.scan.strategies.impl

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.scanners.vsm.ScanRequest
import com.zenrivio.scan.scanners.vsm.VSMDeviceSubDATUpdateHandler
import com.zenrivio.scan.scanners.vsm.VSMDeviceSubScanHandler
import com.zenrivio.scan.scanners.wifi.WifiDeviceSubScanHandler
import com.zenrivio.scan.strategies.DeviceScanItemStrategy
import com.zenrivio.scan.strategies.DeviceScanStrategy
import com.zenrivio.scan.strategies.DeviceScanStrategyCreator
import com.zenrivio.sdk.scan.ScanOptions
import com.zenrivio.sdk.scan.ScanStrategy
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions

internal class WifiAVAppScanDeviceScanStrategy(private val mContext: Context) : DeviceScanStrategy {

    override fun getScanStrategies(scanOptions: ScanOptions?): List<DeviceScanItemStrategy> {
        val list: MutableList<DeviceScanItemStrategy> = ArrayList()
        var totalWeight = 0
        // A null creator result skips the Wifi item, so it adds no weight.
        var strategy: DeviceScanItemStrategy? = WifiDeviceSubScanHandler.CREATOR.newInstance(mContext,scanOptions?.getScanOption(Scanner.WIFI))
        if (strategy != null) {
            McLog.d(TAG, "Add Wifi Sub Scanner")
            strategy.scannerConfig.setPriority(10).setWeight(5)
            list.add(strategy)
            totalWeight += 5
        }

        strategy = VSMDeviceSubDATUpdateHandler.CREATOR.newInstance(mContext,scanOptions?.getScanOption(Scanner.VSM_DAT))
        if (strategy != null) {
            McLog.d(TAG, "Add VSM DAT Update Sub Scanner")
            // The DAT item gets weight 10, the value of VSM_MAX_PRIORITY.
            strategy.scannerConfig.setPriority(9).setWeight(VSM_MAX_PRIORITY)
            list.add(strategy)
            totalWeight += VSM_MAX_PRIORITY
        }
        val scanOption = scanOptions?.getScanOption(Scanner.VSM)
        strategy = VSMDeviceSubScanHandler.CREATOR.newInstance(mContext, scanOption)
        if (strategy != null) {
            McLog.d(TAG, "Add VSM Sub Scanner")
            // With Wifi and DAT present this is 100 - 15 = 85; with only one of them, 95 or 90;
            // with neither, 100.
            val vsmWeight = 100 - totalWeight
            strategy.scannerConfig
                .setPriority(8)
                .setWeight(vsmWeight)
            (strategy.subScanHandler as VSMDeviceSubScanHandler).scanRequest = ScanRequest(
                false,
                true,
                true,
                VSMScanOptions.ScanTypes.AppScan,
                false
            )
            list.add(strategy)
            totalWeight += vsmWeight
        }

        val remainingWeight = 100 - totalWeight
        // If the VSM item is missing and Wifi and DAT are both present, 85 remains and goes to the
        // Wifi item, giving it 90; since items are added in falling priority, list[0] is the
        // highest-priority item present.
        if(remainingWeight > 0 && list.size > 0) {
            //Adding remaining weight to highest priority item
            McLog.d(TAG, "Adding remaining weight $remainingWeight to ${list[0]}")
            val config = list[0].scannerConfig
            config.weight += remainingWeight
        }
        return list
    }

    override fun getScanStrategy(): ScanStrategy {
        return ScanStrategy.SCAN_WIFI_AVAPP
    }

    companion object {
        val CREATOR: DeviceScanStrategyCreator = object : DeviceScanStrategyCreator {
            override fun newInstance(context: Context): DeviceScanStrategy {
                return WifiAVAppScanDeviceScanStrategy(context)
            }
        }
        private const val TAG = "DevScan.WifiAVAppStrategy"
        /**
         * Used as the DAT item's weight, not as a priority.
         */
        private const val VSM_MAX_PRIORITY = 10
    }
}

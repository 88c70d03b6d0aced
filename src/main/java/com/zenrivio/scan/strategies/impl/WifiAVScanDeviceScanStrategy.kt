/*
 * Builds the ordered item list for the SCAN_ALL strategy: an optional Wifi item, an optional VSM
 * DAT update item, then an optional VSM scan item, at priorities 10, 9 and 8. Wifi takes weight 5,
 * DAT takes 10, and the VSM scan takes the rest of 100, tracked through a running total. Unlike
 * SCAN_WIFI_AVAPP, the VSM scan request is built from the caller's VSM option map, with defaults
 * for missing or mistyped values. Whatever weight is still unassigned at the end is added to the
 * first item in the list.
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

internal class WifiAVScanDeviceScanStrategy(private val mContext: Context) : DeviceScanStrategy {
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
            // With Wifi and DAT both present this is 100 - 15 = 85.
            val vsmWeight = 100 - totalWeight
            strategy.scannerConfig
                .setPriority(8)
                .setWeight(vsmWeight)
            // Each option falls back to its default when the options or map are null, the key is
            // absent, or the value has another type, since as? yields null there.
            val includeFile = scanOption?.optionsMap?.get("include_file") as? Boolean ?: false
            val includeApp = scanOption?.optionsMap?.get("include_app") as? Boolean ?: true
            val includeAppDownloadedOnly = scanOption?.optionsMap?.get("include_app_download_only") as? Boolean ?: true
            // The default is the AppScan name, so an absent key yields the AppScan type.
            val scanType_ = scanOption?.optionsMap?.get("scan_type") as? String ?: VSMScanOptions.ScanTypes.AppScan.name
            val scan_file_from_time = scanOption?.optionsMap?.get("enable_scan_file_from_time") as? Boolean ?: false

            val scanType = VSMScanOptions.ScanTypes.getScanType(scanType_)
            (strategy.subScanHandler as VSMDeviceSubScanHandler).scanRequest = ScanRequest(includeFile,includeApp,includeAppDownloadedOnly,scanType,scan_file_from_time)

            list.add(strategy)
            totalWeight += vsmWeight
        }

        // If only Wifi is present, 95 remains and is added to its weight of 5, making 100; an
        // empty list receives nothing.
        val remainingWeight = 100 - totalWeight
        if(remainingWeight > 0 && list.size > 0) {
            //Adding remaining weight to highest priority item
            McLog.d(TAG, "Adding remaining weight $remainingWeight to ${list[0]}")
            val config = list[0].scannerConfig
            config.weight += remainingWeight
        }
        return list
    }

    override fun getScanStrategy(): ScanStrategy {
        return ScanStrategy.SCAN_ALL
    }

    companion object {
        val CREATOR: DeviceScanStrategyCreator = object : DeviceScanStrategyCreator {
            override fun newInstance(context: Context): DeviceScanStrategy {
                return WifiAVScanDeviceScanStrategy(context)
            }
        }
        /**
         * Log lines from this class use the same tag string as those from
         * AVAppScanDeviceScanStrategy.
         */
        private const val TAG = "DevScan.AVAppStrategy"
        /**
         * Used as the DAT item's weight, not as a priority.
         */
        private const val VSM_MAX_PRIORITY = 10
    }
}

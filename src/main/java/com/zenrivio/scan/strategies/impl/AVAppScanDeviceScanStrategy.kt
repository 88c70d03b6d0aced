/*
 * Builds the ordered item list for the SCAN_AV strategy: an optional VSM DAT update item, then an
 * optional VSM scan item. Each item is given a priority and a weight, and the running weight total
 * lets the VSM scan take whatever the DAT item leaves of 100. Any weight still unassigned is added
 * to the first item in the list. VSM scan settings are read from the caller's option map, with
 * defaults, and stored as a ScanRequest on the VSM handler. The companion CREATOR lets the
 * strategy factory build an instance from a Context.
 */
package com.zenrivio.scan.strategies.impl

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.scanners.vsm.ScanRequest
import com.zenrivio.scan.scanners.vsm.VSMDeviceSubDATUpdateHandler
import com.zenrivio.scan.scanners.vsm.VSMDeviceSubScanHandler
import com.zenrivio.scan.strategies.DeviceScanItemStrategy
import com.zenrivio.scan.strategies.DeviceScanStrategy
import com.zenrivio.scan.strategies.DeviceScanStrategyCreator
import com.zenrivio.sdk.scan.ScanOptions
import com.zenrivio.sdk.scan.ScanStrategy
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions

internal class AVAppScanDeviceScanStrategy(private val mContext: Context) : DeviceScanStrategy {
    override fun getScanStrategies(scanOptions: ScanOptions?): List<DeviceScanItemStrategy> {
        val list: MutableList<DeviceScanItemStrategy> = ArrayList()
        var totalWeight = 0
        // A null result from the creator means this sub-scanner is skipped and adds no weight.
        var strategy: DeviceScanItemStrategy? = VSMDeviceSubDATUpdateHandler.CREATOR.newInstance(mContext,scanOptions?.getScanOption(Scanner.VSM_DAT))
        if (strategy != null) {
            McLog.d(TAG, "Add VSM DAT Update Sub Scanner")
            // The DAT item gets priority 9 and weight 10, the value of VSM_MAX_PRIORITY.
            strategy.scannerConfig.setPriority(9).setWeight(VSM_MAX_PRIORITY)
            list.add(strategy)
            totalWeight += VSM_MAX_PRIORITY
        }

        val scanOption = scanOptions?.getScanOption(Scanner.VSM)
        strategy = VSMDeviceSubScanHandler.CREATOR.newInstance(mContext, scanOption)
        if (strategy != null) {
            McLog.d(TAG, "Add VSM Sub Scanner")
            // With the DAT item present this gives 100 - 10 = 90; without it, 100.
            val vsmWeight = 100 - totalWeight
            strategy.scannerConfig
                .setPriority(8)
                .setWeight(vsmWeight)
            // Each option falls back to its default when the options or map are null, the key is
            // absent, or the value has another type, because as? yields null there.
            val includeFile = scanOption?.optionsMap?.get("include_file") as? Boolean ?: false
            val includeApp = scanOption?.optionsMap?.get("include_app") as? Boolean ?: true
            val includeAppDownloadedOnly = scanOption?.optionsMap?.get("include_app_download_only") as? Boolean ?: true
            val scanType_ = scanOption?.optionsMap?.get("scan_type") as? String ?: VSMScanOptions.ScanTypes.AppScan.name
            val scan_file_from_time = scanOption?.optionsMap?.get("enable_scan_file_from_time") as? Boolean ?: false

            val scanType = VSMScanOptions.ScanTypes.getScanType(scanType_)
            (strategy.subScanHandler as VSMDeviceSubScanHandler).scanRequest = ScanRequest(includeFile,includeApp,includeAppDownloadedOnly,scanType,scan_file_from_time)

            list.add(strategy)
            totalWeight += vsmWeight
        }

        // With both items present the total is 100 and nothing remains; with only the DAT item it
        // is 10, so 90 is added to it and it ends at 100; an empty list is left as is.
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
        return ScanStrategy.SCAN_AV
    }

    companion object {
        val CREATOR: DeviceScanStrategyCreator = object : DeviceScanStrategyCreator {
            override fun newInstance(context: Context): DeviceScanStrategy {
                return AVAppScanDeviceScanStrategy(context)
            }
        }

        private const val TAG = "DevScan.AVAppStrategy"

        /**
         * Used as the DAT item's weight, not as a priority.
         */
        private const val VSM_MAX_PRIORITY = 10
    }
}

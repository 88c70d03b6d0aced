/*
 * Event that asks for a scan. The scan type's name and request time are stored at construction,
 * and the progress booster flag can be added before publishing.
 */
package com.zenrivio.scan.scanners.vsm.events

import com.zenrivio.vsm.ui.events.EventVSMBase
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions

class StartVSMScanEvent() : EventVSMBase() {
    companion object {
        const val REQ_USE_HYPED_PROGRESS_BOOSTER="use_hyped_progress_booster"
    }

    constructor(scanTypes: VSMScanOptions.ScanTypes) : this() {
        data["scanType"] = scanTypes.name
        data["scanRequestTime"] = System.currentTimeMillis()
    }

    fun setEnableProgressBooster(enable:Boolean){
        data[REQ_USE_HYPED_PROGRESS_BOOSTER]=enable
    }
}

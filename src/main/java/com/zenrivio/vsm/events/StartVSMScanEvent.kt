/*
 * Requests a VSM scan, recording the scan type's enum name and the request time in milliseconds.
 */
package com.zenrivio.vsm.events

import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes

class StartVSMScanEvent : EventVSMBase {
    companion object {
        const val REQ_USE_HYPED_PROGRESS_BOOSTER: String = "use_hyped_progress_booster"
    }

    constructor() : super() {

    }

    constructor(scanTypes: ScanTypes) : this() {
        this.data["scanType"] = scanTypes.name
        this.data["scanRequestTime"] = System.currentTimeMillis()
    }

    /**
     * Optional; the booster key stays absent unless this is called.
     */
    fun setEnableProgressBooster(enable: Boolean) {
        data[REQ_USE_HYPED_PROGRESS_BOOSTER] = enable
    }
}

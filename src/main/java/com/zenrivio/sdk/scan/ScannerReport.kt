package com.zenrivio.sdk.scan

/**
 * Contains the objects of scanner as part of a scan report
 */
data class ScannerReport(
    val scanner: Scanner,
    var state: DeviceScanState,
    val threats: MutableList<DeviceScanThreat> = ArrayList(),
    var progress: ScannerProgress?,
    var titleName: String = ""
) {
    /**
     * Only the number of threats is printed, not the threats themselves, and titleName is left
     * out.
     */
    override fun toString(): String {
        return "{scnr:$scanner, state:$state, threats:${threats.size}, progress:$progress}"
    }
}

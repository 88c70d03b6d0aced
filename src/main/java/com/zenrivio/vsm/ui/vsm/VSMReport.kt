/*
 * Groups the enabled flag, scan and DAT reports and optional progress; a missing progress prints
 * as null.
 */
package com.zenrivio.vsm.ui.vsm

data class VSMReport(
        val isEnabled: Boolean,
        val scanReport: ScanReport,
        val datReport: DATReport,
        val vsmProgress: VSMProgressDetails?) {
    override fun toString(): String {
        return "VSMReport[enabled:$isEnabled, scan:$scanReport, dat:$datReport], Progress:$vsmProgress"
    }
}

package com.zenrivio.vsm.ui.vsm

import com.zenrivio.vsm.ui.scan.model.VSMProgressReportAdapter

/**
 * VSM Scan progress report conatainer
 * @property progressReport Scan progress report
 */
data class ScanProgressDetail(val progressReport: VSMProgressReportAdapter) {
    /**
     * Logs only the percent, e.g. "Progress[42]"; the rest of the report is left out.
     */
    override fun toString(): String {
        return "Progress[" + progressReport.percent + "]"
    }
}

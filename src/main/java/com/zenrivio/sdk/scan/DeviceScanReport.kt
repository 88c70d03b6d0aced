package com.zenrivio.sdk.scan

import com.zenrivio.android.debug.McLog

data class DeviceScanReport(
    /**
     * the overall status of device scan
     */
    var scanState: DeviceScanState,

    /**
     * reported from each scanner
     */
    val scannerReport: MutableList<ScannerReport>
) {
    /**
     * @return sum - aggregated scanner% progress
     */
    fun getPercent(): Int {
        // Sums raw per-scanner progress values, so with several scanners the total can exceed 100,
        // e.g. 60 + 70 gives 130. A null progress counts as 0.
        var sum = 0
        try {
            // Locking on the list guards iteration against concurrent add from getScannerReport;
            // any exception is logged and the partial sum is returned.
            synchronized(scannerReport) {
                scannerReport.forEach { scanReport ->
                    sum += scanReport.progress?.progress ?: 0
                }
            }
        } catch (e: Exception) {
            McLog.d("DeviceScanReport", e.message.toString())
        }
        return sum
    }

    fun isCompleted(): Boolean {
        return DeviceScanState.COMPLETED == scanState
    }

    fun isIdle(): Boolean {
        return DeviceScanState.IDLE == scanState
    }

    fun isProgress(): Boolean {
        return DeviceScanState.PROGRESS == scanState
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Same lock as getScannerReport so the string is built from a consistent list; it ends
        // with a trailing comma.
        synchronized(scannerReport) {
            scannerReport.forEach { report ->
                sb.append(report.toString()).append(",")
            }
        }
        return "state:$scanState, report:[$sb]"
    }

    /**
     * Query the scanner report by scanner type
     *
     * @param scanner scanner type
     * @param createOnNull true to create for given scanner if doesn't present
     * @return report of given scanner
     */
    fun getScannerReport(scanner: Scanner, createOnNull: Boolean = false): ScannerReport? {
        var report: ScannerReport?

        synchronized(scannerReport) {
            // Matches by reference (===), so only the same Scanner instance finds an existing
            // report.
            report = scannerReport.firstOrNull { it.scanner === scanner }
            // Lookup and insert share one lock, so concurrent callers cannot add two reports for
            // the same scanner.
            if (report == null && createOnNull) {
                report = ScannerReport(scanner = scanner, state = DeviceScanState.IDLE, progress = null)
                scannerReport.add(report!!)
            }
        }

        return report
    }

}

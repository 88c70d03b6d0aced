package com.zenrivio.vsm.fw.scan.util

import com.zenrivio.sdk.vsm.scan.VSMProgressReport

/**
 * A running scan's progress report with the percent replaced by the refined one, so what is
 * published moves smoothly; every other value is the scan's own.
 */
class VSMProgressReportAdapter(
    private val report: VSMProgressReport,
    private val refinedPercent: Float
) : VSMProgressReport by report {

    override fun getPercent(): Float = refinedPercent
}

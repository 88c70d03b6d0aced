package org.apache.html.dom

import android.content.Context
import com.zenrivio.analytics.report.SdkReport

/**
 * Kotlin forms of the telemetry helpers of [a_2]: the common fields (event name, hit type, feature,
 * category), the details (second category, action, result label, trigger), and sending a report.
 */
fun SdkReport.Builder.addCommonFields(event: String, type: String, feature: String, category: String): SdkReport.Builder =
    a_2.A(this, event, type, feature, category)

fun SdkReport.Builder.addDetails(category1: String, action: String, label: String, trigger: String): SdkReport.Builder =
    a_2.b(this, category1, action, label, trigger)

fun Context?.sendReport(report: SdkReport) = a_2.t(this, report)

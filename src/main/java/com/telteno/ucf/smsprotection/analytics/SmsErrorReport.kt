package com.telteno.ucf.smsprotection.analytics

import com.telteno.ucf.pedestal.domain.analytics.model.DefaultErrorDetails
import com.telteno.ucf.pedestal.domain.analytics.model.ErrorDetails
import com.telteno.ucf.pedestal.domain.analytics.model.ErrorReport
import com.telteno.ucf.pedestal.domain.analytics.model.Severity

/**
 * SMS protection error report.
 *
 * @property errorCode Optional error code; "unknown_error" is reported when it is null.
 */
class SmsErrorReport(
    @JvmField var errorCode: String? = null,
    /**
     * Error details with normal severity, built from [errorCode] by default.
     */
    override val details: ErrorDetails = DefaultErrorDetails(
        Severity.NORMAL,
        message = errorCode ?: "unknown_error"
    )
) : ErrorReport

package com.telteno.ucf.core.device.admin.errors

import com.telteno.upstream.UpstreamReport

/**
 * Base of the device admin failures: a short message code, the cause when a throwable led to the
 * failure, and how serious the failure is when it is reported upstream.
 */
abstract class ErrorResult(val message: String) {

    /** The throwable behind the failure, if any. */
    open val cause: Throwable? = null

    /** How serious the failure is; a case that is expected may lower it. */
    open val severity: UpstreamReport.Severity = UpstreamReport.Severity.MAJOR

    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}

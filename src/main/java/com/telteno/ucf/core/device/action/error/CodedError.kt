package com.telteno.ucf.core.device.action.error

import com.telteno.upstream.model.Severity

/**
 * Base of the device action errors: [name] is the error code that the backend and the reports
 * use, [cause] the throwable behind an unknown error, and [severity] how serious the error is
 * when it is reported upstream; an expected case may lower it.
 */
abstract class CodedError(val name: String) {

    open val cause: Throwable? = null

    open val severity: Severity = Severity.MAJOR

    override fun toString(): String = "${javaClass.simpleName}(name=$name)"
}

/*
 * Failures a home action can report: an unexpected throwable, not being active, or the too-short
 * and too-long cases, each with a fixed message key.
 */
package com.telteno.ucf.core.device.admin.errors

sealed class HomeActionResult(message: String) : ErrorResult(message) {

    data class UnknownError(override val cause: Throwable) : HomeActionResult("unknown")

    sealed class Status(message: String) : HomeActionResult(message) {

        data object NotActive : Status("not_active")

    }

    data object TooShort : HomeActionResult("too_short")

    data object TooLong : HomeActionResult("too_long")

}

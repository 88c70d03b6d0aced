/*
 * Failures a back action can report: an unexpected throwable, or not being active, each passing a
 * fixed message key up to ErrorResult.
 */
package com.telteno.ucf.core.device.admin.errors

sealed class BackActionResult(message: String) : ErrorResult(message) {

    data class UnknownError(override val cause: Throwable) : BackActionResult("unknown")

    sealed class Inactive(message: String) : BackActionResult(message) {

        data object NotActive : Inactive("not_active")

    }
}

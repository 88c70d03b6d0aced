/*
 * Failure cases for service info: an unexpected throwable, or the not-active status, each with a
 * fixed message key.
 */
package com.telteno.ucf.core.device.admin.errors

sealed class ServiceInfoResult(message: String) : ErrorResult(message) {

    data class UnknownError(override val cause: Throwable) : ServiceInfoResult("unknown")

    sealed class Status(message: String) : ServiceInfoResult(message) {

        data object NotActive : Status("not_active")

    }
}

/*
 * Failures of a lookup: a top-level not-found, an unexpected throwable, an inactive status, or
 * access cases for missing or locked.
 */
package com.telteno.ucf.core.device.admin.errors

sealed class LookupResult(message: String) : ErrorResult(message) {

    data object NotFound : LookupResult("not_found")

    data class UnknownError(override val cause: Throwable) : LookupResult("unknown")

    sealed class Status(message: String) : LookupResult(message) {

        data object NotActive : Status("not_active")

    }

    sealed class Access(message: String) : LookupResult(message) {

        /**
         * Its key differs from the top-level NotFound key, so the two cases stay distinct.
         */
        data object Missing : Access("does_not_exist")

        data object Locked : Access("locked")

    }

}

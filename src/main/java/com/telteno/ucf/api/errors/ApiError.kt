/*
 * Sealed root of the API errors. Its code returns the constructor's first argument unless a
 * subclass overrides it.
 */
package com.telteno.ucf.api.errors

sealed class ApiError(private val enabledValue: String, open val message: String?) :
    com.telteno.ucf.pedestal.core.errors.model.PedestalErrorSource {
    open val code: String
        get() = enabledValue
}

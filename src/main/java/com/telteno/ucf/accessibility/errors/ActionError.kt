package com.telteno.ucf.accessibility.errors

/**
 * Why a device admin action of accessibility protection failed.
 */
sealed class ActionError(open val message: String?) {
    data object NotPermitted : ActionError("Device admin is not active")

    data class Failed(override val message: String?) : ActionError(message)
}

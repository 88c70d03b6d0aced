package com.telteno.ucf.permission.api

import com.telteno.ucf.pedestal.interfaces.result.Result

/**
 * Tells whether the user allowed the item with the given key; a successful true result means it
 * is allowed.
 */
interface PermissionChecker {
    fun lookup(key: String): Result<Boolean, Throwable>
}

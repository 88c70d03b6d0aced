package com.telteno.ucf.instantmessageprotection.permission.handler

import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.Flow

/**
 * Checks the permissions that instant message protection needs; a Success means granted, a
 * Failure carries what is missing.
 */
interface PermissionHandler {

    /** Checks all required permissions now and refreshes the state flows. */
    fun checkPermissions(): Outcome<Unit, String>

    /** State of the notification access permission. */
    fun permissionStateFlow(): Flow<Outcome<Unit, String>>

    /** State of the contacts access permission. */
    fun accessStateFlow(): Flow<Outcome<Unit, String>>
}

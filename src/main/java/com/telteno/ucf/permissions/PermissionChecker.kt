package com.telteno.ucf.permissions

import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.permissions.model.PermissionRequest
import kotlinx.coroutines.flow.Flow

/** Checks the permissions that message protection needs. */
interface PermissionChecker {
    /**
     * Checks the permissions [request] names: a success when all are granted, else a failure
     * naming the missing permissions.
     */
    fun check(request: PermissionRequest): Outcome<Boolean, List<String>>

    /** Whether the primary permission (receiving SMS) is granted, updated on each change. */
    fun primaryPermissionStatus(): Flow<Outcome<Boolean, String>>

    /** Whether the secondary permission (reading contacts) is granted, updated on each change. */
    fun secondaryPermissionStatus(): Flow<Outcome<Boolean, String>>
}

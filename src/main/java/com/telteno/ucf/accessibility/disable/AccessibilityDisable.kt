package com.telteno.ucf.accessibility.disable

import com.telteno.ucf.accessibility.core.DisableListener
import com.telteno.ucf.accessibility.error.ServiceError
import com.telteno.ucf.pedestal.interfaces.result.Outcome

/**
 * Entry point of the remote disable requests; the send* extensions in this package forward to [api].
 */
class AccessibilityDisable(val api: AccessibilityDisableApi)

/**
 * Remote calls that ask the service to disable accessibility protection for a user. Each call
 * returns the outcome of the request instead of throwing.
 */
interface AccessibilityDisableApi {

    suspend fun request(id: String = "", credential: String = "", userId: String): Outcome<Unit, ServiceError>

    suspend fun requestWithListener(listener: DisableListener, userId: String): Outcome<Unit, ServiceError>

    suspend fun requestWithCredential(credential: String, id: String, userId: String): Outcome<Unit, ServiceError>

    suspend fun requestForTarget(id: String, userId: String): Outcome<Unit, ServiceError>

    suspend fun requestForAction(id: String, userId: String): Outcome<Unit, ServiceError>

    suspend fun requestForUser(userId: String): Outcome<Unit, ServiceError>

    suspend fun query(userId: String): Outcome<Boolean, ServiceError>
}

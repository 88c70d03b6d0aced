package com.telteno.ucf.interfaces

import com.telteno.ucf.pedestal.interfaces.doorman.DoormanServiceApis
import com.telteno.ucf.pedestal.interfaces.model.Details
import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The doorman, the service that signs the device in and tells it which backend services (and
 * which license) it may use.
 */
interface DoormanApi {
    /** HTTP status of the last doorman call, null before the first. */
    fun httpStatusState(): StateFlow<Int?>

    /** The allowed service endpoints, null until known. */
    val servicesState: StateFlow<DoormanServiceApis?>

    /** The license the doorman reported, null until known. */
    val licenseState: StateFlow<Any?>

    val isLoggedIn: Boolean

    val clientUuid: String?

    /** Fetches the services again unless a fetch ran recently. */
    fun refresh(): Flow<Result<String, Details>>

    fun login(username: String, password: String, token: String?): Flow<Result<String, Details>>

    /** Fetches the services, at once when [skip] is true, else after the retry delay. */
    fun fetchDelay(skip: Boolean): Flow<Result<String, Details>>

    fun fetchServices(): Flow<Result<String, Details>>
}

package com.telteno.ucf.interfaces

import com.telteno.ucf.interfaces.errors.EntsError
import com.telteno.ucf.interfaces.registration.RegistrationInfo
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.Flow

/** Registers this device at the entitlement service, and releases it again. */
interface DeviceRegistration {

    /** Registers the device [deviceId]: Loading, then the registration or the failure. */
    fun register(deviceId: String): Flow<Outcome<RegistrationInfo, EntsError>>

    /** Releases this device's registration: Loading, then the service's answer or the failure. */
    fun unregister(): Flow<Outcome<String, EntsError>>
}

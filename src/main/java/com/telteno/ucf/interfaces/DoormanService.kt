package com.telteno.ucf.interfaces

import com.telteno.ucf.pedestal.interfaces.doorman.DoormanError
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import kotlinx.coroutines.flow.Flow

/** The doorman as the activation uses it: the device's login and its services. */
interface DoormanService {
    /** Whether this device is already activated with the doorman. */
    fun isActivated(): Boolean

    /** Logs the registered device in; the success value is the doorman's transaction id. */
    fun activate(deviceId: String, deviceSecret: String, activationToken: String): Flow<RequestResult<String, DoormanError>>

    /** Loads the device's services again. */
    fun refresh(): Flow<RequestResult<String, DoormanError>>
}

/*
 * Registration is one call whose answer arrives as a Flow of results.
 */
package com.telteno.ucf.interfaces

import com.telteno.ucf.interfaces.registration.Registration
import com.telteno.ucf.interfaces.registrationerror.RegistrationError
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import kotlinx.coroutines.flow.Flow

/** Registers the device with an activation id. */
interface RegistrationService {
    /**
     * Each RequestResult in the flow holds either the Registration or a RegistrationError.
     */
    fun register(activationId: String): Flow<RequestResult<Registration, RegistrationError>>
}

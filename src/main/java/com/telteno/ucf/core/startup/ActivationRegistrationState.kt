package com.telteno.ucf.core.startup

import com.telteno.ucf.interfaces.ActivationStorage
import com.telteno.ucf.interfaces.RegistrationState

/** The device counts as registered with the backend once the SDK is activated on it. */
class ActivationRegistrationState(private val activation: ActivationStorage) : RegistrationState {

    override fun isRegistered(): Boolean = activation.isActivated

    override fun clear() {
        activation.reset()
    }
}

package com.telteno.ucf.interfaces

/** Whether this device is registered with the backend. */
interface RegistrationState {

    fun isRegistered(): Boolean

    /** Forgets the registration. */
    fun clear()
}

package com.telteno.ucf.cleanup.data.auth

import com.telteno.ucf.pedestal.interfaces.doorman.DoormanEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The credentials that the cleanup requests are signed with. Null until the doorman provides them,
 * and cleared to make a caller wait for fresh ones.
 */
class AuthTokenStore {
    private val credentials = MutableStateFlow<DoormanEvent.Credentials?>(null)

    fun update(newCredentials: DoormanEvent.Credentials?) {
        credentials.value = newCredentials
    }

    fun current(): DoormanEvent.Credentials? = credentials.value

    fun tokens(): StateFlow<DoormanEvent.Credentials?> = credentials
}

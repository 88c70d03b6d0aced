package com.telteno.ucf.pedestal.interfaces.doorman

/** What the doorman (the SDK's sign-in service) reports. */
sealed class DoormanEvent {
    /** Fresh credentials for calling the backend. */
    data class Credentials(val accessToken: String, val expiresAt: Long) : DoormanEvent()

    /** The signed-in session ended; earlier credentials are void. */
    object SignedOut : DoormanEvent()
}

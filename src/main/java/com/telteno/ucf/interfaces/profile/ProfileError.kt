package com.telteno.ucf.interfaces.profile

/** Why the default profile could not be assigned. */
sealed class ProfileError {
    object NotAllowed : ProfileError()
    object NotAvailable : ProfileError()
    data class Failed(val message: String?) : ProfileError()
}

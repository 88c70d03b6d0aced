package com.telteno.ucf.interfaces.registration

/**
 * This device's registration at the entitlement service: the service's answer ([body]), the
 * token and endpoint of the device's credentials, and the registration's [type].
 */
data class RegistrationInfo(
    val body: String?,
    val token: String?,
    val endpoint: String?,
    val type: String?,
)

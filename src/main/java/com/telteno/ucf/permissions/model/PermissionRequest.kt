package com.telteno.ucf.permissions.model

/** Which of the feature's permissions a check covers: SMS, contacts and device admin. */
data class PermissionRequest(
    val sms: Boolean,
    val contacts: Boolean,
    val admin: Boolean
) {
    fun requiresSms(): Boolean = sms

    fun requiresContacts(): Boolean = contacts

    fun requiresAdmin(): Boolean = admin
}

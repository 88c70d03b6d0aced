package com.telteno.ucf.smsprotection

/** Tells whether SMS protection holds the permissions it needs to read incoming messages. */
class PermissionChecker internal constructor(private val protection: SmsProtection) {
    fun isGranted(): Boolean = protection.checkPermissions()
}

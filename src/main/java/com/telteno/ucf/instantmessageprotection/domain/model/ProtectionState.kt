package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * Protection of one app once its activation request has been handled.
 */
data class ProtectionState(val appKey: String, val registrationId: String, val active: Boolean)

package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * One protected app as stored by the protection settings: its key and whether protection is on.
 */
data class ProtectionEntry(val appKey: String, val enabled: Boolean = true)

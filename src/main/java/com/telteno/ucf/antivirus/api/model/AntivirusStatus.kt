package com.telteno.ucf.antivirus.api.model

/**
 * The antivirus state shown to the user: whether it is on and how many threats it has found.
 */
data class AntivirusStatus(
    val enabled: Boolean,
    val threatCount: Int,
    val lastScanTime: Long? = null,
)

package com.telteno.ucf.smsprotection.model

/**
 * Host settings for SMS protection: whether checks may run in the background and how many unsafe
 * messages the scan history keeps.
 */
data class SmsProtectionConfig(
    val backgroundUsage: Boolean,
    val cacheSize: Int,
)

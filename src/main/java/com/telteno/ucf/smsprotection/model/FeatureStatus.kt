package com.telteno.ucf.smsprotection.model

/** Whether SMS protection is available on the device and whether it is switched on. */
data class FeatureStatus(val available: Boolean, val enabled: Boolean)

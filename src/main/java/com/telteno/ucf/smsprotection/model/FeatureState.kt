package com.telteno.ucf.smsprotection.model

import com.telteno.ucf.smsprotection.ProtectionState

/** The protection state of one feature of SMS protection. */
data class FeatureState(val featureCode: String, val state: ProtectionState)

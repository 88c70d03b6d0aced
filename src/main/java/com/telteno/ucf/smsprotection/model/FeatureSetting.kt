package com.telteno.ucf.smsprotection.model

/** A setting of SMS protection: the feature it belongs to and whether it is on. */
data class FeatureSetting(val featureCode: String, val enabled: Boolean)

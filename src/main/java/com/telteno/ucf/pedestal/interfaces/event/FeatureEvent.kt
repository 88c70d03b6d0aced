package com.telteno.ucf.pedestal.interfaces.event

/** A feature was turned on or off. */
data class FeatureEvent(val feature: String, val enabled: Boolean)

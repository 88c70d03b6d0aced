package com.telteno.ucf.smsprotection.model

/** Asks for the protection state of one feature of SMS protection. */
data class StateRequest(val featureCode: String)

package com.telteno.ucf.accessibility.disable

/**
 * Asks for the state entries of one key.
 */
data class StateRequest(val key: String)

package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * An action taken on a message of a protected app.
 */
data class ActionEvent(val packageName: String, val action: String, val time: Long = System.currentTimeMillis())

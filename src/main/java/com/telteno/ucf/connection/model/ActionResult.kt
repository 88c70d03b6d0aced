package com.telteno.ucf.connection.model

/**
 * What a connection call reported: a result code and its message.
 */
data class ActionResult(val code: Int, val message: String? = null)

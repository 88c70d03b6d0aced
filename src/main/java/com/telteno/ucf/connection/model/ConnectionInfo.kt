package com.telteno.ucf.connection.model

import org.json.JSONObject

/**
 * The connection status reply and, when the status asked for it, the details reply.
 */
data class ConnectionInfo(val status: JSONObject?, val details: JSONObject?)

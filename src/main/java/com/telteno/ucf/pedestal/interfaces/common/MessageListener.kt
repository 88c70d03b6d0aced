package com.telteno.ucf.pedestal.interfaces.common

import org.json.JSONObject

/** Receives the messages sent to a channel. */
fun interface MessageListener {

    /** Called with the message's [key] and its payload ([value], null when it has none). */
    fun onMessage(key: String, value: JSONObject?)
}

package com.telteno.ucf.q.g

import com.remote.api.channel.RegisteredChannels

/**
 * Submits the given key and value through the channel's request API.
 */
suspend inline fun RegisteredChannels.submitRequest(key: String, value: String) =
    requests().submit(key, value)

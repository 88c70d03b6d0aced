package com.telteno.ucf.network

/** The SDK's client information, under the name that the push workers use for their User-Agent. */
typealias ClientProvider = com.telteno.ucf.info.ClientInfo

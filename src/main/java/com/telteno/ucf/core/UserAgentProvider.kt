package com.telteno.ucf.core

/** The SDK's client information, which builds the User-Agent header of its HTTP clients. */
typealias UserAgentProvider = com.telteno.ucf.info.ClientInfo

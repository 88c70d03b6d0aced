package com.telteno.ucf.app

/** The SDK's client information, which builds the User-Agent header of its HTTP clients. */
typealias AppInfo = com.telteno.ucf.info.ClientInfo

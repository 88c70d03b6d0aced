package com.telteno.ucf.pedestal.interfaces

/** Who the SDK's client is; another name of [ClientInfo]. */
typealias ClientInformation = ClientInfo

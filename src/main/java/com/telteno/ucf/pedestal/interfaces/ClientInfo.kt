package com.telteno.ucf.pedestal.interfaces

/** Who the SDK's client is, as it names itself to the servers. */
interface ClientInfo {
    val clientId: String
    val clientVersion: String
    val productId: String
    val productVersion: String
    val partnerId: String
}

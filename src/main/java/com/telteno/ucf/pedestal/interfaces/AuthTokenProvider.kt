package com.telteno.ucf.pedestal.interfaces

/** The token that authorises the SDK's backend calls; null before login. */
interface AuthTokenProvider {
    fun authToken(): String?
}

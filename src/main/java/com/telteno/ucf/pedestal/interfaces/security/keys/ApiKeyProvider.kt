package com.telteno.ucf.pedestal.interfaces.security.keys

/** Gives the API key that a backend's requests carry. */
fun interface ApiKeyProvider {
    fun apiKey(): String
}

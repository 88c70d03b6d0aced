/*
 * Supplies the client ID, redirect URI and base URL that every request is built from.
 */
package com.minonia.android

interface Id3Configurable {
    val clientId: String
    val redirectUri: String
    val baseUrl: String
}

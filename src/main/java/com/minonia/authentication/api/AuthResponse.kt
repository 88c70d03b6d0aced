/*
 * Open, mutable holder for authentication response fields; every field starts null.
 */
package com.minonia.authentication.api

open class AuthResponse {
    var rawResponse: String? = null
    var sncOverlay: String? = null
    var refreshToken: String? = null
    var lcid: String? = null
}

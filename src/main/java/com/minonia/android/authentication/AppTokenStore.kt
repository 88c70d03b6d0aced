/*
 * Contract for reading, writing and clearing the app's three authentication tokens.
 */
package com.minonia.android.authentication

interface AppTokenStore {
    var dvToken: String?

    var refreshToken: String?

    var nabToken: String?

    fun clearDvAndRefreshToken()

    fun clearNabToken()
}

/*
 * Declares token refreshes that take the current access and refresh tokens plus a
 * provision-transition flag and return a RefreshToken directly, not through a callback.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken

import com.android.mcafee.storage.AppStateManager

/**
 * Refresh token Service
 */
interface RefreshTokenService {


    fun getRefreshTokenSync(accessToken: String, refreshToken:String, resolveProvisionTransition: Boolean): RefreshToken

    fun getRefreshTokenVerizonSync(accessToken: String, refreshToken:String, resolveProvisionTransition: Boolean): RefreshToken

    /**
     * tokenProperties is nullable, so callers must handle a result that carries no properties.
     */
    data class RefreshToken(
        val accessToken: String,
        val refreshToken: String,
        val expired: Boolean,
        val tokenProperties: AppStateManager.TokenProperties?
    )
}

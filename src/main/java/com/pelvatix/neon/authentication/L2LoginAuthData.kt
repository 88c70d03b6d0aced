/*
 * Carries an L2 login's MDN value plus optional online and offline access and refresh tokens.
 */
package com.pelvatix.neon.authentication

data class L2LoginAuthData(val amMdnValue: String,
                           val tpdOnlineAccessTokenValue: String?,
                           val tpdOnlineRefreshTokenValue: String?,
                           val tpdOfflineAccessTokenValue: String?,
                           val tpdOfflineRefreshTokenValue: String?)

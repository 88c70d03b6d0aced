package com.zenrivio.oauth.tokenproviders

import com.android.mcafee.storage.AppStateManager

/**
 * Token provider for the refresh-token call itself: it sends the stored token and never renews,
 * so the refresh call cannot loop into another refresh.
 */
class AccessTokenProviderForRefreshTokenImpl(private val appStateManager: AppStateManager) : AccessTokenProvider {

    override fun token(refreshToken: Boolean): String? = appStateManager.accessToken.ifEmpty { null }

    override fun refreshToken(resolveProvisionTransition: Boolean): String? = null
}

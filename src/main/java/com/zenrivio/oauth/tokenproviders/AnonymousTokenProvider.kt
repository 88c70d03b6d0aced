package com.zenrivio.oauth.tokenproviders

import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/** Gives the anonymous (client-credentials) token; it is fetched again rather than renewed. */
class AnonymousTokenProvider @Inject constructor(private val appStateManager: AppStateManager) : AccessTokenProvider {

    override fun token(refreshToken: Boolean): String? = appStateManager.accessToken.ifEmpty { null }

    override fun refreshToken(resolveProvisionTransition: Boolean): String? = null
}

/*
 * Provides the TokenManager as a TokenManagerImpl built from the external data providers, the
 * auth-token service and the OTP service. OauthScope keeps one shared instance for each oauth
 * component.
 */
package com.zenrivio.oauth.dagger

import com.zenrivio.oauth.TokenManager
import com.zenrivio.oauth.TokenManagerImpl
import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenService
import com.zenrivio.oauth.cloudservice.otp.OTPService
import com.zenrivio.oauth.providers.ExternalDataProviders
import dagger.Module
import dagger.Provides

@Module
class TokenManagerModule {
    @OauthScope
    @Provides
    fun getTokenManager(
        externalDataProviders: ExternalDataProviders,
        authTokenService: AuthTokenService,
        otpService: OTPService
    ): TokenManager = TokenManagerImpl(externalDataProviders, authTokenService, otpService)
}

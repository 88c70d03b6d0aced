/*
 * Dagger module that turns the Retrofit instance named "Oauth" into an AuthTokenApi proxy and
 * wraps that proxy in an AuthTokenServiceImpl, bound as AuthTokenService.
 */
package com.zenrivio.oauth.cloudservice.authtoken.dagger

import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenApi
import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenService
import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenServiceImpl
import com.zenrivio.oauth.dagger.OauthScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class AuthTokenServiceModule {

    @Provides
    fun getAuthTokenApi(@Named("Oauth") retrofit: Retrofit): AuthTokenApi {
        return retrofit.create(AuthTokenApi::class.java)
    }

    /**
     * Scoped to OauthScope, so one service instance is reused within that scope. The unscoped API
     * provider is therefore asked for a proxy only when this service is first built.
     */
    @OauthScope
    @Provides
    fun getAuthTokenService(authTokenApi: AuthTokenApi): AuthTokenService {
        return AuthTokenServiceImpl(authTokenApi)
    }

}

/*
 * Dagger module that builds the anonymous token API from the Retrofit instance qualified as
 * OTPService, then passes it with the AppStateManager to AnonymousTokenServiceImpl.
 */
package com.zenrivio.oauth.cloudservice.anonymoustoken.dagger

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenApi
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenService
import com.zenrivio.oauth.cloudservice.anonymoustoken.AnonymousTokenServiceImpl
import com.zenrivio.oauth.dagger.OauthScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class AnonymousTokenServiceModule {


    @Provides
    fun getAnonymousTokenApi(@Named("OTPService") retrofit: Retrofit): AnonymousTokenApi{
        return retrofit.create(AnonymousTokenApi::class.java)
    }

    /**
     * Scoped to OauthScope, so one service instance is shared within that scope, while the
     * unscoped API provider above may create a new proxy on each injection.
     */
    @Provides
    @OauthScope
    fun getAnonymousTokenService(anonymousTokenApi: AnonymousTokenApi,
                                 appStateManager: AppStateManager): AnonymousTokenService {
        return AnonymousTokenServiceImpl(anonymousTokenApi, appStateManager)
    }
}

/*
 * Supplies an AccessTokenAuthenticator and an AccessTokenInterceptor that share one
 * AccessTokenFactory; the interceptor also reads AppStateManager. Each provider is @Singleton, so
 * each object is created once per component that installs this module.
 */
package com.zenrivio.oauth.dagger

import android.app.Application
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AccessTokenProviderModule {

    @Provides
    @Singleton
    fun provideAccessTokenAuthenticator(
        application: Application,
        accessTokenProvider: AccessTokenFactory
    ): AccessTokenAuthenticator {
        return AccessTokenAuthenticator(application, accessTokenProvider)
    }

    @Provides
    @Singleton
    fun provideAccessTokenInterceptor(
        accessTokenProvider: AccessTokenFactory,
        appStateManager: AppStateManager
    ): AccessTokenInterceptor {
        // Only the interceptor takes AppStateManager; the authenticator takes the Application
        // instead.
        return AccessTokenInterceptor(accessTokenProvider, appStateManager)
    }
}

/*
 * Dagger module that binds the AuthStrategyManager interface to AuthStrategyManagerImpl, which it
 * builds from an OkHttpClient with the "SMT" qualifier, a ConfigProvider and an AuthOManager taken
 * from the graph.
 */
package com.android.mcafee.activation.authstrategy.dagger

import com.android.mcafee.activation.authstrategy.AuthStrategyManagerImpl
import com.android.mcafee.activation.authstrategy.cloudservice.AuthStrategyManager
import com.android.mcafee.activation.providers.ConfigProvider
import com.zenrivio.oauth.auth0.AuthOManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class AuthStrategyManagerModule {
    /**
     * This binding has no scope annotation, so Dagger builds a new manager for every injection.
     */
    @Provides
    fun provideAuthStrategManager(@Named("SMT") okHttpClient: OkHttpClient,
                                  configProvider: ConfigProvider,
                                  authOManager: AuthOManager
    ): AuthStrategyManager {
        return AuthStrategyManagerImpl(okHttpClient, configProvider, authOManager)
    }
}

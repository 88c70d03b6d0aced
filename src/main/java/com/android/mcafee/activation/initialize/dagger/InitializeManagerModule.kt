/*
 * Supplies the initialize dependencies to Dagger. It builds a Retrofit service for InitializeApi
 * from the Retrofit instance named NoAuthSecMgmtUrl, and an InitializeManagerImpl wired with the
 * application, that service and the external data provider.
 */
package com.android.mcafee.activation.initialize.dagger

import android.app.Application
import com.android.mcafee.activation.initialize.InitializeManager
import com.android.mcafee.activation.initialize.InitializeManagerImpl
import com.android.mcafee.activation.initialize.cloudservice.InitializeApi
import com.android.mcafee.activation.providers.ExternalDataProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class InitializeManagerModule {
    @Provides
    fun getInitializeApi(
        @Named("NoAuthSecMgmtUrl")
        retrofit: Retrofit
    ): InitializeApi {
        return retrofit.create(InitializeApi::class.java)
    }

    /**
     * There is no scope annotation, so each injection site gets a new InitializeManagerImpl.
     */
    @Provides
    fun getInitializeManager(
        application: Application,
        service: InitializeApi,
        externalDataProvider: ExternalDataProvider
    ): InitializeManager {
        return InitializeManagerImpl(
            application,
            service,
            externalDataProvider
        )
    }
}

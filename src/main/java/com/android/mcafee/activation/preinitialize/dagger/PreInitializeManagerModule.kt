/*
 * Dagger module that creates the pre-initialize REST client from the Retrofit instance bound under
 * a specific name, then passes it with the application, external data provider and module state
 * manager to PreInitializeManagerImpl.
 */
package com.android.mcafee.activation.preinitialize.dagger

import android.app.Application
import com.android.mcafee.activation.preinitialize.PreInitializeManager
import com.android.mcafee.activation.preinitialize.PreInitializeManagerImpl
import com.android.mcafee.activation.preinitialize.cloudservice.PreInitializeApi
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.storage.ModuleStateManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class PreInitializeManagerModule {

    /**
     * The named qualifier selects which Retrofit binding backs the generated API, and so which
     * base URL and client settings its calls use.
     */
    @Provides
    fun getPreInitializeApi(@Named("NoAuthSecMgmtUrlForPreInitialize") retrofit: Retrofit):
            PreInitializeApi = retrofit.create(PreInitializeApi::class.java)

    @Provides
    fun getPreInitializeManager(application: Application, service: PreInitializeApi,
                                externalDataProvider: ExternalDataProvider,
                                stateManager: ModuleStateManager):
            PreInitializeManager = PreInitializeManagerImpl(application, service, externalDataProvider, stateManager)

}

/*
 * Dagger module that builds PDApi from the Retrofit instance named "SMT" and supplies
 * PDManagerImpl, built from that API, the external data provider and the feature manager, wherever
 * PDManager is injected.
 */
package com.android.mcafee.activation.pd.dagger

import com.android.mcafee.activation.pd.PDManager
import com.android.mcafee.activation.pd.PDManagerImpl
import com.android.mcafee.activation.pd.cloudservice.PDApi
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.features.FeatureManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class PDManagerModule {

    @Provides
    fun providePDApi(@Named("SMT") retrofit: Retrofit): PDApi = retrofit.create(PDApi::class.java)

    @Provides
    fun providePDManager(
        service: PDApi,
        externalDataProvider: ExternalDataProvider,
        featureManager: FeatureManager): PDManager {
       // The binding has no scope annotation, so each injection gets a new PDManagerImpl.
       return PDManagerImpl(service, externalDataProvider, featureManager)
    }
}

/*
 * Supplies the claims dependencies for Dagger: a ClaimsApi built from the Retrofit instance
 * qualified as "SMT", which is then passed together with ExternalDataProvider into
 * ClaimsManagerImpl.
 */
package com.android.mcafee.activation.claims.dagger

import com.android.mcafee.activation.claims.ClaimsManager
import com.android.mcafee.activation.claims.ClaimsManagerImpl
import com.android.mcafee.activation.claims.cloudservice.ClaimsApi
import com.android.mcafee.activation.providers.ExternalDataProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class ClaimManagerModule {

    @Provides
    fun provideClaimApi(@Named("SMT") retrofit: Retrofit): ClaimsApi {
        return retrofit.create(ClaimsApi::class.java)
    }

    @Provides
    fun provideClaimManager(
        service: ClaimsApi,
        externalDataProvider: ExternalDataProvider
    ): ClaimsManager {
        // The method has no scope annotation, so Dagger builds a new ClaimsManagerImpl for each
        // injection.
        return ClaimsManagerImpl(service, externalDataProvider)
    }
}

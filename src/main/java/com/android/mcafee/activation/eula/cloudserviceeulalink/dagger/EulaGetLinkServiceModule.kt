package com.android.mcafee.activation.eula.cloudserviceeulalink.dagger

import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkService
import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkServiceImpl

import dagger.Binds
import dagger.Module

@Module
abstract class EulaGetLinkServiceModule {
    /**
     * Callers depend on EulaGetLinkService while Dagger supplies the implementation from
     * EulaGetLinkServiceImplModule.
     */
    @Binds
    abstract fun bindEulaGetLinkService(eulaGetLinkServiceImpl: EulaGetLinkServiceImpl): EulaGetLinkService
}

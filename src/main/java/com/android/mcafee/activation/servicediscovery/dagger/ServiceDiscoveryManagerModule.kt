/*
 * Dagger module that wires up service discovery. A Retrofit client bound to the name
 * "NoAuthSecMgmtUrl" creates the API interface. That API, the external data provider and the
 * ledger manager are then passed to the manager implementation. Neither provider method is scoped,
 * so Dagger calls it again and returns a new instance for every injection.
 */
package com.android.mcafee.activation.servicediscovery.dagger

import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManagerImpl
import com.android.mcafee.activation.servicediscovery.cloudservice.ServiceDiscoveryApi
import com.android.mcafee.ledger.LedgerManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class ServiceDiscoveryManagerModule {

    @Provides
    fun getServiceDiscoveryApi(@Named("NoAuthSecMgmtUrl") retrofit: Retrofit) : ServiceDiscoveryApi{
        return retrofit.create(ServiceDiscoveryApi::class.java)
    }

    @Provides
    fun getServiceDiscoveryManager(service: ServiceDiscoveryApi, externalDataProvider: ExternalDataProvider,ledgerManager: LedgerManager) : ServiceDiscoveryManager{
        return  ServiceDiscoveryManagerImpl(service,externalDataProvider,ledgerManager)
    }

}

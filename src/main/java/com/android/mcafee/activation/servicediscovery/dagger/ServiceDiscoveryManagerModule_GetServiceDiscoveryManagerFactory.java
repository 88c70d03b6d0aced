/*
 * Builds a ServiceDiscoveryManager from three inputs: a ServiceDiscoveryApi, an
 * ExternalDataProvider and a LedgerManager. Each input comes from its own provider and is handed
 * to the module's getServiceDiscoveryManager method. get pulls all three values and passes them to
 * the static getServiceDiscoveryManager, which applies the module method and rejects a null
 * result. create only wraps the constructor.
 */
package com.android.mcafee.activation.servicediscovery.dagger;

import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.activation.servicediscovery.ServiceDiscoveryManager;
import com.android.mcafee.activation.servicediscovery.cloudservice.ServiceDiscoveryApi;
import com.android.mcafee.ledger.LedgerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceDiscoveryManagerModule_GetServiceDiscoveryManagerFactory implements Factory<ServiceDiscoveryManager> {
    private final ServiceDiscoveryManagerModule module;

    /**
     * The fields hold providers rather than values, so each dependency is resolved when get is
     * called, not when the factory is built.
     */
    private final Provider<ServiceDiscoveryApi> serviceDiscoveryApiProvider;

    private final Provider<ExternalDataProvider> externalDataProviderProvider;

    private final Provider<LedgerManager> ledgerManagerProvider;

    public ServiceDiscoveryManagerModule_GetServiceDiscoveryManagerFactory(
            ServiceDiscoveryManagerModule module,
            Provider<ServiceDiscoveryApi> serviceDiscoveryApiProvider,
            Provider<ExternalDataProvider> externalDataProviderProvider,
            Provider<LedgerManager> ledgerManagerProvider) {
        this.module = module;
        this.serviceDiscoveryApiProvider = serviceDiscoveryApiProvider;
        this.externalDataProviderProvider = externalDataProviderProvider;
        this.ledgerManagerProvider = ledgerManagerProvider;
    }

    @Override
    public ServiceDiscoveryManager get() {
        // The providers are called left to right, following Java's argument evaluation order: API
        // first, then external data, then ledger. If any of them throws, the module method never
        // runs. Every get repeats all three lookups and the module call.
        return getServiceDiscoveryManager(module, serviceDiscoveryApiProvider.get(), externalDataProviderProvider.get(), ledgerManagerProvider.get());
    }

    public static ServiceDiscoveryManagerModule_GetServiceDiscoveryManagerFactory create(
            ServiceDiscoveryManagerModule module,
            Provider<ServiceDiscoveryApi> serviceDiscoveryApiProvider,
            Provider<ExternalDataProvider> externalDataProviderProvider,
            Provider<LedgerManager> ledgerManagerProvider) {
        return new ServiceDiscoveryManagerModule_GetServiceDiscoveryManagerFactory(module, serviceDiscoveryApiProvider, externalDataProviderProvider, ledgerManagerProvider);
    }

    public static ServiceDiscoveryManager getServiceDiscoveryManager(
            ServiceDiscoveryManagerModule instance, ServiceDiscoveryApi serviceDiscoveryApi,
            ExternalDataProvider externalDataProvider, LedgerManager ledgerManager) {
        // A null returned by the module method becomes a NullPointerException here rather than a
        // null manager passed onward.
        return Preconditions.checkNotNullFromProvides(instance.getServiceDiscoveryManager(serviceDiscoveryApi, externalDataProvider, ledgerManager));
    }
}

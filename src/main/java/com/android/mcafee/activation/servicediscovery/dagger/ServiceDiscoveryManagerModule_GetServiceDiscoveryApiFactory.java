/*
 * Supplies a ServiceDiscoveryApi by passing a Retrofit instance from its provider to the module's
 * getServiceDiscoveryApi method. get ties the two static helpers together: create only wraps the
 * constructor, and getServiceDiscoveryApi runs the module method without needing a factory
 * instance.
 */
package com.android.mcafee.activation.servicediscovery.dagger;

import com.android.mcafee.activation.servicediscovery.cloudservice.ServiceDiscoveryApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ServiceDiscoveryManagerModule_GetServiceDiscoveryApiFactory implements Factory<ServiceDiscoveryApi> {
    private final ServiceDiscoveryManagerModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ServiceDiscoveryManagerModule_GetServiceDiscoveryApiFactory(
            ServiceDiscoveryManagerModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ServiceDiscoveryApi get() {
        // The Retrofit provider is asked for a value on every call, and this class keeps no
        // result, so each get runs the module method again.
        return getServiceDiscoveryApi(module, retrofitProvider.get());
    }

    public static ServiceDiscoveryManagerModule_GetServiceDiscoveryApiFactory create(
            ServiceDiscoveryManagerModule module, Provider<Retrofit> retrofitProvider) {
        return new ServiceDiscoveryManagerModule_GetServiceDiscoveryApiFactory(module, retrofitProvider);
    }

    public static ServiceDiscoveryApi getServiceDiscoveryApi(
            ServiceDiscoveryManagerModule instance, Retrofit retrofit) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null API surfaces here as an exception instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(instance.getServiceDiscoveryApi(retrofit));
    }
}

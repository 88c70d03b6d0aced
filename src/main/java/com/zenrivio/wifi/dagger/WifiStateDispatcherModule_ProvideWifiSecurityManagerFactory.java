/*
 * Dagger factory that supplies WifiSecurityManager from WifiStateDispatcherModule. It needs an
 * Application, which it obtains from the injected provider.
 */
package com.zenrivio.wifi.dagger;

import android.app.Application;

import com.zenrivio.sdk.wifi.WifiSecurityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiStateDispatcherModule_ProvideWifiSecurityManagerFactory implements Factory<WifiSecurityManager> {
    private final WifiStateDispatcherModule module;

    private final Provider<Application> providerProvider;

    public WifiStateDispatcherModule_ProvideWifiSecurityManagerFactory(
            WifiStateDispatcherModule module, Provider<Application> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static WifiStateDispatcherModule_ProvideWifiSecurityManagerFactory create(
            WifiStateDispatcherModule module, Provider<Application> providerProvider) {
        return new WifiStateDispatcherModule_ProvideWifiSecurityManagerFactory(module, providerProvider);
    }

    public static WifiSecurityManager provideWifiSecurityManager(
            WifiStateDispatcherModule instance, Application provider) {
        // checkNotNullFromProvides throws if the module's provide method returns null, so
        // consumers never receive a null manager.
        return Preconditions.checkNotNullFromProvides(instance.provideWifiSecurityManager(provider));
    }

    @Override
    public WifiSecurityManager get() {
        // Nothing is cached here. Each get resolves the Application and calls the module again, so
        // whether instances are shared depends on the module and any scoping around this factory.
        return provideWifiSecurityManager(module, providerProvider.get());
    }
}

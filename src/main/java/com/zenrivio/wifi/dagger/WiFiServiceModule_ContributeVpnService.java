/*
 * Dagger module that declares a subcomponent for members-injecting WifiService. Its factory
 * creates the injector for each WifiService instance, and the private constructor blocks
 * instantiation.
 */
package com.zenrivio.wifi.dagger;

import com.zenrivio.wifi.WifiService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {WiFiServiceModule_ContributeVpnService.WifiServiceSubcomponent.class})
public abstract class WiFiServiceModule_ContributeVpnService {

    private WiFiServiceModule_ContributeVpnService() {
    }

    @Subcomponent
    public interface WifiServiceSubcomponent extends AndroidInjector<WifiService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WifiService> {
        }
    }
}

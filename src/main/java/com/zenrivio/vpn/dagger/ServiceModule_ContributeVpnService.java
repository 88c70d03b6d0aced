/*
 * Declares a Dagger subcomponent whose only job is injecting members into a VPNService, created
 * through its nested Factory for a given service instance.
 */
package com.zenrivio.vpn.dagger;

import com.zenrivio.vpn.VPNService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ServiceModule_ContributeVpnService.VPNServiceSubcomponent.class
)
public abstract class ServiceModule_ContributeVpnService {
  /**
   * Private constructor: the class only carries the module declaration and is never instantiated.
   */
  private ServiceModule_ContributeVpnService() {}

  @Subcomponent()
  public interface VPNServiceSubcomponent extends AndroidInjector<VPNService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VPNService> {
    }
  }
}

/*
 * Declares a Dagger subcomponent that injects VpnSetupLandingScreen through AndroidInjector. A
 * component that installs this module can create it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSetupLandingScreen.VpnSetupLandingScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSetupLandingScreen {
  private VpnUiFragmentModule_ContributeVpnSetupLandingScreen() {}

  @Subcomponent
  public interface VpnSetupLandingScreenSubcomponent extends AndroidInjector<VpnSetupLandingScreen> {
    /**
     * Dagger's factory, handed the VpnSetupLandingScreen to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSetupLandingScreen> {}
  }
}

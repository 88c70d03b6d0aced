/*
 * Declares a Dagger subcomponent that injects VpnSetup as an AndroidInjector, a child of any
 * component installing this module.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.VpnSetup;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSetup.VpnSetupSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSetup {
  private VpnUiFragmentModule_ContributeVpnSetup() {}

  @Subcomponent
  public interface VpnSetupSubcomponent extends AndroidInjector<VpnSetup> {
    /**
     * Creates the subcomponent from the VpnSetup instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSetup> {}
  }
}

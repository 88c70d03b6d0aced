/*
 * Declares a Dagger subcomponent that injects VpnSetupProgressScreen as a dagger.android
 * AndroidInjector, a child of any component installing this module.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSetupProgressScreen.VpnSetupProgressScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSetupProgressScreen {
  private VpnUiFragmentModule_ContributeVpnSetupProgressScreen() {}

  @Subcomponent
  public interface VpnSetupProgressScreenSubcomponent extends AndroidInjector<VpnSetupProgressScreen> {
    /**
     * Creates the subcomponent from the VpnSetupProgressScreen it will inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSetupProgressScreen> {}
  }
}

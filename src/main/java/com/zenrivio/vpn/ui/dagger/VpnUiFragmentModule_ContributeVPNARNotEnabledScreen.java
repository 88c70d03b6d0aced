/*
 * Declares a Dagger subcomponent, an AndroidInjector for VPNARNotEnabledScreen. Any component that
 * installs this module gets it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.VPNARNotEnabledScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVPNARNotEnabledScreen.VPNARNotEnabledScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVPNARNotEnabledScreen {
  private VpnUiFragmentModule_ContributeVPNARNotEnabledScreen() {}

  @Subcomponent
  public interface VPNARNotEnabledScreenSubcomponent extends AndroidInjector<VPNARNotEnabledScreen> {
    /**
     * Dagger's factory, handed the VPNARNotEnabledScreen to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VPNARNotEnabledScreen> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects VpnSetupErrorFragment as an AndroidInjector. Any
 * component that installs this module gets it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.VpnSetupErrorFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSetupErrorFragment.VpnSetupErrorFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSetupErrorFragment {
  private VpnUiFragmentModule_ContributeVpnSetupErrorFragment() {}

  @Subcomponent
  public interface VpnSetupErrorFragmentSubcomponent extends AndroidInjector<VpnSetupErrorFragment> {
    /**
     * Takes the VpnSetupErrorFragment and returns its subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSetupErrorFragment> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects VpnSetupDataDisclosure through a dagger.android
 * AndroidInjector. Installing this module in a component adds it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSetupDataDisclosure.VpnSetupDataDisclosureSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSetupDataDisclosure {
  private VpnUiFragmentModule_ContributeVpnSetupDataDisclosure() {}

  @Subcomponent
  public interface VpnSetupDataDisclosureSubcomponent extends AndroidInjector<VpnSetupDataDisclosure> {
    /**
     * Dagger creates the subcomponent here, from the VpnSetupDataDisclosure it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSetupDataDisclosure> {}
  }
}

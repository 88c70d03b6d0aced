/*
 * Declares a Dagger subcomponent that injects VpnSettingsFragment through AndroidInjector. Any
 * component that installs this module can create it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.VpnSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSettingsFragment.VpnSettingsFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSettingsFragment {
  private VpnUiFragmentModule_ContributeVpnSettingsFragment() {}

  @Subcomponent
  public interface VpnSettingsFragmentSubcomponent extends AndroidInjector<VpnSettingsFragment> {
    /**
     * Dagger's factory, given the VpnSettingsFragment to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSettingsFragment> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects DisconnectWifiInstructionsFragment as a
 * dagger.android AndroidInjector. A component that installs this module gains it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.unsafewifi.DisconnectWifiInstructionsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment.DisconnectWifiInstructionsFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment {
  /**
   * The module is abstract and only describes bindings, so it is never instantiated.
   */
  private VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment() {}

  @Subcomponent
  public interface DisconnectWifiInstructionsFragmentSubcomponent extends AndroidInjector<DisconnectWifiInstructionsFragment> {
    /**
     * Dagger creates the subcomponent from the instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DisconnectWifiInstructionsFragment> {}
  }
}

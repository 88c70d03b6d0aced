/*
 * Declares a Dagger subcomponent that injects VpnCellularNetworkConnectionFragment as a
 * dagger.android AndroidInjector. Installing this module in a component makes it a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment.VpnCellularNetworkConnectionFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment {
  /**
   * The module is abstract and only declares the subcomponent, so it is never instantiated.
   */
  private VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment() {}

  @Subcomponent
  public interface VpnCellularNetworkConnectionFragmentSubcomponent extends AndroidInjector<VpnCellularNetworkConnectionFragment> {
    /**
     * Dagger's factory, given the instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnCellularNetworkConnectionFragment> {}
  }
}

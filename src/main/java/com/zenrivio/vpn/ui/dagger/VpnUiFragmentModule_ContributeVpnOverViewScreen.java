/*
 * Declares a Dagger subcomponent that injects VpnOverViewScreen through a dagger.android
 * AndroidInjector, a child of any component installing this module.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.VpnOverViewScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnOverViewScreen.VpnOverViewScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnOverViewScreen {
  private VpnUiFragmentModule_ContributeVpnOverViewScreen() {}

  @Subcomponent
  public interface VpnOverViewScreenSubcomponent extends AndroidInjector<VpnOverViewScreen> {
    /**
     * Creates the subcomponent from the VpnOverViewScreen it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnOverViewScreen> {}
  }
}

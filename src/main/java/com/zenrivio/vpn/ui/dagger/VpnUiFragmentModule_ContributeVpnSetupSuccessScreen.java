/*
 * Declares a Dagger subcomponent that injects VpnSetupSuccessScreen through AndroidInjector.
 * Installing this module in a component makes it a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSetupSuccessScreen.VpnSetupSuccessScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSetupSuccessScreen {
  private VpnUiFragmentModule_ContributeVpnSetupSuccessScreen() {}

  @Subcomponent
  public interface VpnSetupSuccessScreenSubcomponent extends AndroidInjector<VpnSetupSuccessScreen> {
    /**
     * Dagger calls this with the VpnSetupSuccessScreen and gets the subcomponent back.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSetupSuccessScreen> {}
  }
}

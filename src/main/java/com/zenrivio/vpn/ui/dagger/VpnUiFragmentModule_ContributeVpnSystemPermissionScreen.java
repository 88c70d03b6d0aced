/*
 * Declares a Dagger subcomponent that injects VpnSystemPermissionScreen as an AndroidInjector. Any
 * component that installs this module gets it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSystemPermissionScreen.VpnSystemPermissionScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSystemPermissionScreen {
  private VpnUiFragmentModule_ContributeVpnSystemPermissionScreen() {}

  @Subcomponent
  public interface VpnSystemPermissionScreenSubcomponent extends AndroidInjector<VpnSystemPermissionScreen> {
    /**
     * Dagger uses this factory to create the subcomponent from the VpnSystemPermissionScreen it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSystemPermissionScreen> {}
  }
}

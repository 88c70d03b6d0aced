/*
 * Declares a Dagger subcomponent that injects VPNLocationInfoSheet as an AndroidInjector. A
 * component that installs this module can create it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.VPNLocationInfoSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVPNLocationInfoSheet.VPNLocationInfoSheetSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVPNLocationInfoSheet {
  private VpnUiFragmentModule_ContributeVPNLocationInfoSheet() {}

  @Subcomponent
  public interface VPNLocationInfoSheetSubcomponent extends AndroidInjector<VPNLocationInfoSheet> {
    /**
     * Takes the VPNLocationInfoSheet instance and returns its subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VPNLocationInfoSheet> {}
  }
}

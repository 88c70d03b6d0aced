/*
 * Declares a Dagger subcomponent that injects VpnProtectFeaturesSheet as an AndroidInjector.
 * Installing this module in a component makes it a child there.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.VpnProtectFeaturesSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet.VpnProtectFeaturesSheetSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet {
  private VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet() {}

  @Subcomponent
  public interface VpnProtectFeaturesSheetSubcomponent extends AndroidInjector<VpnProtectFeaturesSheet> {
    /**
     * Dagger's factory, handed the VpnProtectFeaturesSheet to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnProtectFeaturesSheet> {}
  }
}

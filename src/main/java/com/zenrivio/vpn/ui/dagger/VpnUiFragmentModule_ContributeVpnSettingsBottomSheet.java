/*
 * Declares a Dagger subcomponent that injects VpnSettingsBottomSheet as a dagger.android
 * AndroidInjector. A component that installs this module gains it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.fragment.VpnSettingsBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSettingsBottomSheet.VpnSettingsBottomSheetSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSettingsBottomSheet {
  private VpnUiFragmentModule_ContributeVpnSettingsBottomSheet() {}

  @Subcomponent
  public interface VpnSettingsBottomSheetSubcomponent extends AndroidInjector<VpnSettingsBottomSheet> {
    /**
     * Takes the VpnSettingsBottomSheet and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnSettingsBottomSheet> {}
  }
}

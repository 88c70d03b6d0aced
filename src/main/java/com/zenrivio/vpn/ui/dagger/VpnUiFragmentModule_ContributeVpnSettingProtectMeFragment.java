/*
 * Declares a Dagger subcomponent that injects VpnProtectMeSettingFragment through AndroidInjector;
 * the module name reads SettingProtectMe. Any component installing it gets the child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment.VpnProtectMeSettingFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment {
  private VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment() {}

  @Subcomponent
  public interface VpnProtectMeSettingFragmentSubcomponent extends AndroidInjector<VpnProtectMeSettingFragment> {
    /**
     * Creates the subcomponent from the fragment it will inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnProtectMeSettingFragment> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects VpnNotificationSettingFragment as an
 * AndroidInjector. Any component that installs this module can create it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.VpnNotificationSettingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnNotificationFragment.VpnNotificationSettingFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnNotificationFragment {
  private VpnUiFragmentModule_ContributeVpnNotificationFragment() {}

  @Subcomponent
  public interface VpnNotificationSettingFragmentSubcomponent extends AndroidInjector<VpnNotificationSettingFragment> {
    /**
     * Dagger calls this with the VpnNotificationSettingFragment and gets its subcomponent back.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnNotificationSettingFragment> {}
  }
}

/*
 * Declares a Dagger subcomponent that injects SecureVPNNotificationsFragment through
 * AndroidInjector. Any component that installs this module gets it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings.SecureVPNNotificationsFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings {
  private VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings() {}

  @Subcomponent
  public interface SecureVPNNotificationsFragmentSubcomponent extends AndroidInjector<SecureVPNNotificationsFragment> {
    /**
     * Dagger calls this factory with the SecureVPNNotificationsFragment and returns the
     * subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SecureVPNNotificationsFragment> {}
  }
}

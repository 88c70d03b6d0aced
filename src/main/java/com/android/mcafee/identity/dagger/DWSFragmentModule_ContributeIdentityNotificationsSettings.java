/*
 * Declares a Dagger subcomponent for injecting IdentityProtectionNotificationsSettings, which
 * lives in the notificationsSettings package; a component installing this module reaches it
 * through the nested Factory, which takes such an instance and returns an AndroidInjector that
 * fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityNotificationsSettings.IdentityProtectionNotificationsSettingsSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityNotificationsSettings {
  private DWSFragmentModule_ContributeIdentityNotificationsSettings() {}

  @Subcomponent
  public interface IdentityProtectionNotificationsSettingsSubcomponent extends AndroidInjector<IdentityProtectionNotificationsSettings> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityProtectionNotificationsSettings> {}
  }
}

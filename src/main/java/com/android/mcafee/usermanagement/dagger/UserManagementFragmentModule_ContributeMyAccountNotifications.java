/*
 * Provides member injection for MyAccountNotificationsSettings through a subcomponent that extends
 * AndroidInjector for that type. The module attribute attaches it to the installing component, and
 * Factory takes the instance being injected. The holder itself is never instantiated.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeMyAccountNotifications.MyAccountNotificationsSettingsSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeMyAccountNotifications {
  private UserManagementFragmentModule_ContributeMyAccountNotifications() {}

  @Subcomponent
  public interface MyAccountNotificationsSettingsSubcomponent extends AndroidInjector<MyAccountNotificationsSettings> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyAccountNotificationsSettings> {}
  }
}

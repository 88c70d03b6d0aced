/*
 * Declares a Dagger subcomponent for injecting NotificationPermissionSetupScreen; a component that
 * installs this module reaches it through the nested Factory, which takes a
 * NotificationPermissionSetupScreen instance and returns an AndroidInjector that fills all of that
 * instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.NotificationPermissionSetupScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeNotificationPermissionSetupScreen.NotificationPermissionSetupScreenSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeNotificationPermissionSetupScreen {
  private DWSFragmentModule_ContributeNotificationPermissionSetupScreen() {}

  @Subcomponent
  public interface NotificationPermissionSetupScreenSubcomponent extends AndroidInjector<NotificationPermissionSetupScreen> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationPermissionSetupScreen> {}
  }
}

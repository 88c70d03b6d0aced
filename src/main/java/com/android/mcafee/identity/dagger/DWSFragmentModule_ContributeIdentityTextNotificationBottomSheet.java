/*
 * Declares a Dagger subcomponent for injecting IdentityTextNotificationBottomSheet; a component
 * that installs this module reaches it through the nested Factory, which takes an
 * IdentityTextNotificationBottomSheet instance and returns an AndroidInjector that fills all of
 * that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityTextNotificationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet.IdentityTextNotificationBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet {
  private DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet() {}

  @Subcomponent
  public interface IdentityTextNotificationBottomSheetSubcomponent extends AndroidInjector<IdentityTextNotificationBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityTextNotificationBottomSheet> {}
  }
}

/*
 * Declares a Dagger subcomponent for injecting IdentityBreachLearnMoreBottomSheet; a component
 * that installs this module reaches it through the nested Factory, which takes an
 * IdentityBreachLearnMoreBottomSheet instance and returns an AndroidInjector that fills that
 * instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityBreachLearnMoreBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet {
  private DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet() {}

  @Subcomponent
  public interface IdentityBreachLearnMoreBottomSheetSubcomponent extends AndroidInjector<IdentityBreachLearnMoreBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityBreachLearnMoreBottomSheet> {}
  }
}

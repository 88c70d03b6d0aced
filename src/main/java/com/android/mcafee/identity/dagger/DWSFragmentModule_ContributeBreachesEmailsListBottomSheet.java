/*
 * Declares a Dagger subcomponent for injecting BreachesEmailsListBottomSheet; a component
 * installing this module reaches it through the nested Factory, which takes a
 * BreachesEmailsListBottomSheet instance and returns an AndroidInjector that fills that instance's
 * injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.BreachesEmailsListBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeBreachesEmailsListBottomSheet.BreachesEmailsListBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeBreachesEmailsListBottomSheet {
  private DWSFragmentModule_ContributeBreachesEmailsListBottomSheet() {}

  @Subcomponent
  public interface BreachesEmailsListBottomSheetSubcomponent extends AndroidInjector<BreachesEmailsListBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BreachesEmailsListBottomSheet> {}
  }
}

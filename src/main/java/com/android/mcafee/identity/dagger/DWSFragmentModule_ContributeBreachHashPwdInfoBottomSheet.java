/*
 * Declares a Dagger subcomponent for injecting BreachHashPwdInfoBottomSheet; a component
 * installing this module reaches it through the nested Factory, which takes a
 * BreachHashPwdInfoBottomSheet instance and returns an AndroidInjector that fills that instance's
 * injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.BreachHashPwdInfoBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet {
  private DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet() {}

  @Subcomponent
  public interface BreachHashPwdInfoBottomSheetSubcomponent extends AndroidInjector<BreachHashPwdInfoBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BreachHashPwdInfoBottomSheet> {}
  }
}

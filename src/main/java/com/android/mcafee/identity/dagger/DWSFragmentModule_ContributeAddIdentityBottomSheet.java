/*
 * Declares a Dagger subcomponent for injecting AddIdentityBottomSheet; a component installing this
 * module reaches it through the nested Factory, which takes an AddIdentityBottomSheet instance and
 * returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeAddIdentityBottomSheet.AddIdentityBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeAddIdentityBottomSheet {
  private DWSFragmentModule_ContributeAddIdentityBottomSheet() {}

  @Subcomponent
  public interface AddIdentityBottomSheetSubcomponent extends AndroidInjector<AddIdentityBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddIdentityBottomSheet> {}
  }
}

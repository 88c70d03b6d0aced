/*
 * Declares a Dagger subcomponent for injecting AddEmailBottomSheet; a component installing this
 * module reaches it through the nested Factory, which takes an AddEmailBottomSheet instance and
 * returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeAddEmailBottomSheet {
  private DWSFragmentModule_ContributeAddEmailBottomSheet() {}

  @Subcomponent
  public interface AddEmailBottomSheetSubcomponent extends AndroidInjector<AddEmailBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddEmailBottomSheet> {}
  }
}

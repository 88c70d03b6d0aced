/*
 * Declares a Dagger subcomponent for injecting DWSAddPhoneNumberBottomSheet; a component
 * installing this module reaches it through the nested Factory, which takes a
 * DWSAddPhoneNumberBottomSheet instance and returns an AndroidInjector that fills that instance's
 * injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet.DWSAddPhoneNumberBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet {
  private DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet() {}

  @Subcomponent
  public interface DWSAddPhoneNumberBottomSheetSubcomponent extends AndroidInjector<DWSAddPhoneNumberBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSAddPhoneNumberBottomSheet> {}
  }
}

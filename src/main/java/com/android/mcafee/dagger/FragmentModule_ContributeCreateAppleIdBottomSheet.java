/*
 * Module whose sole job is to make a CreateAppleIdBottomSheet-injecting subcomponent available to
 * the component that includes it.
 */
package com.android.mcafee.dagger;

import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.class
)
public abstract class FragmentModule_ContributeCreateAppleIdBottomSheet {
  private FragmentModule_ContributeCreateAppleIdBottomSheet() {}

  /**
   * Through AndroidInjector, this subcomponent gets an inject method that takes the bottom sheet.
   */
  @Subcomponent
  public interface CreateAppleIdBottomSheetSubcomponent extends AndroidInjector<CreateAppleIdBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateAppleIdBottomSheet> {}
  }
}

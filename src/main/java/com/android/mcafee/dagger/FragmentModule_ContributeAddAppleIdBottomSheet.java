/*
 * Gives the including Dagger component a child subcomponent that injects AddAppleIdBottomSheet,
 * whose class lives in the separate parental package.
 */
package com.android.mcafee.dagger;

import com.zenrivio.parental.fragment.AddAppleIdBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.class
)
public abstract class FragmentModule_ContributeAddAppleIdBottomSheet {
  private FragmentModule_ContributeAddAppleIdBottomSheet() {}

  @Subcomponent
  public interface AddAppleIdBottomSheetSubcomponent extends AndroidInjector<AddAppleIdBottomSheet> {
    /**
     * create takes the bottom sheet itself and returns the subcomponent bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddAppleIdBottomSheet> {}
  }
}

/*
 * Adds CreditAlertTypesBottomSheetSubcomponent as a child of any component installing this module;
 * the class only carries that annotation and is never instantiated.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertTypesBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditAlertTypesBottomSheet.CreditAlertTypesBottomSheetSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditAlertTypesBottomSheet {
  private CMFragmentModule_ContributeCreditAlertTypesBottomSheet() {}

  /**
   * With no modules of its own, it takes every binding from the parent component.
   */
  @Subcomponent
  public interface CreditAlertTypesBottomSheetSubcomponent extends AndroidInjector<CreditAlertTypesBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditAlertTypesBottomSheet> {}
  }
}

/*
 * Declares the child Dagger subcomponent that fills the @Inject members of a
 * OneTimePasscodeBottomSheet.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.OneTimePasscodeBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeOneTimePasscodeBottomSheet.OneTimePasscodeBottomSheetSubcomponent.class
)
public abstract class CMFragmentModule_ContributeOneTimePasscodeBottomSheet {
  private CMFragmentModule_ContributeOneTimePasscodeBottomSheet() {}

  @Subcomponent
  public interface OneTimePasscodeBottomSheetSubcomponent extends AndroidInjector<OneTimePasscodeBottomSheet> {
    /**
     * Takes the sheet itself, so each create call returns a new subcomponent bound to that single
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OneTimePasscodeBottomSheet> {}
  }
}

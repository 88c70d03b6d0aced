/*
 * Declares the subcomponent that injects PScoreEducationBottomSheet. The module's subcomponents
 * list attaches it to the component that includes the module.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.PScoreEducationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.class
)
public abstract class FragmentModule_ContributePScoreEducationBottomSheet {
  private FragmentModule_ContributePScoreEducationBottomSheet() {}

  @Subcomponent
  public interface PScoreEducationBottomSheetSubcomponent extends AndroidInjector<PScoreEducationBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PScoreEducationBottomSheet> {}
  }
}

/*
 * Declares a Dagger child injector for QuickTourLearnMoreBottomSheet that draws on the bindings of
 * the component including this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.onboarding.b.QuickTourLearnMoreBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet.QuickTourLearnMoreBottomSheetSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet {
  private ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet() {}

  /**
   * Each subcomponent made here belongs to a single bottom sheet instance and injects its members.
   */
  @Subcomponent
  public interface QuickTourLearnMoreBottomSheetSubcomponent extends AndroidInjector<QuickTourLearnMoreBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QuickTourLearnMoreBottomSheet> {}
  }
}

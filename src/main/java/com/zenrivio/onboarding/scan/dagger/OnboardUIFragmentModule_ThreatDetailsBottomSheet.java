/*
 * Declares the Dagger subcomponent that injects ThreatDetailsBottomSheet; a component including
 * this module becomes its parent, and the subcomponent adds no bindings of its own beyond the
 * instance being injected.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.ThreatDetailsBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ThreatDetailsBottomSheet}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ThreatDetailsBottomSheet.ThreatDetailsBottomSheetSubcomponent.class)
public abstract class OnboardUIFragmentModule_ThreatDetailsBottomSheet {
  private OnboardUIFragmentModule_ThreatDetailsBottomSheet() {}

  @Subcomponent
  public interface ThreatDetailsBottomSheetSubcomponent extends AndroidInjector<ThreatDetailsBottomSheet> {
    /**
     * Receives the sheet instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ThreatDetailsBottomSheet> {}
  }
}

/*
 * Declares the Dagger subcomponent that injects WifiThreatConfirmBottomSheet, installed as a child
 * of any component listing this module and resolving every dependency through that parent.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link WifiThreatConfirmBottomSheet}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_WifiThreatConfirmBottomSheet.WifiThreatConfirmBottomSheetSubcomponent.class)
public abstract class OnboardUIFragmentModule_WifiThreatConfirmBottomSheet {
  private OnboardUIFragmentModule_WifiThreatConfirmBottomSheet() {}

  @Subcomponent
  public interface WifiThreatConfirmBottomSheetSubcomponent extends AndroidInjector<WifiThreatConfirmBottomSheet> {
    /**
     * Dagger implements this factory; each create call gives a fresh subcomponent for the instance
     * passed.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WifiThreatConfirmBottomSheet> {}
  }
}

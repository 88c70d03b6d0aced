/*
 * Registers a Dagger subcomponent whose factory builds the AndroidInjector for ScanFragment, so
 * dagger.android can inject that fragment's members.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.ScanFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ScanFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ContributeScanOnboardScreen.ScanFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_ContributeScanOnboardScreen {
  /**
   * The private constructor stops instantiation; only the annotation matters.
   */
  private OnboardUIFragmentModule_ContributeScanOnboardScreen() {}

  @Subcomponent
  public interface ScanFragmentSubcomponent extends AndroidInjector<ScanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScanFragment> {}
  }
}

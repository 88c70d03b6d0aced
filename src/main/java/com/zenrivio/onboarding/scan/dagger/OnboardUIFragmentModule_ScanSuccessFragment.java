/*
 * Adds a Dagger subcomponent for injecting ScanSuccessFragment to the including component; the
 * subcomponent declares no modules of its own, so everything it supplies comes from the parent.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.ScanSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ScanSuccessFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ScanSuccessFragment.ScanSuccessFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_ScanSuccessFragment {
  /**
   * Never instantiated; the class only holds the annotation.
   */
  private OnboardUIFragmentModule_ScanSuccessFragment() {}

  @Subcomponent
  public interface ScanSuccessFragmentSubcomponent extends AndroidInjector<ScanSuccessFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScanSuccessFragment> {}
  }
}

/*
 * Registers a Dagger subcomponent whose factory builds the AndroidInjector for
 * ScanLocationRequestFragment, so dagger.android can inject that fragment's members.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ScanLocationRequestFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ContributeScanLocationReqScreen.ScanLocationRequestFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_ContributeScanLocationReqScreen {
  private OnboardUIFragmentModule_ContributeScanLocationReqScreen() {}

  @Subcomponent
  public interface ScanLocationRequestFragmentSubcomponent extends AndroidInjector<ScanLocationRequestFragment> {
    /**
     * The factory creates one subcomponent for each fragment instance passed to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScanLocationRequestFragment> {}
  }
}

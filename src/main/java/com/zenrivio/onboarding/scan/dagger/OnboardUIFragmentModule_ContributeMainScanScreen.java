/*
 * Registers a Dagger subcomponent whose factory builds the AndroidInjector for MainScanFragment,
 * so dagger.android can inject that fragment.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link MainScanFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ContributeMainScanScreen.MainScanFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_ContributeMainScanScreen {
  private OnboardUIFragmentModule_ContributeMainScanScreen() {}

  @Subcomponent
  public interface MainScanFragmentSubcomponent extends AndroidInjector<MainScanFragment> {
    /**
     * The factory creates one subcomponent for each fragment instance it is given.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainScanFragment> {}
  }
}

/*
 * Registers a Dagger subcomponent whose factory builds the AndroidInjector for
 * OnboardThreatListFragment, so dagger.android can inject that fragment's members.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link OnboardThreatListFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ContributeOnboardThreatListScreen.OnboardThreatListFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_ContributeOnboardThreatListScreen {
  /**
   * The private constructor keeps the module from being instantiated; it only carries the
   * subcomponent declaration.
   */
  private OnboardUIFragmentModule_ContributeOnboardThreatListScreen() {}

  @Subcomponent
  public interface OnboardThreatListFragmentSubcomponent extends AndroidInjector<OnboardThreatListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardThreatListFragment> {}
  }
}

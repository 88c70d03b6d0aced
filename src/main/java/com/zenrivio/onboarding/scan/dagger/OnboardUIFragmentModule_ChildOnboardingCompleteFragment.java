/*
 * Registers a Dagger subcomponent whose factory builds the AndroidInjector for
 * ChildOnboardingCompleteFragment, letting dagger.android fill that fragment's injected members.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.ChildOnboardingCompleteFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ChildOnboardingCompleteFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ChildOnboardingCompleteFragment.ChildOnboardingCompleteFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_ChildOnboardingCompleteFragment {
  /**
   * The private constructor stops instantiation; the class exists only for its module annotation.
   */
  private OnboardUIFragmentModule_ChildOnboardingCompleteFragment() {}

  @Subcomponent
  public interface ChildOnboardingCompleteFragmentSubcomponent extends AndroidInjector<ChildOnboardingCompleteFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChildOnboardingCompleteFragment> {}
  }
}

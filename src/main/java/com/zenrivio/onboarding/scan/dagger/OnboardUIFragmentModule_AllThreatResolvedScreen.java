/*
 * Registers a Dagger subcomponent whose factory builds the AndroidInjector for
 * AllthreatResolvedSuccessFragment, so dagger.android can inject that fragment's members.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.AllthreatResolvedSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link AllthreatResolvedSuccessFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_AllThreatResolvedScreen.AllthreatResolvedSuccessFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_AllThreatResolvedScreen {
  /**
   * The private constructor keeps the module from being instantiated; it only carries the
   * subcomponent declaration.
   */
  private OnboardUIFragmentModule_AllThreatResolvedScreen() {}

  @Subcomponent
  public interface AllthreatResolvedSuccessFragmentSubcomponent extends AndroidInjector<AllthreatResolvedSuccessFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AllthreatResolvedSuccessFragment> {}
  }
}

/*
 * Makes a Dagger subcomponent for OnboardSuccessFragment available to any component that includes
 * this module; its injector fills that fragment's @Inject members from the parent's bindings.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link OnboardSuccessFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_OnboardSuccessScreen.OnboardSuccessFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_OnboardSuccessScreen {
  private OnboardUIFragmentModule_OnboardSuccessScreen() {}

  @Subcomponent
  public interface OnboardSuccessFragmentSubcomponent extends AndroidInjector<OnboardSuccessFragment> {
    /**
     * Takes the fragment instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardSuccessFragment> {}
  }
}

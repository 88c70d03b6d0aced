/*
 * Declares the Dagger subcomponent that fills the injected fields of OnBoardingWelcomeFragment
 * from its parent component's bindings.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.onboarding.b.OnBoardingWelcomeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeOnBoardingWelcomeFragment.OnBoardingWelcomeFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeOnBoardingWelcomeFragment {
  private ActivationFragmentModule_ContributeOnBoardingWelcomeFragment() {}

  @Subcomponent
  public interface OnBoardingWelcomeFragmentSubcomponent extends AndroidInjector<OnBoardingWelcomeFragment> {
    /**
     * Factory create takes the fragment instance, which becomes available as a binding inside the
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingWelcomeFragment> {}
  }
}

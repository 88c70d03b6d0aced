/*
 * Registers a Dagger child injector for WelcomeFragment that reaches the bindings of the component
 * including this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.onboarding.a.WelcomeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeWelcomeFragment {
  private ActivationFragmentModule_ContributeWelcomeFragment() {}

  /**
   * Injects the members of one WelcomeFragment instance; the nested Factory creates each such
   * subcomponent.
   */
  @Subcomponent
  public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeFragment> {}
  }
}

/*
 * Declares a Dagger subcomponent for OnBoardingCreateAccountAuth0 so that screen receives its
 * dependencies from the component that includes this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0.OnBoardingCreateAccountAuth0Subcomponent.class
)
public abstract class ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0 {
  private ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0() {}

  /**
   * The subcomponent only does member injection of one OnBoardingCreateAccountAuth0 instance, made
   * through Factory.
   */
  @Subcomponent
  public interface OnBoardingCreateAccountAuth0Subcomponent extends AndroidInjector<OnBoardingCreateAccountAuth0> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingCreateAccountAuth0> {}
  }
}

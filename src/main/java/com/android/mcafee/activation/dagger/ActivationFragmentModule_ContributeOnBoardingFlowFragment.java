/*
 * Registers a child Dagger injector for OnBoardingFlowFragment, inheriting the bindings of the
 * component this module is part of.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeOnBoardingFlowFragment.OnBoardingFlowFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeOnBoardingFlowFragment {
  /**
   * Dagger uses this class only for its annotation, so it is kept non-instantiable.
   */
  private ActivationFragmentModule_ContributeOnBoardingFlowFragment() {}

  @Subcomponent
  public interface OnBoardingFlowFragmentSubcomponent extends AndroidInjector<OnBoardingFlowFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingFlowFragment> {}
  }
}

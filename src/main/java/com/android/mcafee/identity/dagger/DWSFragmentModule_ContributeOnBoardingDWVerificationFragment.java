/*
 * Declares a Dagger subcomponent for injecting OnBoardingDWVerificationFragment; a component that
 * installs this module reaches it through the nested Factory, which takes an
 * OnBoardingDWVerificationFragment instance and returns an AndroidInjector that fills that
 * instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeOnBoardingDWVerificationFragment {
  private DWSFragmentModule_ContributeOnBoardingDWVerificationFragment() {}

  @Subcomponent
  public interface OnBoardingDWVerificationFragmentSubcomponent extends AndroidInjector<OnBoardingDWVerificationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingDWVerificationFragment> {}
  }
}

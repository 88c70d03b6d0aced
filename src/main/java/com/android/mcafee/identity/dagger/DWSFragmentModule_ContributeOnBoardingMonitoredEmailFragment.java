/*
 * Declares a Dagger subcomponent for injecting OnBoardingMonitoredEmailFragment; a component that
 * installs this module reaches it through the nested Factory, which takes an
 * OnBoardingMonitoredEmailFragment instance and returns an AndroidInjector that fills that
 * instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.OnBoardingMonitoredEmailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment {
  private DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment() {}

  @Subcomponent
  public interface OnBoardingMonitoredEmailFragmentSubcomponent extends AndroidInjector<OnBoardingMonitoredEmailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingMonitoredEmailFragment> {}
  }
}

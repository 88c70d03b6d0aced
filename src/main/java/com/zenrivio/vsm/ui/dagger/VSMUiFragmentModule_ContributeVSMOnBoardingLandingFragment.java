/*
 * Declares an abstract Dagger module whose single subcomponent injects
 * VSMOnBoardingLandingFragment for any component that includes the module.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link VSMOnBoardingLandingFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment.VSMOnBoardingLandingFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment {
  /**
   * The private constructor stops creation or subclassing of this abstract, annotation-only
   * module.
   */
  private VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment() {}

  @Subcomponent
  public interface VSMOnBoardingLandingFragmentSubcomponent extends AndroidInjector<VSMOnBoardingLandingFragment> {
    /**
     * create receives the landing fragment and returns the AndroidInjector for its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VSMOnBoardingLandingFragment> {}
  }
}

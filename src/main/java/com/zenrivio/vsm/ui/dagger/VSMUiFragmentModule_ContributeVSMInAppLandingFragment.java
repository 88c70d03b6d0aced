/*
 * Declares an abstract Dagger module that gives the including component a subcomponent able to
 * inject VSMInAppLandingFragment.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.VSMInAppLandingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link VSMInAppLandingFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeVSMInAppLandingFragment.VSMInAppLandingFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeVSMInAppLandingFragment {
  /**
   * With a private constructor, the abstract module cannot be built or extended by other code.
   */
  private VSMUiFragmentModule_ContributeVSMInAppLandingFragment() {}

  /**
   * The subcomponent lists no modules, so the parent supplies every binding.
   */
  @Subcomponent
  public interface VSMInAppLandingFragmentSubcomponent extends AndroidInjector<VSMInAppLandingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VSMInAppLandingFragment> {}
  }
}

/*
 * Declares an abstract Dagger module that plugs a VSMMainScanFragment injector subcomponent into
 * the component that includes it.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.VSMMainScanFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link VSMMainScanFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeVSMMainScanFragment.VSMMainScanFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeVSMMainScanFragment {
  /**
   * This abstract module is never instantiated, and the private constructor keeps it so.
   */
  private VSMUiFragmentModule_ContributeVSMMainScanFragment() {}

  @Subcomponent
  public interface VSMMainScanFragmentSubcomponent extends AndroidInjector<VSMMainScanFragment> {
    /**
     * Turns a fragment instance into its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VSMMainScanFragment> {}
  }
}

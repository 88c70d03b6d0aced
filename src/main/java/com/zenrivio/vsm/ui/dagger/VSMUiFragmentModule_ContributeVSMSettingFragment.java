/*
 * Declares an abstract Dagger module that supplies the including component with a subcomponent
 * injecting VSMSettingFragment.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.VSMSettingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link VSMSettingFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeVSMSettingFragment.VSMSettingFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeVSMSettingFragment {
  /**
   * Keeps this abstract module from being created or extended outside the class.
   */
  private VSMUiFragmentModule_ContributeVSMSettingFragment() {}

  @Subcomponent
  public interface VSMSettingFragmentSubcomponent extends AndroidInjector<VSMSettingFragment> {
    /**
     * Returns the injector for the given settings fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VSMSettingFragment> {}
  }
}

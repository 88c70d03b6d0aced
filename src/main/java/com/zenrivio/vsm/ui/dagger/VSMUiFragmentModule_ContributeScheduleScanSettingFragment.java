/*
 * Declares an abstract Dagger module that brings a ScheduleScanSettingFragment injector
 * subcomponent into the component that includes it.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.ScheduleScanSettingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ScheduleScanSettingFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeScheduleScanSettingFragment.ScheduleScanSettingFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeScheduleScanSettingFragment {
  /**
   * The abstract module is never instantiated, and this constructor keeps it that way outside the
   * class.
   */
  private VSMUiFragmentModule_ContributeScheduleScanSettingFragment() {}

  /**
   * It declares no modules, so every dependency the fragment injects must come from the parent.
   */
  @Subcomponent
  public interface ScheduleScanSettingFragmentSubcomponent extends AndroidInjector<ScheduleScanSettingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleScanSettingFragment> {}
  }
}

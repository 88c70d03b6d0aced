/*
 * Declares an abstract Dagger module that adds a ThreatsListFragment injector subcomponent to the
 * component it is included in.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.ThreatsListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ThreatsListFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeThreatsListFragment.ThreatsListFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeThreatsListFragment {
  /**
   * Private, so this abstract module is neither created nor extended from outside.
   */
  private VSMUiFragmentModule_ContributeThreatsListFragment() {}

  @Subcomponent
  public interface ThreatsListFragmentSubcomponent extends AndroidInjector<ThreatsListFragment> {
    /**
     * Builds the injector for one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ThreatsListFragment> {}
  }
}

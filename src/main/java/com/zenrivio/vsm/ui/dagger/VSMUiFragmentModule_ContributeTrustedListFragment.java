/*
 * Declares an abstract Dagger module that hangs a TrustedListFragment injector subcomponent off
 * the including component.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.TrustedListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link TrustedListFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeTrustedListFragment.TrustedListFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeTrustedListFragment {
  /**
   * Dagger only reads this abstract module, and the private constructor blocks other instantiation
   * or subclassing.
   */
  private VSMUiFragmentModule_ContributeTrustedListFragment() {}

  @Subcomponent
  public interface TrustedListFragmentSubcomponent extends AndroidInjector<TrustedListFragment> {
    /**
     * Takes the fragment and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TrustedListFragment> {}
  }
}

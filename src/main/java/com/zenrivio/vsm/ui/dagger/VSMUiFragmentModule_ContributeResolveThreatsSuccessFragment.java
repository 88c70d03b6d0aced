/*
 * Declares an abstract Dagger module whose only content is the subcomponent that injects
 * ResolveThreatsSuccessFragment, available to any component including the module.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.ResolveThreatsSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ResolveThreatsSuccessFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment.ResolveThreatsSuccessFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment {
  /**
   * The private constructor leaves this annotation-only abstract class with no instance and no
   * outside subclasses.
   */
  private VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment() {}

  @Subcomponent
  public interface ResolveThreatsSuccessFragmentSubcomponent extends AndroidInjector<ResolveThreatsSuccessFragment> {
    /**
     * Receives the fragment instance and yields its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ResolveThreatsSuccessFragment> {}
  }
}

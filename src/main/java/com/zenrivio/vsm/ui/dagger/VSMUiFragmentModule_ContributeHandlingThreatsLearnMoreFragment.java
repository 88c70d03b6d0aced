/*
 * Declares an abstract Dagger module whose subcomponent injects HandleThreatsLearnMoreFragment. A
 * component that includes this module can build that subcomponent through its Factory.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link HandleThreatsLearnMoreFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment.HandleThreatsLearnMoreFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment {
  /**
   * Dagger never instantiates an abstract module, so this constructor only keeps outside code from
   * creating or subclassing it.
   */
  private VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment() {}

  /**
   * With no modules of its own, this subcomponent can supply only bindings its parent component
   * exposes.
   */
  @Subcomponent
  public interface HandleThreatsLearnMoreFragmentSubcomponent extends AndroidInjector<HandleThreatsLearnMoreFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HandleThreatsLearnMoreFragment> {}
  }
}

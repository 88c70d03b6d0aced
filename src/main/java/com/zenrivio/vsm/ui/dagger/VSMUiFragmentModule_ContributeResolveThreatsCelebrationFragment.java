/*
 * Registers a Dagger subcomponent for ResolveThreatsCelebrationFragment so that fragment can be
 * field-injected through AndroidInjector. The module carries no bindings of its own. Its nested
 * Factory interface is what creates the subcomponent for a given fragment instance, and the
 * private constructor keeps the module from being instantiated.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.ResolveThreatsCelebrationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ResolveThreatsCelebrationFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment.ResolveThreatsCelebrationFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment {
  private VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment() {}

  @Subcomponent
  public interface ResolveThreatsCelebrationFragmentSubcomponent extends AndroidInjector<ResolveThreatsCelebrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ResolveThreatsCelebrationFragment> {}
  }
}

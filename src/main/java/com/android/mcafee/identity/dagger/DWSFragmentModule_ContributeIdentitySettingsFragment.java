/*
 * Declares a Dagger subcomponent for injecting IdentitySettingsFragment; a component installing
 * this module reaches it through the nested Factory, which takes an IdentitySettingsFragment
 * instance and returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentitySettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentitySettingsFragment {
  private DWSFragmentModule_ContributeIdentitySettingsFragment() {}

  @Subcomponent
  public interface IdentitySettingsFragmentSubcomponent extends AndroidInjector<IdentitySettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentitySettingsFragment> {}
  }
}

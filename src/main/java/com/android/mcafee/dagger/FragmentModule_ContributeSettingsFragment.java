/*
 * Dagger module whose one declaration is a subcomponent that injects SettingsFragment. Including
 * the module makes that subcomponent available to the parent.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.settings.SettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeSettingsFragment {
  /**
   * Private, as the module is never created.
   */
  private FragmentModule_ContributeSettingsFragment() {}

  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}

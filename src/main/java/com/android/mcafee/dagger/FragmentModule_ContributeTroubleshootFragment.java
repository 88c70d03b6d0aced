/*
 * Declares a Dagger subcomponent that injects TroubleshootFragment and ties it to whichever
 * component includes this module.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.settings.TroubleshootFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTroubleshootFragment {
  private FragmentModule_ContributeTroubleshootFragment() {}

  /**
   * The subcomponent inherits inject(TroubleshootFragment) from AndroidInjector and resolves
   * dependencies from its parent.
   */
  @Subcomponent
  public interface TroubleshootFragmentSubcomponent extends AndroidInjector<TroubleshootFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TroubleshootFragment> {}
  }
}

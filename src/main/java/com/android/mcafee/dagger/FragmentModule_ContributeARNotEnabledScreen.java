/*
 * Dagger module whose only content is the subcomponent that injects ARNotEnabledScreen. Including
 * the module makes that subcomponent a child of the including component.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.ARNotEnabledScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.class
)
public abstract class FragmentModule_ContributeARNotEnabledScreen {
  /**
   * Private constructor: the class exists only for its annotations.
   */
  private FragmentModule_ContributeARNotEnabledScreen() {}

  @Subcomponent
  public interface ARNotEnabledScreenSubcomponent extends AndroidInjector<ARNotEnabledScreen> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ARNotEnabledScreen> {}
  }
}

/*
 * Dagger module that only names its nested subcomponent, which injects ExploreNewFeaturesFragment.
 * Any component that includes the module can then build that subcomponent.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeExploreNewFeaturesFragment {
  private FragmentModule_ContributeExploreNewFeaturesFragment() {}

  @Subcomponent
  public interface ExploreNewFeaturesFragmentSubcomponent extends AndroidInjector<ExploreNewFeaturesFragment> {
    /**
     * Each create call yields a subcomponent bound to the one fragment passed in.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExploreNewFeaturesFragment> {}
  }
}

/*
 * Declares the Dagger subcomponent that injects FeedbackFragment and links it to whichever
 * component includes this module.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeFeedbackFragment {
  /**
   * Private and empty, since the module is read only for its annotations.
   */
  private FragmentModule_ContributeFeedbackFragment() {}

  @Subcomponent
  public interface FeedbackFragmentSubcomponent extends AndroidInjector<FeedbackFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedbackFragment> {}
  }
}

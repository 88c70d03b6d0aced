/*
 * Makes a subcomponent for injecting FeedbackNegativeConfirmationFragment a child of the component
 * that includes this module. No bindings of the module's own are declared here.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeFeedbackNegativeConfirmationFragment {
  private FragmentModule_ContributeFeedbackNegativeConfirmationFragment() {}

  @Subcomponent
  public interface FeedbackNegativeConfirmationFragmentSubcomponent extends AndroidInjector<FeedbackNegativeConfirmationFragment> {
    /**
     * Dagger generates the implementation; create receives the fragment and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedbackNegativeConfirmationFragment> {}
  }
}

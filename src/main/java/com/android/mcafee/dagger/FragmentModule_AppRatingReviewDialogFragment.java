/*
 * Lists a Dagger subcomponent for AppRatingReviewDialogFragment, so a parent component that
 * includes this module can build it and fill that fragment's @Inject members.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.app_rating.AppRatingReviewDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_AppRatingReviewDialogFragment {
  private FragmentModule_AppRatingReviewDialogFragment() {}

  @Subcomponent
  public interface AppRatingReviewDialogFragmentSubcomponent extends AndroidInjector<AppRatingReviewDialogFragment> {
    /**
     * Dagger supplies the implementation; create takes the fragment to be injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppRatingReviewDialogFragment> {}
  }
}

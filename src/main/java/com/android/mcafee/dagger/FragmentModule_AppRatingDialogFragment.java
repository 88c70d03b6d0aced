/*
 * Registers a Dagger subcomponent that injects AppRatingDialogFragment. A component that includes
 * this module can create it through the nested Factory and hand it the fragment to inject.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.app_rating.AppRatingDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_AppRatingDialogFragment {
  /**
   * Never instantiated; Dagger reads only the annotations.
   */
  private FragmentModule_AppRatingDialogFragment() {}

  @Subcomponent
  public interface AppRatingDialogFragmentSubcomponent extends AndroidInjector<AppRatingDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppRatingDialogFragment> {}
  }
}

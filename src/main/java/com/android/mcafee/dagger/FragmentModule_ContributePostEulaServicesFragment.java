package com.android.mcafee.dagger;

import com.android.mcafee.ui.framework.PostEulaServicesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributePostEulaServicesFragment {
  private FragmentModule_ContributePostEulaServicesFragment() {}

  /**
   * Injects the fields of a PostEulaServicesFragment; one subcomponent is created for each fragment
   * instance that is injected.
   */
  @Subcomponent
  public interface PostEulaServicesFragmentSubcomponent extends AndroidInjector<PostEulaServicesFragment> {
    /**
     * Receives the fragment instance; the parent component adds it to a map keyed by class.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PostEulaServicesFragment> {}
  }
}

/*
 * Gives SurveyFragment a Dagger subcomponent of its own; the nested factory builds an
 * AndroidInjector for a fragment instance, which then injects the fragment's members from the
 * parent component's bindings.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.survey.fragment.SurveyFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeSurveyFragment {
  private DWSFragmentModule_ContributeSurveyFragment() {}

  @Subcomponent
  public interface SurveyFragmentSubcomponent extends AndroidInjector<SurveyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SurveyFragment> {}
  }
}

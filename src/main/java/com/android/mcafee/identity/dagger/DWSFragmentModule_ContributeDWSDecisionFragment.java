/*
 * Declares a Dagger subcomponent for injecting DWSDecisionFragment; a component installing this
 * module reaches it through the nested Factory, which takes a DWSDecisionFragment instance and
 * returns an AndroidInjector that fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSDecisionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeDWSDecisionFragment.DWSDecisionFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeDWSDecisionFragment {
  private DWSFragmentModule_ContributeDWSDecisionFragment() {}

  @Subcomponent
  public interface DWSDecisionFragmentSubcomponent extends AndroidInjector<DWSDecisionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSDecisionFragment> {}
  }
}

/*
 * Declares a Dagger subcomponent for injecting DWSIntroductionFragment; a component installing
 * this module reaches it through the nested Factory, which takes a DWSIntroductionFragment
 * instance and returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeDWSIntroductionFragment.DWSIntroductionFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeDWSIntroductionFragment {
  private DWSFragmentModule_ContributeDWSIntroductionFragment() {}

  @Subcomponent
  public interface DWSIntroductionFragmentSubcomponent extends AndroidInjector<DWSIntroductionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSIntroductionFragment> {}
  }
}

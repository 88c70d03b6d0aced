/*
 * Declares a Dagger subcomponent for injecting OnBoardingDWClean; a component installing this
 * module reaches it through the nested Factory, which takes an OnBoardingDWClean instance and
 * returns an AndroidInjector that fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.OnBoardingDWClean;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeOnBoardingDWClean.OnBoardingDWCleanSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeOnBoardingDWClean {
  private DWSFragmentModule_ContributeOnBoardingDWClean() {}

  @Subcomponent
  public interface OnBoardingDWCleanSubcomponent extends AndroidInjector<OnBoardingDWClean> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingDWClean> {}
  }
}

/*
 * Declares a Dagger subcomponent for injecting OnBoardingDWTrouble; a component installing this
 * module reaches it through the nested Factory, which takes an OnBoardingDWTrouble instance and
 * returns an AndroidInjector that fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.OnBoardingDWTrouble;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeOnBoardingDWTrouble.OnBoardingDWTroubleSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeOnBoardingDWTrouble {
  private DWSFragmentModule_ContributeOnBoardingDWTrouble() {}

  @Subcomponent
  public interface OnBoardingDWTroubleSubcomponent extends AndroidInjector<OnBoardingDWTrouble> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingDWTrouble> {}
  }
}

/*
 * Declares a Dagger subcomponent for injecting DWSAccountSuccessFragment; a component installing
 * this module reaches it through the nested Factory, which takes a DWSAccountSuccessFragment
 * instance and returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeDWSAccountSuccessFragment.DWSAccountSuccessFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeDWSAccountSuccessFragment {
  private DWSFragmentModule_ContributeDWSAccountSuccessFragment() {}

  @Subcomponent
  public interface DWSAccountSuccessFragmentSubcomponent extends AndroidInjector<DWSAccountSuccessFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSAccountSuccessFragment> {}
  }
}

/*
 * Declares a Dagger subcomponent, built per CreateAppleIdFragment through its Factory, that fills
 * the fragment's @Inject fields from the parent component's bindings.
 */
package com.android.mcafee.dagger;

import com.zenrivio.parental.fragment.CreateAppleIdFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCreateAppleIdFragment {
  /**
   * Not meant to be created; only its annotations matter.
   */
  private FragmentModule_ContributeCreateAppleIdFragment() {}

  @Subcomponent
  public interface CreateAppleIdFragmentSubcomponent extends AndroidInjector<CreateAppleIdFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateAppleIdFragment> {}
  }
}

/*
 * Declares a Dagger child subcomponent that performs member injection on a KBAVerificationFragment
 * for any component that installs this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.KBAVerificationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeKBAVerificationFragment.KBAVerificationFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeKBAVerificationFragment {
  private CMFragmentModule_ContributeKBAVerificationFragment() {}

  @Subcomponent
  public interface KBAVerificationFragmentSubcomponent extends AndroidInjector<KBAVerificationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KBAVerificationFragment> {}
  }
}

/*
 * Attaches FullSSNValidationFragmentSubcomponent to any component installing this module; the
 * abstract class with a private constructor exists only for the annotation.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.FullSSNValidationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeFullSSNValidationFragment.FullSSNValidationFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeFullSSNValidationFragment {
  private CMFragmentModule_ContributeFullSSNValidationFragment() {}

  @Subcomponent
  public interface FullSSNValidationFragmentSubcomponent extends AndroidInjector<FullSSNValidationFragment> {
    /**
     * Package-private factory that builds the injector for one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FullSSNValidationFragment> {}
  }
}
